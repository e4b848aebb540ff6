// Stand-in for Minecraft's TridentItem: a vanilla weapon item (the mod only tests for it).
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Item.Properties properties) {
        super(properties);
    }
}
