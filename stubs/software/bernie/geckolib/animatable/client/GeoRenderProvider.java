// Stand-in for GeckoLib's GeoRenderProvider: hands the client the renderer a GeoItem is drawn with.
package software.bernie.geckolib.animatable.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public interface GeoRenderProvider {
    default BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
        return null;
    }

    /** The model an armour item is drawn with on its wearer; null keeps the vanilla armour model. */
    default <T extends net.minecraft.world.entity.LivingEntity> net.minecraft.client.model.HumanoidModel<?> getGeoArmorRenderer(
            @org.jetbrains.annotations.Nullable T livingEntity, net.minecraft.world.item.ItemStack itemStack,
            @org.jetbrains.annotations.Nullable net.minecraft.world.entity.EquipmentSlot equipmentSlot,
            @org.jetbrains.annotations.Nullable net.minecraft.client.model.HumanoidModel<T> original) {
        return null;
    }
}
