// Stand-in for net.minecraft.client.renderer.block.model.ItemOverrides (skeleton: members are added as the build needs them).
package net.minecraft.client.renderer.block.model;

public class ItemOverrides {
}
