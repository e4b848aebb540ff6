// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer (skeleton: members are added as the build needs them).
package net.minecraft.client.renderer.entity;

public class EntityRenderer<T> {
}
