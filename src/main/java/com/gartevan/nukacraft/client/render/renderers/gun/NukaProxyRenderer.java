/*
 * Renders a gun item in two ways. In GUI slots it draws a separately baked item model that it
 * finds by naming convention; in every other display context it hands the stack to the wrapped
 * DynamicGeoItemRenderer. The superclass is given a PlaceholderModel, and the overridden render
 * method never draws with it.
 */
package com.gartevan.nukacraft.client.render.renderers.gun;

import com.mojang.blaze3d.vertex.PoseStack;
import com.gartevan.geo.render.DynamicGeoItemRenderer;
import com.gartevan.geo.render.ItemAnimator;
import com.gartevan.geo.render.PlaceholderModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class NukaProxyRenderer<T extends Item & GeoAnimatable> extends GeoItemRenderer<T> {

    private final DynamicGeoItemRenderer<ItemAnimator> renderer;  // Внутренний кастомный рендерер
    private final ModelManager modelManager;

    public NukaProxyRenderer(DynamicGeoItemRenderer<ItemAnimator> renderer) {
        super((GeoModel) new PlaceholderModel());
        this.renderer = renderer;
        // Fetched once at construction and reused for every GUI render.
        this.modelManager = Minecraft.m_91087_().m_91304_();
    }

    @Override
    public void m_108829_(ItemStack stack,
                          ItemDisplayContext transformType,
                          PoseStack poseStack,
                          MultiBufferSource bufferSource,
                          int packedLight,
                          int packedOverlay) {

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Without a wrapped renderer nothing is drawn in any context, the GUI included.
        if (this.renderer == null) return;

        if (transformType == ItemDisplayContext.GUI) {
            ResourceLocation modelId = getModelId(stack);
            BakedModel model = modelManager.getModel(modelId);
            poseStack.m_85836_();
            // Shifts by half a unit in x and y before the baked model is drawn; the matching push
            // and pop keep this offset out of the caller's pose stack.
            poseStack.m_85837_(0.5, 0.5, 0.0);
            Minecraft.m_91087_().m_91291_().m_115143_(stack, transformType, false, poseStack, bufferSource, packedLight, packedOverlay, model);
            poseStack.m_85849_();
        } else {
            // The local player is passed exactly as read above and may be null; the two null
            // arguments are forwarded unchanged.
            renderer.render(player, stack, transformType, poseStack, bufferSource, null, null, packedLight);
        }

    }

    private ResourceLocation getModelId(ItemStack stack) {
        String name = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_();
        // Only the registry path is used, and the namespace is always nukacraft, so an item named
        // laser_pistol resolves to nukacraft:item/laser_pistol_gen.
        String path = "item/" + name + "_gen";
        return new ResourceLocation("nukacraft", path);
    }
}
