/*
 * Keeps ModelEntityBlock's use handling with a ScrapBoxEntity and changes only what is written
 * into the menu's open data.
 */
package com.gartevan.nukacraft.common.foundation.blocks.blocks;

import api.capability.scrapbox.ScrapBoxHandler;

import com.mojang.serialization.MapCodec;
import com.gartevan.nukacraft.common.foundation.entities.blocks.ScrapBoxEntity;
import com.gartevan.nukacraft.common.registry.ModAttachments;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.BaseEntityBlock;

/**
 * The scrap box: opens the player's own scrap box menu, sending the client the box's contents
 * (ScrapBoxHandler.initialSyncData), which the client menu reads.
 */
public class ScrapBoxBlock extends ModelEntityBlock {
    public static final MapCodec<ScrapBoxBlock> CODEC = simpleCodec(ScrapBoxBlock::new);

    public ScrapBoxBlock(Properties properties) {
        super(properties, ScrapBoxEntity::new);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void writeMenuData(ServerPlayer player, BlockPos pos, RegistryFriendlyByteBuf buffer) {
        // The bytes come from the using player's SCRAP_BOX attachment, not from the block entity,
        // so each player gets their own contents whichever box block they use. The cast requires
        // that attachment to be a ScrapBoxHandler.
        buffer.writeBytes(((ScrapBoxHandler) player.getData(ModAttachments.SCRAP_BOX)).initialSyncData());
    }
}
