/*
 * Checks how armour texture locations are resolved for items. The first test runs the four layer
 * providers for the power armour helmet slot against a T-45 helmet, before and after its trim,
 * decal and decal colour are set through PowerArmorStateHalper. The second asks a GeckoLib armour
 * item for its render provider, checks that repeated calls return the same ArmorRenderer, and
 * checks that the renderer's model names the item's texture.
 */
package com.gartevan.nukacraft.client.render.texture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.nukacraft.client.render.renderers.armor.ArmorRenderer;
import com.gartevan.nukacraft.common.data.enums.PowerArmorPart;
import com.gartevan.nukacraft.common.data.utils.PowerArmorStateHalper;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.foundation.items.armor.GeoArmorItem;
import com.gartevan.nukacraft.common.registry.items.NukaArmorItems;
import com.gartevan.nukacraft.common.registry.items.PowerArmorItems;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

class ArmorTexturesTest {

    /** The test resources hold t45/helmet/t45_base.png, its stripes trim and the vault_tec decal. */
    @Test
    void powerArmourLayersAreFoundFromTheSetPartAndLooks() {
        Main.start();
        ItemStack helmet = new ItemStack(PowerArmorItems.T45_SET.get(PowerArmorPart.HELMET).get());
        // Base, trim and rust take the chassis slot and the part folder "helmet" that appears in
        // their paths; decal takes only the slot, and its path has no part folder.
        var base = new BaseTextureProvider<PowerArmorFrame>(ChassisPart.HELMET, "helmet");
        var trim = new TrimTextureProvider<PowerArmorFrame>(ChassisPart.HELMET, "helmet");
        var decal = new DecalTextureProvider<PowerArmorFrame>(ChassisPart.HELMET);
        var rust = new RustTextureProvider<PowerArmorFrame>(ChassisPart.HELMET, "helmet");

        // Unpainted, the missing _base_color file leaves the plain base.
        assertEquals(ResourceLocation.parse("nukacraft:textures/power_armor/t45/helmet/t45_base.png"), base.getTexture(null, helmet));
        // With no trim or decal set, both providers return null.
        assertNull(trim.getTexture(null, helmet));
        assertNull(decal.getTexture(null, helmet));
        PowerArmorStateHalper.setRust(helmet, true);
        // Rust is switched on, but the provider still returns null for this set.
        assertNull(rust.getTexture(null, helmet), "no rust file for this set");

        PowerArmorStateHalper.setTrim(helmet, ResourceLocation.parse("nukacraft:stripes"));
        PowerArmorStateHalper.setDecal(helmet, ResourceLocation.parse("nukacraft:vault_tec"));
        PowerArmorStateHalper.setDecalColor(helmet, 0x123456);
        // Trim paths sit under the set and part folders, decal paths sit in one shared decals
        // folder, and the decal colour comes back as it was set.
        assertEquals(ResourceLocation.parse("nukacraft:textures/power_armor/t45/helmet/trims/stripes.png"), trim.getTexture(null, helmet));
        assertEquals(ResourceLocation.parse("nukacraft:textures/power_armor/decals/vault_tec.png"), decal.getTexture(null, helmet));
        assertEquals(0x123456, decal.getColor(null, helmet));
    }

    @Test
    void geoArmourIsDrawnWithOneSharedArmorRenderer() {
        Main.start();
        ItemStack chest = new ItemStack(NukaArmorItems.COMBAT_SET.get(ArmorItem.Type.CHESTPLATE).get());
        List<GeoRenderProvider> providers = new ArrayList<>();
        ((GeoItem) chest.getItem()).createGeoRenderer(providers::add);
        var renderer = assertInstanceOf(ArmorRenderer.class, providers.get(0).getGeoArmorRenderer(null, chest, EquipmentSlot.CHEST, null));
        // A second request returns the same instance, so one renderer is shared between calls.
        assertSame(renderer, providers.get(0).getGeoArmorRenderer(null, chest, EquipmentSlot.CHEST, null));
        assertEquals(ResourceLocation.parse("nukacraft:textures/armor/combat_chestplate.png"),
                renderer.getGeoModel().getTextureResource((GeoArmorItem) chest.getItem()));
    }
}
