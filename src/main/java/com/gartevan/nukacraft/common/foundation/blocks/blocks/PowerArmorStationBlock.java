/*
 * Builds on ModelEntityBlock with the station's block entity but replaces its use handling
 * entirely. On use it looks for power armour frames around the block that have no passenger and
 * takes the one nearest the block. It then opens a PowerArmorStationMenu over that frame's
 * equipment container and the player's inventory. The frame's entity id is written as the menu's
 * open data so both sides refer to the same frame.
 */
package com.gartevan.nukacraft.common.foundation.blocks.blocks;

import com.gartevan.chassis_core.common.foundation.entity.WearableChassis;
import com.mojang.serialization.MapCodec;
import com.gartevan.nukacraft.common.foundation.container_menu.PowerArmorStationMenu;
import com.gartevan.nukacraft.common.foundation.entities.blocks.PowerArmorStationEntity;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The power armour station: used, it opens the station's menu on the power armour frame standing
 * at it (within two blocks), and does nothing without one.
 */
public class PowerArmorStationBlock extends ModelEntityBlock {
    /**
     * Own codec, so a decoded station rebuilds as this class with its PowerArmorStationEntity
     * rather than through the generic codec it inherits.
     */
    public static final MapCodec<PowerArmorStationBlock> CODEC = simpleCodec(PowerArmorStationBlock::new);

    public PowerArmorStationBlock(Properties properties) {
        super(properties, PowerArmorStationEntity::new);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // AABB(pos) is the one-block cube, and inflate(2) widens each side by 2, giving a 5×5×5
        // box around the block. Frames with a passenger (isVehicle) are skipped. Candidates are
        // ranked by squared distance to the block's bottom centre: for a block at (10, 64, 10), a
        // frame at (10.5, 64, 12.5) scores 4.
        WearableChassis frame = level.getEntitiesOfClass(WearableChassis.class, new AABB(pos).inflate(2)).stream()
                .filter(chassis -> !chassis.isVehicle())
                .min(Comparator.comparingDouble(chassis -> chassis.distanceToSqr(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5)))
                .orElse(null);
        // No free frame in range, so the interaction is passed on unhandled.
        if (frame == null) {
            return InteractionResult.PASS;
        }
        // The menu is opened only on the server. The client still reports success below, so the
        // hand swings there too.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(new SimpleMenuProvider(
                    (id, inventory, p) -> new PowerArmorStationMenu(id, frame.getEquipmentContainer(), inventory, frame),
                    Component.translatable("container.nukacraft.power_armor_station")
            ), buffer -> buffer.writeInt(frame.getId()));
        }
        // SUCCESS on the client and CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
