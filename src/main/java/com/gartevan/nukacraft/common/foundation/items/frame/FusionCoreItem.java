/*
 * Defines a chassis equipment item tied to the PowerArmorPrats.FUSION_CORE part, whose tooltip
 * reports remaining charge taken from the stack's damage values.
 */
package com.gartevan.nukacraft.common.foundation.items.frame;

import com.gartevan.chassis_core.common.foundation.item.ChassisEquipment;
import com.gartevan.ntgl.common.data.config.weapon.AmmoConfig;
import com.gartevan.nukacraft.common.data.constants.PowerArmorPrats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class FusionCoreItem extends ChassisEquipment {

    private AmmoConfig ammo;

    public FusionCoreItem(Properties properties) {
        super(properties, PowerArmorPrats.FUSION_CORE);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flagIn) {
        super.appendHoverText(stack, context, tooltip, flagIn);
        // Remaining power is max damage minus current damage, worked out before string joining;
        // e.g. max 1000 with 250 damage shows 750/1000.
        tooltip.add(Component.translatable("info.nukacraft.power", stack.getMaxDamage() - stack.getDamageValue() + "/" + stack.getMaxDamage()));
    }
}
