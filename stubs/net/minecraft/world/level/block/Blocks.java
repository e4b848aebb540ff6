// Stand-in for Minecraft's Blocks: the vanilla blocks the stand-in world needs.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().replaceable().noCollission().air()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of().strength(1.5F, 6.0F)));
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of().strength(0.5F)));
    /**
     * Grass and farmland are plain blocks here, so grass never spreads and farmland never dries or
     * gets trampled, unlike the game.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of().strength(0.6F)));
    public static final Block FARMLAND = register("farmland", new Block(BlockBehaviour.Properties.of().strength(0.6F)));

    public static final Block WHEAT = register("wheat", new CropBlock(BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak()));
    public static final Block BEETROOTS = register("beetroots", new BeetrootBlock(BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak()));
    public static final Block MELON_STEM = register("melon_stem", new StemBlock(key("melon"), key("attached_melon_stem"),
            net.minecraft.resources.ResourceKey.create(net.minecraft.core.registries.Registries.ITEM, ResourceLocation.withDefaultNamespace("melon_seeds")),
            BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak()));

    private static net.minecraft.resources.ResourceKey<Block> key(String name) {
        return net.minecraft.resources.ResourceKey.create(net.minecraft.core.registries.Registries.BLOCK, ResourceLocation.withDefaultNamespace(name));
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
    /**
     * Water is a plain block here, not a liquid block with a fluid state as in the game.
     */
    public static final Block WATER = register("water", new Block(BlockBehaviour.Properties.of().noCollission().replaceable()));
    public static final Block SEAGRASS = register("seagrass", new SeagrassBlock(BlockBehaviour.Properties.of().replaceable().noCollission().instabreak()));
    public static final Block TALL_SEAGRASS = register("tall_seagrass", new TallSeagrassBlock(BlockBehaviour.Properties.of().replaceable().noCollission().instabreak()));
}
