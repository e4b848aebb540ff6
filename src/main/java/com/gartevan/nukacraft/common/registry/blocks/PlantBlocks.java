/*
 * Declares the mod's plant blocks in one deferred block register under the nukacraft namespace and
 * hands that register to the mod event bus. Each field is a holder whose supplier runs only when
 * the block registry is built, so no block exists until register has been called and that event
 * has fired. Every block takes its settings from plant(), and the melon stem refers to vanilla
 * blocks and an item through keys made by vanilla().
 */
package com.gartevan.nukacraft.common.registry.blocks;

import com.gartevan.nukacraft.common.foundation.blocks.plants.BaseBushBlock;
import com.gartevan.nukacraft.common.foundation.blocks.plants.GinsengBlock;
import com.gartevan.nukacraft.common.foundation.blocks.plants.NeutronRodBlock;
import com.gartevan.nukacraft.common.foundation.blocks.plants.NukaRootBlock;
import com.gartevan.nukacraft.common.foundation.blocks.plants.SittBeansBlock;
import com.gartevan.nukacraft.common.foundation.blocks.plants.treegrow.DewdropBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's plants: the crops its seeds plant (PlantItems), the mutants of vanilla crops, the
 * cranberry tree's dewdrop, and the glow sea's plants and corals.
 */
public class PlantBlocks {
    /**
     * Holds the suppliers below until register attaches it to a bus. Calling get() on any holder
     * before the block registry event has run throws, so other code must not read these blocks
     * while classes are still loading.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "nukacraft");

    /**
     * These four have block classes of their own. Each lambda calls plant() again, so every block
     * gets its own properties object rather than sharing one.
     */
    public static final DeferredHolder<Block, Block> GINSENG = BLOCKS.register("ginseng", () -> new GinsengBlock(plant()));
    public static final DeferredHolder<Block, Block> NUKAROOT = BLOCKS.register("nukaroot", () -> new NukaRootBlock(plant()));
    public static final DeferredHolder<Block, Block> SILT_BEAN_BUSH = BLOCKS.register("silt_bean_bush", () -> new SittBeansBlock(plant()));
    public static final DeferredHolder<Block, Block> NEUTRON_BUSH = BLOCKS.register("neutron_bush", () -> new NeutronRodBlock(plant()));

    /**
     * Plain vanilla crops made through crop(). They advance their age on random ticks, which
     * plant() switches on.
     */
    public static final DeferredHolder<Block, Block> PUNGA = crop("punga");
    public static final DeferredHolder<Block, Block> DATURAN = crop("daturan");
    public static final DeferredHolder<Block, Block> STARBERRY = crop("starberry");
    public static final DeferredHolder<Block, Block> CRANBERRY = crop("cranberry");
    public static final DeferredHolder<Block, Block> GOLD_CRANBERRY = crop("gold_cranberry");
    /** Mutant of wheat. */
    public static final DeferredHolder<Block, Block> GIGAWHEAT = crop("gigawheat");
    /** Mutant of beetroots. */
    public static final DeferredHolder<Block, Block> IRRADROOT = crop("irradroot");
    public static final DeferredHolder<Block, Block> CRACKBERRY_BUSH = crop("crackberry_bush");
    public static final DeferredHolder<Block, Block> BOMBBERRY_BUSH = crop("bombberry_bush");
    public static final DeferredHolder<Block, Block> MUTTFRUIT_BUSH = crop("muttfruit_bush");
    public static final DeferredHolder<Block, Block> FUSFRUIT_BUSH = crop("fusfruit_bush");
    public static final DeferredHolder<Block, Block> QUANTUM_LEAF_BUSH = crop("quantum_leaf_bush");
    public static final DeferredHolder<Block, Block> BLOOD_LEAF_BUSH = crop("blood_leaf_bush");
    /** Mutant of the melon stem; its fruit is the melon's, as no nuka melon block exists. */
    public static final DeferredHolder<Block, Block> NUKAMELON_STEM = BLOCKS.register("nukamelon_stem",
            () -> new StemBlock(vanilla(Registries.BLOCK, "melon"), vanilla(Registries.BLOCK, "attached_melon_stem"),
                    vanilla(Registries.ITEM, "melon_seeds"), plant()));

    public static final DeferredHolder<Block, Block> CORALLEAF = BLOCKS.register("coralleaf", () -> new BaseBushBlock(plant()));
    public static final DeferredHolder<Block, Block> PRISMLEAF = BLOCKS.register("prismleaf", () -> new BaseBushBlock(plant()));
    public static final DeferredHolder<Block, Block> DEWDROP = BLOCKS.register("dewdrop", () -> new DewdropBlock(plant()));

    /**
     * Bare Block instances: plant() lets entities pass through them and breaks them in one hit,
     * but they have no growth or placement rules of their own. Data files and commands use the
     * registry id, not the field name, so DECAY_CORAL_WALL is known as decay_coral_wall_fan.
     */
    public static final DeferredHolder<Block, Block> SEA_TRASH = BLOCKS.register("sea_trash", () -> new Block(plant()));
    public static final DeferredHolder<Block, Block> DECAY_CORAL_FAN = BLOCKS.register("decay_coral_fan", () -> new Block(plant()));
    public static final DeferredHolder<Block, Block> DECAY_CORAL_WALL = BLOCKS.register("decay_coral_wall_fan", () -> new Block(plant()));
    public static final DeferredHolder<Block, Block> DEAD_DECAY_CORAL_FAN = BLOCKS.register("dead_decay_coral_fan", () -> new Block(plant()));
    public static final DeferredHolder<Block, Block> DEAD_DECAY_CORAL_WALL = BLOCKS.register("dead_decay_coral_wall_fan", () -> new Block(plant()));

    /**
     * Registers a CropBlock under the given id and returns its holder. The id must be new to this
     * register, because DeferredRegister rejects an id it already holds.
     */
    private static DeferredHolder<Block, Block> crop(String name) {
        return BLOCKS.register(name, () -> new CropBlock(plant()));
    }

    /**
     * Builds a new properties object on each call: no collision box, random ticks on so crops can
     * grow, and zero hardness so a single hit breaks the block.
     */
    private static BlockBehaviour.Properties plant() {
        return BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak();
    }

    /**
     * Builds a registry key in the minecraft namespace. For example, vanilla(Registries.BLOCK,
     * "melon") gives the key minecraft:melon in the block registry. Only the key is made here; no
     * lookup happens at this point.
     */
    private static <T> ResourceKey<T> vanilla(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, String name) {
        return ResourceKey.create(registry, ResourceLocation.withDefaultNamespace(name));
    }

    /**
     * Must be called once with the mod event bus during setup. Until then no block here is created
     * and every holder stays unbound.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
