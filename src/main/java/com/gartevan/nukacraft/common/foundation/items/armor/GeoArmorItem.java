/*
 * An armor item that GeckoLib draws with its own model renderer. The item gives GeckoLib an
 * instance cache and an empty set of animation controllers. Through createGeoRenderer it registers
 * a provider that builds one ArmorRenderer on the first request. That same renderer is then
 * returned for every entity, stack and slot, so all wearers and slots of this item share it.
 */
package com.gartevan.nukacraft.common.foundation.items.armor;

import com.gartevan.nukacraft.client.render.renderers.armor.ArmorRenderer;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Armor piece drawn from a GeckoLib model (ArmorRenderer); it has no animations.
 */
public class GeoArmorItem extends ArmorItem implements GeoItem {
    /**
     * The cache is created per item instance and bound to this item; GeckoLib reaches it only
     * through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GeoArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Properties properties) {
        super(material, type, properties);
    }

    /**
     * No controllers are added, so the model is always drawn in its default pose.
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
            private ArmorRenderer renderer;

            @Override
            public <T extends LivingEntity> HumanoidModel<?> getGeoArmorRenderer(@Nullable T livingEntity, ItemStack itemStack, @Nullable EquipmentSlot equipmentSlot, @Nullable HumanoidModel<T> original) {
                // Every argument is ignored, so a null entity, slot or original model still gets
                // the shared renderer.
                if (renderer == null) renderer = new ArmorRenderer();
                return renderer;
            }
        });
    }
}
