// Stand-in for Minecraft's Particle: one particle in the client level, with its position and motion (drawn by nothing here).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        // Kept as given; Minecraft's adds random jitter.
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
    }
}
