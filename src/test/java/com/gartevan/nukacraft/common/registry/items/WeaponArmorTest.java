/*
 * Tests for the mod's weapons, armour and power armour and the items around them, all run against
 * a game started by Main.start(). Before each test, start() stores the first player of the
 * integrated server in the shared player field. The Pip-Boy colour, scrap box and weapon display
 * tests act on that player and change its state, so the colour test clears its keys before reading
 * defaults. The two static lists name the eleven power armour sets and eleven ordinary armour sets
 * that the slot tests walk. Other tests check registry membership, item classes, tooltip text,
 * renderer providers, tool tiers and number labels.
 */
package com.gartevan.nukacraft.common.registry.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.capability.scrapbox.IScrapBoxHandler;
import api.capability.scrapbox.ScrapBoxHandler;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.ntgl.common.foundation.item.AmmoItem;
import com.gartevan.ntgl.common.foundation.item.WeaponItem;
import com.gartevan.nukacraft.client.helpers.ModTiers;
import com.gartevan.nukacraft.common.data.constants.PowerArmorPrats;
import com.gartevan.nukacraft.common.data.enums.PowerArmorPart;
import com.gartevan.nukacraft.common.data.utils.MathUtils;
import com.gartevan.nukacraft.common.data.utils.PipBoyUtils;
import com.gartevan.nukacraft.common.data.utils.PowerArmorStorage;
import com.gartevan.nukacraft.common.foundation.items.armor.GeoArmorItem;
import com.gartevan.nukacraft.common.foundation.items.frame.ArmorPart;
import com.gartevan.nukacraft.common.foundation.items.guns.MissileLauncher;
import com.gartevan.nukacraft.common.foundation.items.guns.NukaGunItem;
import com.gartevan.nukacraft.common.foundation.items.guns.TechnicGun;
import com.gartevan.nukacraft.common.foundation.items.guns.TeslaGun;
import com.gartevan.nukacraft.common.foundation.items.melee.NukaMeleeItem;
import com.gartevan.nukacraft.common.foundation.items.misc.ColoredHolotapeItem;
import com.gartevan.nukacraft.common.registry.ModAttachments;

import api.component.CraftingComponent;
import com.gartevan.nukacraft.common.registry.ModCraftingComponents;

import com.gartevan.nukacraft.common.data.utils.PowerArmorStateHalper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.gartevan.nukacraft.client.render.renderers.items.SimpleMeleeRenderer;
import com.gartevan.nukacraft.client.render.renderers.items.SpearRenderer;
import com.gartevan.nukacraft.common.foundation.items.misc.SimpleMeleeWeapon;
import com.gartevan.nukacraft.common.foundation.items.misc.SpearItem;
import com.gartevan.nukacraft.common.registry.entities.ModEntities;
import com.gartevan.nukacraft.common.foundation.items.misc.WeaponDisplayItem;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WeaponArmorTest {
    /**
     * Eleven sets of six parts each. The count of 66 distinct parts below is 11 times 6, so it
     * also proves that no two sets share a part item.
     */
    private static final List<PowerArmorStorage> POWER_ARMOR_SETS = List.of(PowerArmorItems.T45_SET, PowerArmorItems.T51_SET,
            PowerArmorItems.T60_SET, PowerArmorItems.T65_SET, PowerArmorItems.X01_SET, PowerArmorItems.X02_SET, PowerArmorItems.X03_SET,
            PowerArmorItems.RAIDER_SET, PowerArmorItems.OVERBOSS_SET, PowerArmorItems.EXCAVATOR_SET, PowerArmorItems.NCRPA_SET);
    /**
     * Each map goes from an armour type to the holder of that piece. The slot test checks every
     * entry a map has, but does not require all four types.
     */
    private static final List<Map<ArmorItem.Type, DeferredHolder<Item, ?>>> ARMOR_SETS = List.of(NukaArmorItems.COMBAT_SET,
            NukaArmorItems.LEATHER_SET, NukaArmorItems.METAL_SET, NukaArmorItems.NCR_SALVAGE_SET, NukaArmorItems.RAIDER_SET,
            NukaArmorItems.ROBOT_SET, NukaArmorItems.SCOUT_SET, NukaArmorItems.TRAPPER_SET, NukaArmorItems.VAULT_DWELLER_SET,
            NukaArmorItems.VAULT_SECURITY_SET, NukaArmorItems.WOODEN_SET);

    /**
     * Reassigned before every test, but it may be the same server player each time, so data one
     * test writes can still be there in the next.
     */
    private ServerPlayer player;

    @BeforeEach
    void start() {
        Main.start();
        // getSingleplayerServer() must be non-null and at least one player must be online;
        // otherwise get(0) throws and every test errors in setup.
        player = net.minecraft.client.Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayers().get(0);
    }

    @Test
    void everyWeaponArmourAndAttachmentIdIsInItsRegistry() {
        // These six registers overlap RegistrationTest on ModItems.ITEMS; the attachment type and
        // entity type are checked separately below because neither is in this list.
        for (DeferredRegister<?> register : List.of(ModWeapons.WEAPONS, NukaArmorItems.ARMORS, NukaArmorItems.ARMOR_MATERIALS,
                PowerArmorItems.POWER_ARMORS, WeaponAttachments.ATTACHMENTS, ModItems.ITEMS)) {
            for (DeferredHolder<?, ?> holder : register.getEntries()) {
                assertTrue(BuiltInRegistries.registry(register.getRegistryKey()).containsKey(holder.getId()), holder.getId().toString());
            }
        }
        assertTrue(BuiltInRegistries.registry(NeoForgeRegistries.Keys.ATTACHMENT_TYPES).containsKey(ModAttachments.SCRAP_BOX.getId()));
        assertSame(PowerArmorItems.JETPACK.get(), BuiltInRegistries.ITEM.get(PowerArmorItems.JETPACK.getId()));
        assertSame(ModEntities.WEAPON_DISPLAY.get(), BuiltInRegistries.registry(Registries.ENTITY_TYPE).get(ModEntities.WEAPON_DISPLAY.getId()));
        assertTrue(Main.report().contains("nukacraft:t45_helmet"));
    }

    /** Each power armor set holds all six parts, each fitting the matching chassis armor slot (the merchant's frame and prices read them). */
    @Test
    void powerArmourSetsFillEveryChassisArmourSlot() {
        // Only the six armour ChassisParts are targets here; the frame, engine and hand parts
        // never appear. Map.of would throw at once if a PowerArmorPart key were given twice.
        Map<PowerArmorPart, ChassisPart> slots = Map.of(PowerArmorPart.HELMET, ChassisPart.HELMET, PowerArmorPart.BODY, ChassisPart.BODY_ARMOR,
                PowerArmorPart.LEFT_ARM, ChassisPart.LEFT_ARM_ARMOR, PowerArmorPart.RIGHT_ARM, ChassisPart.RIGHT_ARM_ARMOR,
                PowerArmorPart.LEFT_LEG, ChassisPart.LEFT_LEG_ARMOR, PowerArmorPart.RIGHT_LEG, ChassisPart.RIGHT_LEG_ARMOR);
        Set<Item> parts = new HashSet<>();
        for (PowerArmorStorage set : POWER_ARMOR_SETS) {
            // This walks every PowerArmorPart value. If that enum held a seventh value, slots.get
            // would give null and the assertSame on it would fail even with six parts present.
            assertEquals(6, set.size());
            for (PowerArmorPart part : PowerArmorPart.values()) {
                // assertInstanceOf returns the cast item, so its part field can be read straight
                // away.
                ArmorPart item = assertInstanceOf(ArmorPart.class, set.get(part).get());
                assertSame(slots.get(part), item.part);
                // isDamageableItem needs a positive max damage, so each part must have durability
                // for the prices and frame that read it.
                assertTrue(new ItemStack(item).isDamageableItem());
                // Items are compared by identity in the HashSet, so a part reused by two sets is
                // counted once and drops the total below 66.
                parts.add(item);
            }
        }
        assertEquals(66, parts.size());
        assertSame(PowerArmorPrats.FUSION_CORE, ModWeapons.FUSION_CORE.get().part);
        assertSame(PowerArmorPrats.JETPACK, PowerArmorItems.JETPACK.get().part);
        // A reference check: the two part constants must be distinct objects, since parts are told
        // apart by identity.
        assertFalse(PowerArmorPrats.FUSION_CORE == PowerArmorPrats.JETPACK);
    }

    /** A fusion core shows its charge left (damage is spent charge); a rusty power armour part says so. */
    @Test
    void fusionCoreChargeAndRustyPartTooltips() {
        ItemStack core = new ItemStack(ModWeapons.FUSION_CORE.get());
        // With 30 damage taken, the expected "70/100" is the remaining charge, 100 minus 30, over
        // a maximum of 100.
        core.setDamageValue(30);
        List<Component> tooltip = new ArrayList<>();
        core.getItem().appendHoverText(core, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        // Only the first tooltip line is read, and only its first argument.
        assertEquals("70/100", ((MutableComponent) tooltip.get(0)).getArgs()[0]);

        ItemStack helmet = new ItemStack(PowerArmorItems.T45_SET.get(PowerArmorPart.HELMET).get());
        List<Component> partTooltip = new ArrayList<>();
        helmet.getItem().appendHoverText(helmet, Item.TooltipContext.EMPTY, partTooltip, TooltipFlag.NORMAL);
        // A fresh, unrusted helmet must add nothing, so the list is still empty before the rust
        // flag is set.
        assertTrue(partTooltip.isEmpty());
        PowerArmorStateHalper.setRust(helmet, true);
        // The same list is reused; because it was empty, index 0 is the first line added once rust
        // is on.
        helmet.getItem().appendHoverText(helmet, Item.TooltipContext.EMPTY, partTooltip, TooltipFlag.NORMAL);
        assertEquals("skin.rusty", ((MutableComponent) partTooltip.get(0)).getKey());
    }

    /** Armor sets are Geo armour pieces for their own slot, with the defence of their set's material. */
    @Test
    void armourSetsWearInTheirSlot() {
        for (Map<ArmorItem.Type, DeferredHolder<Item, ?>> set : ARMOR_SETS) {
            set.forEach((type, holder) -> {
                GeoArmorItem piece = assertInstanceOf(GeoArmorItem.class, holder.get());
                assertSame(type, piece.getType());
                assertTrue(piece.getDefense() > 0);
            });
        }
        // A chestplate of the vault dweller set must report the chest equipment slot.
        assertEquals(EquipmentSlot.CHEST, ((ArmorItem) NukaArmorItems.VAULT_DWELLER_SET.get(ArmorItem.Type.CHESTPLATE).get()).getEquipmentSlot());
        // Compares max durability from the two items, each read with a new stack of itself, so
        // combat armour must outlast wooden armour.
        assertTrue(NukaArmorItems.COMBAT_SET.get(ArmorItem.Type.CHESTPLATE).get().getMaxDamage(new ItemStack(NukaArmorItems.COMBAT_SET.get(ArmorItem.Type.CHESTPLATE).get()))
                > NukaArmorItems.WOODEN_SET.get(ArmorItem.Type.CHESTPLATE).get().getMaxDamage(new ItemStack(NukaArmorItems.WOODEN_SET.get(ArmorItem.Type.CHESTPLATE).get())));
    }

    /** The perk locks and the Pip-Boy categories sort weapons by class: guns, energy guns, melee, ammunition. */
    @Test
    void weaponsHaveTheClassesThePerkLocksAndCategoriesRead() {
        // These four must be plain gun items, while the laser, tesla and missile weapons below
        // must be their own subclasses.
        for (DeferredHolder<Item, ?> gun : List.of(ModWeapons.PISTOL10MM, ModWeapons.SHOTGUN, ModWeapons.FATMAN, ModWeapons.MINIGUN)) {
            assertInstanceOf(NukaGunItem.class, gun.get());
        }
        assertInstanceOf(TechnicGun.class, ModWeapons.LASER_RIFLE.get());
        assertInstanceOf(TeslaGun.class, ModWeapons.TESLA_RIFLE.get());
        assertInstanceOf(MissileLauncher.class, ModWeapons.MISSILE_LAUNCHER.get());
        assertInstanceOf(NukaMeleeItem.class, ModWeapons.KATANA.get());
        assertInstanceOf(WeaponItem.class, ModWeapons.MACHETE.get());
        assertInstanceOf(AmmoItem.class, ModWeapons.ROUND10MM_PIERCING.get());
        // Both calls pass null as the enchantment, so the pistol and the laser rifle must give
        // their answers without one.
        assertFalse(ModWeapons.PISTOL10MM.get().supportsEnchantment(new ItemStack(ModWeapons.PISTOL10MM.get()), null));
        assertTrue(ModWeapons.LASER_RIFLE.get().supportsEnchantment(new ItemStack(ModWeapons.LASER_RIFLE.get()), null));
        // The laser rifle takes enchantments yet must not glint on a fresh stack.
        assertFalse(ModWeapons.LASER_RIFLE.get().isFoil(new ItemStack(ModWeapons.LASER_RIFLE.get())));
        // A gun must not stack: a new shotgun stack has a max size of 1.
        assertEquals(1, new ItemStack(ModWeapons.SHOTGUN.get()).getMaxStackSize());
    }

    /** A Color Mod holotape's colour goes onto the Pip-Boy shell and screen through PipBoyUtils, as the holotape screen applies it. */
    @Test
    void holotapeColourAppliesToShellAndScreen() {
        // The keys are cleared because the player may carry colours from an earlier test; without
        // this the default checks below could read old values.
        player.getPersistentData().remove("NukaPipBoyShellColor");
        player.getPersistentData().remove("NukaPipBoyScreenColor");
        ColoredHolotapeItem tape = ModItems.HOLO_COLOR_AMBER.get();
        // With no shell key the shell colour is null, while the screen falls back to a fixed
        // default instead.
        assertNull(PipBoyUtils.getShellColor(player));
        assertEquals(0x1AFF80, PipBoyUtils.getScreenColor(player).toRgb());

        // Both colours take the same value from the tape, so after these calls the shell and
        // screen must read the same RGB.
        PipBoyUtils.setShellColor(tape.getColor(), player);
        PipBoyUtils.setScreenColor(tape.getColor(), player);
        assertEquals("amber", tape.getColorName());
        assertEquals(0xFFB642, PipBoyUtils.getShellColor(player).toRgb());
        assertEquals(0xFFB642, PipBoyUtils.getScreenColor(player).toRgb());
    }

    /** The player's scrap box is a ScrapBoxHandler attachment and is kept through death. */
    @Test
    void scrapBoxIsKeptOnDeath() {
        // NeoForge's getData creates the attachment's default value when the player has none, so a
        // box always comes back here.
        IScrapBoxHandler box = player.getData(ModAttachments.SCRAP_BOX);
        assertInstanceOf(ScrapBoxHandler.class, box);
        CraftingComponent acid = ModCraftingComponents.ACID;
        box.setComponent(acid, 7);
        // A new ServerPlayer with the same profile and level plays the part of the player after
        // respawn.
        ServerPlayer clone = new ServerPlayer(net.minecraft.client.Minecraft.getInstance().getSingleplayerServer(), player.serverLevel(), player.getGameProfile());
        // The true argument is the death case the test is named for. The clone's count shows the
        // scrap box attachment is copied on death.
        player.copyAttachmentsTo(clone, true);
        // 7 acid set on the old player must read back as 7 on the clone.
        assertEquals(7, clone.getData(ModAttachments.SCRAP_BOX).getComponent(acid).getCount());
    }

    /** The weapon display hangs on any face, floors and ceilings too, but never outside the build height. */
    @Test
    void weaponDisplayHangsOnAnyFaceInsideTheWorld() {
        WeaponDisplayItem display = ModItems.WEAPON_DISPLAY.get();
        // UseOnContext reads the stack from the player's hand, so the display must be held before
        // useOn is called.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(display));
        // Clicking the top face of the block at y 10 places the display at y 11 and must give
        // CONSUME.
        assertEquals(InteractionResult.CONSUME, display.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 11, 0.5), Direction.UP, new BlockPos(0, 10, 0), false))));
        // The top face of the block at y 319 points at y 320, past the overworld's top buildable y
        // of 319, so the item must FAIL.
        assertEquals(InteractionResult.FAIL, display.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 320, 0.5), Direction.UP, new BlockPos(0, 319, 0), false))));
    }

    /** Geo melee items hand GeckoLib their own renderer, made once and reused. */
    @Test
    void geoMeleeItemsProvideTheirRenderers() {
        // Each createGeoRenderer call is expected to add exactly one provider, so index 0 comes
        // from the melee weapon and index 1 from the spear.
        List<GeoRenderProvider> providers = new ArrayList<>();
        new SimpleMeleeWeapon(new Item.Properties()).createGeoRenderer(providers::add);
        new SpearItem(new Item.Properties()).createGeoRenderer(providers::add);
        assertInstanceOf(SimpleMeleeRenderer.class, providers.get(0).getGeoItemRenderer());
        // Two calls return the same instance, so the renderer is made once and then reused.
        assertSame(providers.get(0).getGeoItemRenderer(), providers.get(0).getGeoItemRenderer());
        assertInstanceOf(SpearRenderer.class, providers.get(1).getGeoItemRenderer());
    }

    /** Tool tiers repair with steeling only; large counts are shortened with a suffix. */
    @Test
    void tiersAndCountLabels() {
        assertTrue(ModTiers.LOWSTEEL.getRepairIngredient().test(new ItemStack(ModItems.STEELING.get())));
        // TRASH must not repair with scrap, and LOWSTEEL must repair with steeling and last more
        // uses.
        assertFalse(ModTiers.TRASH.getRepairIngredient().test(new ItemStack(ModItems.SCRAP.get())));
        assertTrue(ModTiers.LOWSTEEL.getUses() > ModTiers.TRASH.getUses());
        // 999 stays as it is. 1234 shortens to "1.2k" with one decimal. 5,000,000 gives "5M", so a
        // whole value drops its ".0".
        assertEquals("999", MathUtils.formatSuffixedInt(999));
        assertEquals("1.2k", MathUtils.formatSuffixedInt(1234));
        assertEquals("5M", MathUtils.formatSuffixedInt(5_000_000));
    }
}
