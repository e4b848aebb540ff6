// Stand-in for Minecraft's DamageType: a data-pack kind of damage, named by its death-message id.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
