// Stand-in for net.minecraft.client.renderer.entity.ItemRenderer (skeleton: members are added as the build needs them).
package net.minecraft.client.renderer.entity;

public class ItemRenderer {
}
