/*
 * Registers every mob type of the mod in a second entity-type register under the nukacraft
 * namespace and supplies the default attributes that each type needs. Mobs with a class of their
 * own are built through that class's constructor; the rest go through plain(), which builds a bare
 * pathfinding mob. register attaches the deferred register and the attribute listener to the same
 * mod bus. The listener has to cover every type here, because the game looks up a type's default
 * attributes whenever it creates a living entity of that type. Ids must also differ from those in
 * ModEntities, which adds to the same registry and namespace.
 */
package com.gartevan.nukacraft.common.registry.entities;

import com.gartevan.nukacraft.common.entity.custom.CompanionEntity;
import com.gartevan.nukacraft.common.entity.custom.HumanMerchantEntity;
import com.gartevan.nukacraft.common.entity.custom.MysteriousStrangerEntity;
import com.gartevan.nukacraft.common.entity.custom.WastelandMerchantEntity;
import com.gartevan.nukacraft.common.foundation.entities.mobs.Bighorner;
import com.gartevan.nukacraft.common.foundation.entities.mobs.Brahmin;
import com.gartevan.nukacraft.common.foundation.entities.mobs.Deathclaw;
import com.gartevan.nukacraft.common.foundation.entities.mobs.Mirelurk;
import com.gartevan.nukacraft.common.foundation.entities.mobs.Radscorpion;
import com.gartevan.nukacraft.common.foundation.entities.mobs.robots.Assaultron;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every mob type of the mod, and their default attributes. Mobs with a class of their own use it;
 * the others are the host's plain pathfinding mob, with no goals of their own.
 */
public class ModMobs {
    /**
     * Kept apart from the register in ModEntities, although both target the entity-type registry.
     * Each is attached to the bus on its own.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, "nukacraft");

    /**
     * Width, then height, in blocks: the brahmin is 1.4 wide and 1.6 tall, so its box covers a 1.4
     * by 1.4 square of ground. The category decides which natural-spawn cap a type counts against,
     * with CREATURE for animals and traders and MONSTER for hostiles.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Brahmin>> BRAHMIN = ENTITY_TYPES.register("brahmin",
            () -> EntityType.Builder.<Brahmin>of(Brahmin::new, MobCategory.CREATURE).sized(1.4F, 1.6F).build("brahmin"));
    public static final DeferredHolder<EntityType<?>, EntityType<Bighorner>> BIGHORNER = ENTITY_TYPES.register("bighorner",
            () -> EntityType.Builder.<Bighorner>of(Bighorner::new, MobCategory.CREATURE).sized(1.0F, 1.3F).build("bighorner"));
    public static final DeferredHolder<EntityType<?>, EntityType<Deathclaw>> DEATHCLAW = ENTITY_TYPES.register("deathclaw",
            () -> EntityType.Builder.<Deathclaw>of(Deathclaw::new, MobCategory.MONSTER).sized(1.4F, 2.8F).build("deathclaw"));
    public static final DeferredHolder<EntityType<?>, EntityType<Mirelurk>> MIRELURK = ENTITY_TYPES.register("mirelurk",
            () -> EntityType.Builder.<Mirelurk>of(Mirelurk::new, MobCategory.MONSTER).sized(1.2F, 1.2F).build("mirelurk"));
    public static final DeferredHolder<EntityType<?>, EntityType<Radscorpion>> RADSCORPION = ENTITY_TYPES.register("radscorpion",
            () -> EntityType.Builder.<Radscorpion>of(Radscorpion::new, MobCategory.MONSTER).sized(1.4F, 0.9F).build("radscorpion"));
    public static final DeferredHolder<EntityType<?>, EntityType<Assaultron>> ASSAULTRON = ENTITY_TYPES.register("assaultron",
            () -> EntityType.Builder.<Assaultron>of(Assaultron::new, MobCategory.MONSTER).sized(0.6F, 2.0F).build("assaultron"));
    /**
     * The merchant, companion and stranger share a player-sized box, 0.6 wide and 1.95 tall.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<WastelandMerchantEntity>> WASTELAND_MERCHANT = ENTITY_TYPES.register("wasteland_merchant",
            () -> EntityType.Builder.<WastelandMerchantEntity>of(WastelandMerchantEntity::new, MobCategory.CREATURE).sized(0.6F, 1.95F).build("wasteland_merchant"));
    public static final DeferredHolder<EntityType<?>, EntityType<HumanMerchantEntity>> HUMAN_MERCHANT = ENTITY_TYPES.register("human_merchant",
            () -> EntityType.Builder.<HumanMerchantEntity>of(HumanMerchantEntity::new, MobCategory.CREATURE).sized(0.6F, 1.95F).build("human_merchant"));
    public static final DeferredHolder<EntityType<?>, EntityType<CompanionEntity>> COMPANION = ENTITY_TYPES.register("companion",
            () -> EntityType.Builder.<CompanionEntity>of(CompanionEntity::new, MobCategory.CREATURE).sized(0.6F, 1.95F).build("companion"));
    /**
     * The stranger is MISC rather than CREATURE, so it does not count against the creature spawn
     * cap.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MysteriousStrangerEntity>> MYSTERIOUS_STRANGER = ENTITY_TYPES.register("mysterious_stranger",
            () -> EntityType.Builder.<MysteriousStrangerEntity>of(MysteriousStrangerEntity::new, MobCategory.MISC).sized(0.6F, 1.95F).build("mysterious_stranger"));

    /**
     * From here on each type is a bare mob made by plain(), and only the id, category and size
     * differ between them. For example, the radroach is 0.8 wide but only 0.4 tall.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> FRANK_HORRIGAN = plain("frank_horrigan", MobCategory.MONSTER, 1.0F, 2.6F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> RAIDER = plain("raider", MobCategory.MONSTER, 0.6F, 1.8F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> GHOUL = plain("ghoul", MobCategory.MONSTER, 0.6F, 1.8F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> RADROACH = plain("radroach", MobCategory.MONSTER, 0.8F, 0.4F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> ANT = plain("ant", MobCategory.MONSTER, 1.2F, 0.8F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> BLOATFLY = plain("bloatfly", MobCategory.MONSTER, 0.8F, 0.8F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> IGUANA = plain("iguana", MobCategory.CREATURE, 0.6F, 0.3F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> RADSTAG = plain("radstag", MobCategory.CREATURE, 1.2F, 1.8F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> MOTHMAN = plain("mothman", MobCategory.MONSTER, 1.0F, 2.6F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> CAZADOR = plain("cazador", MobCategory.MONSTER, 1.0F, 0.8F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> MANTIS = plain("mantis", MobCategory.MONSTER, 0.8F, 0.8F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> MOLERAT = plain("molerat", MobCategory.MONSTER, 0.8F, 0.6F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> SECURITRON = plain("securitron", MobCategory.MONSTER, 1.0F, 2.3F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> BERSERK_SECURITRON = plain("berserk_securitron", MobCategory.MONSTER, 1.0F, 2.3F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> MUGGY_SECURITRON = plain("muggy_securitron", MobCategory.MONSTER, 0.6F, 1.0F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> EYEBOT = plain("eyebot", MobCategory.MONSTER, 0.6F, 0.6F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> PROTECTRON = plain("protectron", MobCategory.MONSTER, 0.8F, 1.8F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> ROBOBRAIN = plain("robobrain", MobCategory.MONSTER, 1.0F, 2.0F);
    public static final DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> ROBODOG = plain("robodog", MobCategory.MONSTER, 0.8F, 0.9F);

    /**
     * Registers a type whose factory builds an anonymous PathfinderMob subclass. The empty body is
     * needed because PathfinderMob is abstract, and because it adds no goals, these mobs do only
     * what the base classes do. The factory runs for each entity created, not once. The name
     * serves as both the registry id and the id passed to build, which keeps the two equal.
     */
    private static DeferredHolder<EntityType<?>, EntityType<PathfinderMob>> plain(String name, MobCategory category, float width, float height) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.<PathfinderMob>of((type, level) -> new PathfinderMob(type, level) {}, category)
                .sized(width, height).build(name));
    }

    /**
     * Called on the mod bus after the entity types have been built, so each get() here returns a
     * real type. Custom mobs take the attribute set from their own class, while the plain ones all
     * share the base set from Mob.createMobAttributes, so they differ only in size and category.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(BRAHMIN.get(), Brahmin.createAttributes().build());
        event.put(BIGHORNER.get(), Bighorner.createAttributes().build());
        event.put(DEATHCLAW.get(), Deathclaw.createAttributes().build());
        event.put(MIRELURK.get(), Mirelurk.createAttributes().build());
        event.put(RADSCORPION.get(), Radscorpion.createAttributes().build());
        event.put(ASSAULTRON.get(), Assaultron.createAttributes().build());
        event.put(WASTELAND_MERCHANT.get(), WastelandMerchantEntity.createAttributes().build());
        event.put(HUMAN_MERCHANT.get(), WastelandMerchantEntity.createAttributes().build());
        event.put(COMPANION.get(), CompanionEntity.createAttributes().build());
        event.put(MYSTERIOUS_STRANGER.get(), MysteriousStrangerEntity.createAttributes().build());
        // Adding a plain mob means adding both a field above and a line here; a type left out of
        // this list has no default attributes.
        event.put(FRANK_HORRIGAN.get(), Mob.createMobAttributes().build());
        event.put(RAIDER.get(), Mob.createMobAttributes().build());
        event.put(GHOUL.get(), Mob.createMobAttributes().build());
        event.put(RADROACH.get(), Mob.createMobAttributes().build());
        event.put(ANT.get(), Mob.createMobAttributes().build());
        event.put(BLOATFLY.get(), Mob.createMobAttributes().build());
        event.put(IGUANA.get(), Mob.createMobAttributes().build());
        event.put(RADSTAG.get(), Mob.createMobAttributes().build());
        event.put(MOTHMAN.get(), Mob.createMobAttributes().build());
        event.put(CAZADOR.get(), Mob.createMobAttributes().build());
        event.put(MANTIS.get(), Mob.createMobAttributes().build());
        event.put(MOLERAT.get(), Mob.createMobAttributes().build());
        event.put(SECURITRON.get(), Mob.createMobAttributes().build());
        event.put(BERSERK_SECURITRON.get(), Mob.createMobAttributes().build());
        event.put(MUGGY_SECURITRON.get(), Mob.createMobAttributes().build());
        event.put(EYEBOT.get(), Mob.createMobAttributes().build());
        event.put(PROTECTRON.get(), Mob.createMobAttributes().build());
        event.put(ROBOBRAIN.get(), Mob.createMobAttributes().build());
        event.put(ROBODOG.get(), Mob.createMobAttributes().build());
    }

    /**
     * Attaches both the deferred register and the attribute listener. Both steps are needed, and
     * the bus must be the mod bus, where the registry and attribute events fire.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
        eventBus.addListener(ModMobs::registerAttributes);
    }
}
