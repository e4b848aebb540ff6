/*
 * A spear item that GeckoLib draws with a model renderer instead of a flat sprite. The item hands
 * GeckoLib an instance cache and registers no animation controllers. The provider given to
 * createGeoRenderer builds one SpearRenderer on the first request and returns it as the item's
 * BlockEntityWithoutLevelRenderer after that.
 */
package com.gartevan.nukacraft.common.foundation.items.misc;

import com.gartevan.nukacraft.client.render.renderers.items.SpearRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Spear drawn from the handmade spear GeckoLib model (SpearRenderer); it has no animations.
 */
public class SpearItem extends Item implements GeoItem {
    /**
     * Bound to this item instance; GeckoLib reaches it only through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SpearItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Left empty, so the model is always shown in its default pose.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            // Made on first use, on the client only.
            private SpearRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // Created on the first call and then reused, so all spear stacks share a single
                // renderer.
                if (renderer == null) renderer = new SpearRenderer();
                return renderer;
            }
        });
    }
}
