// Stand-in for Minecraft's WorldGenRegion: a server level as world generation sees it, with its own random.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Forwards every read and write to the whole level, without the game's limit to the chunks under
 * generation.
 */
public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;
    private final RandomSource random;

    public WorldGenRegion(ServerLevel level, RandomSource random) {
        this.level = level;
        this.random = random;
    }

    public ServerLevel getLevel() {
        return level;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(pos);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return level.getBlockEntity(pos);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return level.setBlock(pos, state, flags);
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    @Override
    public int getRawBrightness(BlockPos pos, int skyDarken) {
        return level.getRawBrightness(pos, skyDarken);
    }
}
