package com.gartevan.nukacraft.common.foundation.items.frame;

import com.gartevan.nukacraft.common.registry.entities.ModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

/**
 * The power armor frame as an item: used on a block, it sets down a frame on the clicked face and
 * is used up, as a spawn egg is.
 */
public class FrameItem extends Item {

    public FrameItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // The client only reports success so the hand swings; the server does the spawning.
        if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        // The frame goes in the block touching the clicked face, and the item is spent only when
        // an entity was actually spawned.
        if (ModEntities.POWER_ARMOR_FRAME.get().spawn(level, context.getClickedPos().relative(context.getClickedFace()), MobSpawnType.SPAWN_EGG) != null) {
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.CONSUME;
    }
}
