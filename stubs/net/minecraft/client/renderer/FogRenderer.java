// Stand-in for Minecraft's FogRenderer: only its fog modes, which the fog events carry.
package net.minecraft.client.renderer;

public class FogRenderer {
    public enum FogMode {
        FOG_SKY,
        FOG_TERRAIN
    }
}
