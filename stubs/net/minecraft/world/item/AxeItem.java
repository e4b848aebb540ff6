// Stand-in for Minecraft's AxeItem: a vanilla weapon item (the mod only tests for it).
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(Item.Properties properties) {
        super(properties);
    }
}
