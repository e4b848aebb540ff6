/*
 * Swaps vanilla item rendering for the weapon registry's renderer when a WeaponItem is drawn on
 * the ground, in hand or with no context. renderStatic runs first and stores the holding entity in
 * a static field. render then reads that field and clears it, draws through WeaponRegistry, and
 * cancels vanilla drawing. Other contexts, such as GUI slots, fall through to vanilla rendering.
 */
package com.gartevan.nukacraft.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.gartevan.ntgl.client.registry.WeaponRegistry;
import com.gartevan.ntgl.common.foundation.item.WeaponItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemRenderer.class)
public abstract class ItemRendererMixin {
    /**
     * Static and shared by every call. It passes the holder from renderStatic to the next render
     * call on the same thread, and is null when nothing set it.
     */
    @Unique
    private static LivingEntity nukacraft$currentEntity;

    @Shadow
    public abstract void renderModelLists(BakedModel model, ItemStack stack, int combinedLight, int combinedOverlay, PoseStack poseStack, VertexConsumer consumer);

    /**
     * Only records the entity and lets vanilla continue. A null entity here, such as for a dropped
     * item, leaves the field null.
     */
    @Inject(method = "renderStatic(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;ZLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;Lnet/minecraft/world/level/Level;III)V", at = @At("HEAD"))
    public void renderStatic(LivingEntity pEntity, ItemStack pItemStack, ItemDisplayContext pTransformType, boolean pLeftHand, PoseStack poseStack, MultiBufferSource pBuffer, Level level, int pCombinedLight, int pCombinedOverlay, int pSeed, CallbackInfo ci) {
        nukacraft$currentEntity = pEntity;
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    public void render(ItemStack itemStack, ItemDisplayContext pDisplayContext, boolean pLeftHand, PoseStack poseStack, MultiBufferSource pBuffer, int pCombinedLight, int pCombinedOverlay, BakedModel model, CallbackInfo ci) {
        // GUI, head and fixed frame contexts are excluded and keep the normal baked model.
        boolean mustOverride = pDisplayContext == ItemDisplayContext.GROUND ||
                pDisplayContext == ItemDisplayContext.NONE ||
                pDisplayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND ||
                pDisplayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND ||
                pDisplayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
                pDisplayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND ;

        if (!itemStack.isEmpty() && itemStack.getItem() instanceof WeaponItem weaponItem && mustOverride) {
            // Falls back to the local player when no holder was recorded. This can still be null
            // when no player exists.
            LivingEntity entity = nukacraft$currentEntity != null ? nukacraft$currentEntity : Minecraft.getInstance().player;
            // Cleared right away so a stale holder never leaks into a later render that has no
            // renderStatic before it.
            nukacraft$currentEntity  = null;

            // Push and pop keep the transform local. The -0.5 offset mirrors vanilla's centring of
            // the model's 0 to 1 box on the origin after the display transform.
            poseStack.pushPose();
            model.applyTransform(pDisplayContext, poseStack, pLeftHand);
            poseStack.translate(-0.5F, -0.5F, -0.5F);
            WeaponRegistry.getRenderer(weaponItem).render(entity, itemStack, pDisplayContext, poseStack, pBuffer, null,
                    null, pCombinedLight);
            poseStack.popPose();

            // Cancelling stops vanilla from also drawing the baked model over the custom one.
            ci.cancel();
        }
    }
}
