// Stand-in for Minecraft's GlowParticle: the glowing specks (glow squid and others), drifting with the given motion.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;

public class GlowParticle extends TextureSheetParticle {
    GlowParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        pickSprite(sprites);
    }

    /** The glow squid's specks. */
    public static class GlowSquidProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprite;

        public GlowSquidProvider(SpriteSet sprites) {
            this.sprite = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // Uses the given speeds as is; Minecraft's randomizes and damps them.
            return new GlowParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, sprite);
        }
    }
}
