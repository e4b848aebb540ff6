// Stand-in for net.minecraft.client.resources.model.BakedModel (skeleton: members are added as the build needs them).
package net.minecraft.client.resources.model;

public class BakedModel {
}
