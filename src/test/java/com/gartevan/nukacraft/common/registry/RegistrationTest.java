/*
 * Checks that each entry of seven of the mod's deferred registers (items, food, effects, sounds,
 * particles, attributes and data components) appears in the built-in registry under that
 * register's key, after Main.start() has run. It then spot-checks single entries. The cap item
 * must be the very object the item registry returns, and the freezing effect's id must match. The
 * report must name the stealth boy. The grenade grip, mini nuke projectile and shield attachment
 * lookups must return the mod's own constants.
 */
package com.gartevan.nukacraft.common.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.ntgl.common.data.holders.AttachmentType;
import com.gartevan.ntgl.common.data.holders.GripType;
import com.gartevan.ntgl.common.data.holders.ProjectileType;
import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.ntgl.NukaGripTypes;
import com.gartevan.nukacraft.common.ntgl.NukaProjectileTypes;
import com.gartevan.nukacraft.common.ntgl.NukacraftAttachmentTypes;
import com.gartevan.nukacraft.common.registry.items.ModFood;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.junit.jupiter.api.Test;

class RegistrationTest {
    @Test
    void everyNamedEntryIsInItsRegistry() {
        Main.start();
        for (DeferredRegister<?> register : List.of(ModItems.ITEMS, ModFood.ITEMS, ModEffect.MOB_EFFECTS, ModSounds.SOUND_EVENTS,
                ModParticles.PARTICLE_TYPES, ModAttributes.ATTRIBUTES, ModDataComponents.DATA_COMPONENTS)) {
            for (DeferredHolder<?, ?> holder : register.getEntries()) {
                // containsKey matches only the id, not the object behind it; the id is also the
                // failure message, so a failing run names the entry that is missing.
                assertTrue(BuiltInRegistries.registry(register.getRegistryKey()).containsKey(holder.getId()), holder.getId().toString());
            }
        }
        // assertSame compares identity, so an equal but separate Item registered under the cap's
        // id would fail here.
        assertSame(ModItems.CAP.get(), BuiltInRegistries.ITEM.get(ModItems.CAP.getId()));
        assertEquals("nukacraft:freezing", ModEffect.FREEZING.getId().toString());
        assertTrue(Main.report().contains("nukacraft:stealth_boy"));
        // Each lookup takes a nukacraft resource location built by Resources.nukaResource, and
        // must return the constant itself, not an equal copy.
        assertSame(NukaGripTypes.GRENADE, GripType.getType(Resources.nukaResource("grenade")));
        assertSame(NukaProjectileTypes.MINI_NUKE, ProjectileType.getType(Resources.nukaResource("mini_nuke")));
        assertSame(NukacraftAttachmentTypes.SHIELD, AttachmentType.getType(Resources.nukaResource("shield")));
    }
}
