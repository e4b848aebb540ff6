/*
 * Defines a weapon item with no gun modifiers that cannot be enchanted at a table and never shows
 * the enchantment glint. Its gun renderer is built once, on first request, and is passed to the
 * client through a render provider that wraps it in a proxy renderer.
 */
package com.gartevan.nukacraft.common.foundation.items.guns;

import com.gartevan.ntgl.common.foundation.item.WeaponItem;
import com.gartevan.ntgl.common.util.interfaces.IGunModifier;
import com.gartevan.nukacraft.client.render.renderers.gun.NukaGunRenderer;
import com.gartevan.nukacraft.client.render.renderers.gun.NukaProxyRenderer;

import java.util.function.Consumer;

import mod.azure.azurelib.animatable.client.RenderProvider;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.util.Lazy;

public class DisplayGunItem extends WeaponItem {
    /**
     * Lazy waits until getRenderer is first called to build the renderer, then returns that same
     * instance on every later call.
     */
    private final Lazy<NukaGunRenderer> GUN_RENDERER = Lazy.of(NukaGunRenderer::new);

    public DisplayGunItem(Properties properties) {
        // An empty array gives this weapon no gun modifiers.
        super(properties, new IGunModifier[0]);
    }

    @Override
    public NukaGunRenderer getRenderer() {
        return GUN_RENDERER.get();
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider()
        {
            private NukaProxyRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer()
            {
                // While renderer is null, the provider returns a NukaProxyRenderer that wraps the
                // gun renderer held by this item.
                return this.renderer == null ? new NukaProxyRenderer<>(DisplayGunItem.this.getRenderer()) : this.renderer;
            }
        });
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false;
    }

    @Override
    public boolean isFoil(ItemStack p_41453_) {
        return m_5812_(p_41453_);
    }

    public boolean m_5812_(ItemStack p_41453_) {
        return false;
    }

}
