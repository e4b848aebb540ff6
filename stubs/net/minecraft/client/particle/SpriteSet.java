// Stand-in for Minecraft's SpriteSet: the sprites a particle definition names (the stand-in loads no textures).
package net.minecraft.client.particle;

/**
 * Offers no sprite getters, unlike Minecraft's.
 */
public interface SpriteSet {
}
