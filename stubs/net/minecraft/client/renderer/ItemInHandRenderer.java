// Stand-in for Minecraft's ItemInHandRenderer: draws items in hands; draws nothing here.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
