// Stand-in for Minecraft's TextureSheetParticle: a particle drawn with a sprite of its sprite set.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class TextureSheetParticle extends Particle {
    protected SpriteSet sprites;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public void pickSprite(SpriteSet sprites) {
        // Keeps the set; Minecraft's picks one sprite.
        this.sprites = sprites;
    }
}
