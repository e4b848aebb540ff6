// Stand-in for Minecraft's SwordItem: a vanilla weapon item (the mod only tests for it).
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(Item.Properties properties) {
        super(properties);
    }
}
