// Stand-in for net.minecraft.client.model.HumanoidModel (skeleton: members are added as the build needs them).
package net.minecraft.client.model;

public class HumanoidModel<T> {
}
