/*
 * Applies a holotape colour to the sender's Pip-Boy on the server. The codec packs the NbtColor
 * into an int with toRgb and rebuilds it with fromRgb, then sends the shell and screen flags.
 * handle checks each flag on its own and calls the matching PipBoyUtils setter for the player.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.client.helpers.NbtColor;
import com.gartevan.nukacraft.common.data.utils.PipBoyUtils;
import com.gartevan.nukacraft.common.network.PacketHandler;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server choice from a coloured holotape: its colour becomes the Pip-Boy shell colour,
 * the screen colour, or both. The colour travels as packed RGB.
 */
public class C2SHolotapeColorPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2SHolotapeColorPacket> TYPE = PacketHandler.createPacket("c2s_holotape_color_packet");
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SHolotapeColorPacket> CODEC = StreamCodec.of(
            (buf, msg) -> {
                // The two booleans are read back in argument order, shell before screen, so this
                // write order must stay the same.
                buf.writeInt(msg.color.toRgb());
                buf.writeBoolean(msg.applyShell);
                buf.writeBoolean(msg.applyScreen);
            },
            buf -> new C2SHolotapeColorPacket(NbtColor.fromRgb(buf.readInt()), buf.readBoolean(), buf.readBoolean())
    );

    private final NbtColor color;
    private final boolean applyShell;
    private final boolean applyScreen;

    public C2SHolotapeColorPacket(NbtColor color, boolean applyShell, boolean applyScreen) {
        this.color = color;
        this.applyShell = applyShell;
        this.applyScreen = applyScreen;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final C2SHolotapeColorPacket message, final IPayloadContext ctx) {
        // The setters run on the main thread through enqueueWork.
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            // Both flags true sets both colours; both false does nothing at all.
            if (message.applyShell) PipBoyUtils.setShellColor(message.color, player);
            if (message.applyScreen) PipBoyUtils.setScreenColor(message.color, player);
        });
    }
}
