/*
 * Shapes client fog. onRenderFog averages per-biome fog settings from ModBiomes over a 41-by-41
 * column grid around the camera entity, blends them with the vanilla far plane and passes
 * distances to renderFog, caching the far plane. onFogColors tints fog toward dark red in
 * nukacraft:skyline_valley while it rains there, ramping the blend on each call. All state is in
 * static fields kept across frames.
 */
package com.gartevan.nukacraft.client.events;

import com.mojang.blaze3d.systems.RenderSystem;
import com.gartevan.nukacraft.common.foundation.generation.BiomeSettings;
import com.gartevan.nukacraft.common.foundation.generation.registry.ModBiomes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;

@EventBusSubscriber(modid = "nukacraft", value = Dist.CLIENT)
public class FogEventHandler {
    /**
     * Camera position at the last full sample; the cache check compares it to the floored block
     * coordinates.
     */
    private static double fogX, fogZ;
    private static boolean fogInit;
    /**
     * Far plane from the last full sample, already capped at the vanilla far plane.
     */
    private static float fogFarPlaneDistance;
    /**
     * Blend weight from 0 to 1 toward the red fog colour; at TRANSITION_SPEED it takes 2000 calls
     * to go from 0 to 1.
     */
    private static float redTransition = 0.0f;
    private static final float TRANSITION_SPEED = 0.0005f;
    /**
     * Cached biome check, refreshed only when the player's block position changes.
     */
    private static boolean isInTargetBiome = false;
    private static BlockPos lastPlayerPos = BlockPos.ZERO;

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        Entity entity = event.getCamera().getEntity();
        Level world = entity.level();

        int playerX = Mth.floor((float)entity.position().x());
        int playerY = Mth.floor((float)entity.position().y());
        int playerZ = Mth.floor((float)entity.position().z());

        // While the floored position equals the stored fogX and fogZ, the cached far plane is
        // reused with a fixed start scale of 0.75 and no biome is sampled.
        if (playerX == fogX && playerZ == fogZ && fogInit) {
            renderFog(event.getMode(), fogFarPlaneDistance, .75f);
            return;
        }

        fogInit = true;

        int distance = 20;

        float fpDistanceBiomeFog = 0.0f;
        int weightBiomeFog = 0;

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0, 0, 0);

        for (int x = -distance; x <= distance; x++) {
            for (int z = -distance; z <= distance; z++) {
                // Biomes are sampled at y 0 only, one column per offset.
                pos.set(playerX + x, 0, playerZ + z);

                Holder<Biome> biome = world.getBiome(pos);
                BiomeSettings settings = ModBiomes.getBiomeSettings(biome);

                if (settings != null) {
                    float distancePart = settings.getFogDensity();
                    float weightPart = 1.0f;

                    // Edge columns are weighted by the camera's fraction within its block: at x
                    // 10.25 the x -20 column counts 0.75 and the x +20 column 0.25, so the window
                    // slides smoothly instead of jumping per block.
                    if (x == -distance) {
                        double xDiff = 1.0f - (entity.position().x() - playerX);

                        distancePart *= xDiff;
                        weightPart *= xDiff;
                    } else if (x == distance) {
                        double xDiff = entity.position().x() - playerX;

                        distancePart *= xDiff;
                        weightPart *= xDiff;
                    }

                    if (z == -distance) {
                        double zDiff = 1.0f - (entity.position().z() - playerZ);

                        distancePart *= zDiff;
                        weightPart *= zDiff;
                    } else if (z == distance) {
                        double zDiff = entity.position().z() - playerZ;

                        distancePart *= zDiff;
                        weightPart *= zDiff;
                    }

                    fpDistanceBiomeFog += distancePart;
                    weightBiomeFog += weightPart;
                }
            }
        }

        // Interior offsets count 1 and the two edges together count 1, so a fully covered window
        // weighs 40 × 40 = 1600, not 41 × 41.
        float weightMixed = distance * 2 * (distance * 2);
        float weightDefault = weightMixed - weightBiomeFog;

        // Zero biome weight would divide by zero, so the average falls back to 0.
        float fpDistanceBiomeFogAvg = weightBiomeFog == 0 ? 0.0f : fpDistanceBiomeFog / weightBiomeFog;

        // Biome cells pull the far plane toward density × 240 blocks, other cells toward the
        // vanilla value. Camera at a whole-block position amid density 0.5 gives 800 × 240 / 1600
        // = 120 blocks and scale 0.1 × 0.5 + 0.75 × 0.5 = 0.425.
        float farPlaneDistance = (fpDistanceBiomeFog * 240.0f + event.getFarPlaneDistance() * weightDefault) / weightMixed;
        float farPlaneDistanceScaleBiome = 0.1f * (1.0f - fpDistanceBiomeFogAvg) + 0.75f * fpDistanceBiomeFogAvg;
        float farPlaneDistanceScale = (farPlaneDistanceScaleBiome * weightBiomeFog + 0.75f * weightDefault) / weightMixed;

        fogX = entity.position().x();
        fogZ = entity.position().z();
        // The result never exceeds the vanilla far plane.
        fogFarPlaneDistance = Math.min(farPlaneDistance, event.getFarPlaneDistance());

        renderFog(event.getMode(), fogFarPlaneDistance, farPlaneDistanceScale);
    }

    @SubscribeEvent
    public static void onFogColors(ViewportEvent.ComputeFogColor event) {
        LocalPlayer entity = Minecraft.getInstance().player;
        if (entity == null) return;

        Level world = entity.level();
        BlockPos playerPos = entity.blockPosition();

        if (!playerPos.equals(lastPlayerPos)) {
            lastPlayerPos = playerPos;
            Holder<Biome> biome = world.getBiome(playerPos);
            isInTargetBiome = biome.unwrapKey()
                    .map(key -> key.location().toString().equals("nukacraft:skyline_valley"))
                    .orElse(false);
        }

        if (!isInTargetBiome) return;

        float currentRed = event.getRed();
        float currentGreen = event.getGreen();
        float currentBlue = event.getBlue();

        updateColorTransition(world, playerPos);

        if (redTransition > 0.0f) {
            float targetRed = 0.25f;
            float targetGreen = 0.0f;
            float targetBlue = 0.0f;

            // Linear mix toward (0.25, 0, 0): at redTransition 0.5 a red of 0.75 becomes 0.5 and a
            // green of 0.8 becomes 0.4.
            float mixedRed = currentRed * (1.0f - redTransition) + targetRed * redTransition;
            float mixedGreen = currentGreen * (1.0f - redTransition) + targetGreen * redTransition;
            float mixedBlue = currentBlue * (1.0f - redTransition) + targetBlue * redTransition;

            event.setRed(mixedRed);
            event.setGreen(mixedGreen);
            event.setBlue(mixedBlue);
        }
    }

    private static void updateColorTransition(Level world, BlockPos pos) {
        if (!isInTargetBiome) {
            redTransition = Math.max(redTransition - TRANSITION_SPEED, 0.0f);
            return;
        }

        // Rain is tested at the block above the player; while it rains the tint ramps up,
        // otherwise it fades, clamped to 0..1.
        boolean isRainingInBiome = world.isRainingAt(pos.above());

        if (isRainingInBiome) {
            redTransition = Math.min(redTransition + TRANSITION_SPEED, 1.0f);
        } else {
            redTransition = Math.max(redTransition - TRANSITION_SPEED, 0.0f);
        }
    }

    private static void renderFog(FogRenderer.FogMode fogMode, float farPlaneDistance, float farPlaneDistanceScale) {
        // Sky fog starts at the camera; other fog starts at farPlaneDistance × scale, and both end
        // at farPlaneDistance.
        if (fogMode == FogRenderer.FogMode.FOG_SKY) {
            RenderSystem.setShaderTexture(0, 0);
            RenderSystem.setShaderFogStart(0.0f);
            RenderSystem.setShaderFogEnd(farPlaneDistance);
        } else {
            RenderSystem.setShaderTexture(0, 0);
            RenderSystem.setShaderFogStart(farPlaneDistance * farPlaneDistanceScale);
            RenderSystem.setShaderFogEnd(farPlaneDistance);
        }
    }
}
