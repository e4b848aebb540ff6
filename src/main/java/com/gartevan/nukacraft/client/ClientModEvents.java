/*
 * Client-only mod-bus subscriber that links the mod's registered types to what the client draws
 * for them. It pairs each menu type with its screen, each entity and block entity type with its
 * renderer, and the gamma particle with a provider. Every handler reads its types through get() on
 * the holders, so it relies on NeoForge firing these events only after registration has filled
 * them. Because the subscriber is limited to Dist.CLIENT, a dedicated server never loads the
 * screen and renderer classes named here.
 */
package com.gartevan.nukacraft.client;

import com.gartevan.nukacraft.client.render.gui.companion.CompanionScreen;
import com.gartevan.nukacraft.client.render.gui.merchant.FalloutMerchantScreen;
import com.gartevan.nukacraft.client.render.gui.pipboy.PipBoyScreen;
import com.gartevan.nukacraft.client.render.gui.screen.NukaColaFridgeScreen;
import com.gartevan.nukacraft.client.render.gui.screen.PowerArmorScreen;
import com.gartevan.nukacraft.client.render.gui.screen.PowerArmorStationScreen;
import com.gartevan.nukacraft.client.render.gui.screen.ScrapBoxScreen;
import com.gartevan.nukacraft.client.render.renderers.block.GearDoorRenderer;
import com.gartevan.nukacraft.client.render.renderers.block.ModernFridgeRenderer;
import com.gartevan.nukacraft.client.render.renderers.block.NuclearGeneratorRenderer;
import com.gartevan.nukacraft.client.render.renderers.block.NukaColaFridgeRenderer;
import com.gartevan.nukacraft.client.render.renderers.block.NukaVendingRenderer;
import com.gartevan.nukacraft.client.render.renderers.block.PowerAmorStationRenderer;
import com.gartevan.nukacraft.client.render.renderers.block.ShelterDrillRenderer;
import com.gartevan.nukacraft.client.render.renderers.block.SteelColumnRenderer;
import com.gartevan.nukacraft.client.render.renderers.entity.CompanionRenderer;
import com.gartevan.nukacraft.client.render.renderers.entity.HumanMerchantRenderer;
import com.gartevan.nukacraft.client.render.renderers.entity.MysteriousStrangerRenderer;
import com.gartevan.nukacraft.client.render.renderers.entity.RedLightningBoltRenderer;
import com.gartevan.nukacraft.client.render.renderers.entity.WastelandMerchantRenderer;
import com.gartevan.nukacraft.common.registry.ModBlockEntities;
import com.gartevan.nukacraft.common.registry.ModParticles;
import com.gartevan.nukacraft.common.registry.NukaMenuTypes;
import com.gartevan.nukacraft.common.registry.entities.ModEntities;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;

import net.minecraft.client.particle.GlowParticle;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

/**
 * The mod's client registration: the screen of each menu type and the renderer of each entity and
 * block entity type that has one, the provider of the gamma particle.
 */
@EventBusSubscriber(modid = "nukacraft", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientModEvents {

    /**
     * A menu type left out of this list has no screen the client can build when that menu is
     * opened.
     */
    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Each constructor reference must take the menu, the player inventory and the title, the
        // shape a menu screen factory expects.
        event.register(NukaMenuTypes.PIPBOY.get(), PipBoyScreen::new);
        event.register(NukaMenuTypes.FALLOUT_MERCHANT.get(), FalloutMerchantScreen::new);
        event.register(NukaMenuTypes.COMPANION_MENU.get(), CompanionScreen::new);
        event.register(NukaMenuTypes.COLA_FRIDGE_MENU.get(), NukaColaFridgeScreen::new);
        event.register(NukaMenuTypes.SCRAP_BOX_MENU.get(), ScrapBoxScreen::new);
        event.register(NukaMenuTypes.ARMOR_STATION_MENU.get(), PowerArmorStationScreen::new);
        event.register(NukaMenuTypes.POWER_ARMOR_MENU.get(), PowerArmorScreen::new);
    }

    /**
     * Entity renderers get the provider context through their constructor; block entity renderers
     * below are built with no arguments.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Companion, merchants and the stranger come from ModMobs.
        event.registerEntityRenderer(ModMobs.COMPANION.get(), CompanionRenderer::new);
        event.registerEntityRenderer(ModMobs.HUMAN_MERCHANT.get(), HumanMerchantRenderer::new);
        event.registerEntityRenderer(ModMobs.MYSTERIOUS_STRANGER.get(), MysteriousStrangerRenderer::new);
        event.registerEntityRenderer(ModMobs.WASTELAND_MERCHANT.get(), WastelandMerchantRenderer::new);
        // The lightning bolt is the only entity here taken from ModEntities rather than ModMobs.
        event.registerEntityRenderer(ModEntities.RED_LIGHTNING_BOLT.get(), RedLightningBoltRenderer::new);

        // The context ctx is ignored, since these renderer constructors take nothing; the lambda
        // builds a new renderer each time the game calls the provider.
        event.registerBlockEntityRenderer(ModBlockEntities.GEAR_DOOR_ENTITY.get(), ctx -> new GearDoorRenderer());
        event.registerBlockEntityRenderer(ModBlockEntities.MODERN_FRIDGE_ENTITY.get(), ctx -> new ModernFridgeRenderer());
        event.registerBlockEntityRenderer(ModBlockEntities.NUCLEAR_GENERATOR_ENTITY.get(), ctx -> new NuclearGeneratorRenderer());
        event.registerBlockEntityRenderer(ModBlockEntities.NUKA_FRIDGE_ENTITY.get(), ctx -> new NukaColaFridgeRenderer());
        event.registerBlockEntityRenderer(ModBlockEntities.NUKA_VENDING_ENTITY.get(), ctx -> new NukaVendingRenderer());
        event.registerBlockEntityRenderer(ModBlockEntities.SHELTER_DRILL_ENTITY.get(), ctx -> new ShelterDrillRenderer());
        event.registerBlockEntityRenderer(ModBlockEntities.STEEL_COLUMN_ENTITY.get(), ctx -> new SteelColumnRenderer());
        // The station's renderer class is spelt PowerAmor, and it is used under that name.
        event.registerBlockEntityRenderer(ModBlockEntities.POWER_ARMOR_STATION_ENTITY.get(), ctx -> new PowerAmorStationRenderer());
    }

    /**
     * Registering a sprite set means the particle's textures come from its particle json, while
     * the vanilla glow squid provider supplies how each speck moves and fades.
     */
    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // Irradiated plants give off glowing specks.
        event.registerSpriteSet(ModParticles.GAMMA_PARTICLE.get(), GlowParticle.GlowSquidProvider::new);
    }
}
