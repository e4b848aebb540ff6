/*
 * Defines a fire-resistant chassis armor piece built from a material and a chassis part.
 * Right-click use goes straight to ChassisArmor. The tooltip gains a rusty-skin line whenever
 * PowerArmorStateHalper.getRust reports the stack as rusty.
 */
package com.gartevan.nukacraft.common.foundation.items.frame;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.chassis_core.common.foundation.ChassisArmorMaterial;
import com.gartevan.chassis_core.common.foundation.item.ChassisArmor;
import com.gartevan.nukacraft.common.data.utils.PowerArmorStateHalper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class ArmorPart extends ChassisArmor {

    public ArmorPart(ChassisArmorMaterial material, ChassisPart slot) {
        // Every piece is fire resistant whatever its material; material and slot are handed to
        // ChassisArmor unchanged.
        super(new Properties().fireResistant(), material, slot);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand){
        return super.use(world, player, hand);
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, TooltipContext context, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        // The rust line is added after the parent's lines, so it follows whatever ChassisArmor
        // lists.
        if (PowerArmorStateHalper.getRust(stack)) tooltip.add(Component.translatable("skin.rusty"));
    }
}
