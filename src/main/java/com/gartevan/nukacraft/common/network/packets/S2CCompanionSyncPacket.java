/*
 * Copies a companion entity's backpack slots and its hidden-weapon stack into a packet on the
 * server, writes them with CODEC, and on the client writes them back into the companion that has
 * the same network id. The encoder and decoder must keep the same field order: the entity id as a
 * fixed int, a varint slot count, that many stacks, then the hidden weapon. The handler moves its
 * work to the client main thread and drops the packet without effect when no matching companion is
 * loaded.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.entity.custom.CompanionEntity;
import com.gartevan.nukacraft.common.network.PacketHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server-to-client copy of a companion's backpack and hidden weapon, sent before its menu opens so
 * the screen shows them.
 */
public class S2CCompanionSyncPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<S2CCompanionSyncPacket> TYPE = PacketHandler.createPacket("s2c_companion_sync_packet");
    public static final StreamCodec<RegistryFriendlyByteBuf, S2CCompanionSyncPacket> CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeInt(msg.entityId);
                buf.writeVarInt(msg.backpack.size());
                for (ItemStack stack : msg.backpack) {
                    // OPTIONAL_STREAM_CODEC is used because backpack slots are often empty; the
                    // plain ItemStack stream codec rejects empty stacks.
                    ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, stack);
                }
                ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, msg.hiddenWeapon);
            },
            buf -> {
                int entityId = buf.readInt();
                int size = buf.readVarInt();
                List<ItemStack> backpack = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    backpack.add(ItemStack.OPTIONAL_STREAM_CODEC.decode(buf));
                }
                return new S2CCompanionSyncPacket(entityId, backpack, ItemStack.OPTIONAL_STREAM_CODEC.decode(buf));
            }
    );

    private final int entityId;
    private final List<ItemStack> backpack;
    private final ItemStack hiddenWeapon;

    public S2CCompanionSyncPacket(CompanionEntity companion) {
        this.entityId = companion.getId();
        this.backpack = new ArrayList<>();
        for (int i = 0; i < companion.getBackpack().getSlots(); i++) {
            // Each stack is copied so that later changes to the live inventory cannot alter what
            // this packet carries before it is encoded.
            this.backpack.add(companion.getBackpack().getStackInSlot(i).copy());
        }
        this.hiddenWeapon = companion.getHiddenWeapon().copy();
    }

    public S2CCompanionSyncPacket(int entityId, List<ItemStack> backpack, ItemStack hiddenWeapon) {
        this.entityId = entityId;
        this.backpack = backpack;
        this.hiddenWeapon = hiddenWeapon;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final S2CCompanionSyncPacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var level = Minecraft.getInstance().level;
            if (level != null && level.getEntity(message.entityId) instanceof CompanionEntity companion) {
                // Stops at the smaller of the sent and local slot counts, so with 27 sent stacks
                // and 18 client slots only slots 0 to 17 are written and the rest are ignored.
                for (int i = 0; i < message.backpack.size() && i < companion.getBackpack().getSlots(); i++) {
                    companion.getBackpack().setStackInSlot(i, message.backpack.get(i));
                }
                companion.setHiddenWeapon(message.hiddenWeapon);
            }
        });
    }
}
