// Stand-in for net.minecraft.client.resources.model.ModelManager (skeleton: members are added as the build needs them).
package net.minecraft.client.resources.model;

public class ModelManager {
}
