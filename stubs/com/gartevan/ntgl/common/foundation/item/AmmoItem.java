// Stand-in for ntgl's AmmoItem: the base of ammunition items.
package com.gartevan.ntgl.common.foundation.item;

import net.minecraft.world.item.Item;

public class AmmoItem extends Item {
    public AmmoItem(Item.Properties properties) {
        super(properties);
    }
}
