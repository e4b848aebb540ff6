/*
 * Carries a terminal's block position from client to server, where the shelter drill nearest that
 * terminal opens or closes its door through its interact method. The codec writes and reads only
 * that position, so the packet holds no other state. handle defers its work with enqueueWork. It
 * checks the player's reach and that a terminal stands at the position before it scans a cube
 * around it. The drill closest by squared distance wins, and on a tie the first one found keeps
 * its place.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.foundation.blocks.blocks.ShelterDrillBlock;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.TerminalBlock;
import com.gartevan.nukacraft.common.network.PacketHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server press on a door terminal: the shelter drill nearest the terminal opens or closes
 * its door.
 */
public class C2SDoorTerminalPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2SDoorTerminalPacket> TYPE = PacketHandler.createPacket("c2s_door_terminal_packet");
    /**
     * Only the terminal position crosses the wire, and decoding rebuilds the packet from it alone.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SDoorTerminalPacket> CODEC = StreamCodec.of(
            (buf, msg) -> buf.writeBlockPos(msg.terminalPos),
            buf -> new C2SDoorTerminalPacket(buf.readBlockPos())
    );

    /**
     * How far from the terminal, in blocks along each axis, a drill is looked for.
     */
    private static final int SEARCH_RADIUS = 16;

    private final BlockPos terminalPos;

    public C2SDoorTerminalPacket(BlockPos terminalPos) {
        this.terminalPos = terminalPos;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final C2SDoorTerminalPacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // ctx.player() is the sender. The reach test below compares squared distance from the
            // terminal's centre with 64, which limits reach to 8 blocks.
            Player player = ctx.player();
            Level level = player.level();
            // A terminal out of the player's reach is not pressed.
            if (player.distanceToSqr(message.terminalPos.getX() + 0.5, message.terminalPos.getY() + 0.5, message.terminalPos.getZ() + 0.5) > 64.0) return;
            // Only a door terminal standing at the position drives a drill.
            if (!(level.getBlockState(message.terminalPos).getBlock() instanceof TerminalBlock)) return;
            // best starts at the largest double, so the first drill found always replaces it.
            // nearest stays null when no drill lies in the cube.
            BlockPos nearest = null;
            double best = Double.MAX_VALUE;
            // betweenClosed includes both corners, so a radius of 16 covers 33 cells per axis,
            // 35,937 positions in all.
            for (BlockPos pos : BlockPos.betweenClosed(message.terminalPos.offset(-SEARCH_RADIUS, -SEARCH_RADIUS, -SEARCH_RADIUS),
                    message.terminalPos.offset(SEARCH_RADIUS, SEARCH_RADIUS, SEARCH_RADIUS))) {
                if (level.getBlockState(pos).getBlock() instanceof ShelterDrillBlock) {
                    double d = pos.distSqr(message.terminalPos);
                    // Strict less-than keeps the earlier drill when two are equally far.
                    if (d < best) {
                        best = d;
                        // betweenClosed hands out one mutable position that moves on each step, so
                        // a match must be copied before the loop advances.
                        nearest = pos.immutable();
                    }
                }
            }
            // The loop kept only the position, so the state is read again here. The cast holds
            // because a drill block stood there during the scan in the same queued task.
            if (nearest != null) {
                BlockState state = level.getBlockState(nearest);
                ((ShelterDrillBlock) state.getBlock()).interact(state, level, nearest);
            }
        });
    }
}
