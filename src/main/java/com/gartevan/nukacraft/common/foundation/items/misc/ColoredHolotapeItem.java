package com.gartevan.nukacraft.common.foundation.items.misc;

import com.gartevan.nukacraft.client.ClientScreens;
import com.gartevan.nukacraft.client.helpers.NbtColor;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Color Mod holotape: carries one named colour that the holotape screen can apply to the Pip-Boy
 * shell and screen.
 */
public class ColoredHolotapeItem extends HolotapeItem {
    private final String colorName;
    private final NbtColor color;

    public ColoredHolotapeItem(String colorName, NbtColor color, Properties properties) {
        super(properties);
        this.colorName = colorName;
        this.color = color;
    }

    public String getColorName() {
        return colorName;
    }

    public NbtColor getColor() {
        return color;
    }

    /**
     * Using the holotape plays it in the holotape screen on the client; the screen's own packet
     * tells the server what to apply.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (level.isClientSide()) {
            // ClientScreens is only reached on the client side of this check.
            ClientScreens.openHolotape(this);
        }
        // sidedSuccess gives SUCCESS on the client, so the hand swings, and CONSUME on the server;
        // the stack itself is never used up.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
