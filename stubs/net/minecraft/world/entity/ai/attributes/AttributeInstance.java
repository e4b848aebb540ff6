// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance (skeleton: members are added as the build needs them).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
}
