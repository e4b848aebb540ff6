package com.gartevan.nukacraft.common.foundation.items.consumables;

import com.gartevan.nukacraft.common.data.utils.RadiationUtils;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A consumable that gives one effect and some radiation when finished. Built with the three-argument
 * constructor it adds the radiation itself; built with the Boolean (a subclass that adds its own
 * radiation, as NukaColaItem does), it gives only the effect, and the Boolean makes the item shimmer.
 */
public class EffectRadItem extends Item {
    /**
     * Shown in the tooltip whenever it is non-zero, whichever constructor built the item, so
     * subclasses that add radiation themselves still list it.
     */
    protected final float radiation;
    private final Supplier<MobEffectInstance> effect;
    private final boolean addsRadiation;
    private final boolean foil;

    public EffectRadItem(float radiation, Supplier<MobEffectInstance> effect, Properties properties) {
        super(properties);
        this.radiation = radiation;
        this.effect = effect;
        this.addsRadiation = true;
        this.foil = false;
    }

    public EffectRadItem(float radiation, Supplier<MobEffectInstance> effect, Properties properties, Boolean foil) {
        super(properties);
        this.radiation = radiation;
        this.effect = effect;
        this.addsRadiation = false;
        // The Boolean is unboxed here, so passing null throws.
        this.foil = foil;
    }

    /**
     * The effect and radiation are applied on the server only; the super call still runs on both
     * sides and does the usual finish, eating included when the item has food properties.
     */
    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide()) {
            // get() runs on every use, so each user gets its own MobEffectInstance.
            entity.addEffect(effect.get());
            if (addsRadiation) {
                RadiationUtils.addRadiation(entity, radiation);
            }
        }
        return super.finishUsingItem(stack, level, entity);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return foil;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // A negative amount is listed too; only exactly zero adds no line.
        if (radiation != 0) {
            tooltip.add(Component.translatable("tooltip.nukacraft.radiation", radiation));
        }
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
