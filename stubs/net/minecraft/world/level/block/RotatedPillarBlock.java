// Stand-in for Minecraft's RotatedPillarBlock: a log-like block (its axis is not kept here).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

public class RotatedPillarBlock extends Block {
    public static final MapCodec<RotatedPillarBlock> CODEC = simpleCodec(RotatedPillarBlock::new);

    public RotatedPillarBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends RotatedPillarBlock> codec() {
        return CODEC;
    }
}
