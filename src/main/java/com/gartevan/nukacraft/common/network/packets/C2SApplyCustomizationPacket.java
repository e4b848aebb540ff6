/*
 * Client-to-server edit of power armor parts in the station. The codec writes the slot list as
 * varints, then the type and then the value string. On the main thread the handler acts only if
 * the player's open menu is a PowerArmorStationMenu. It checks for the required item on paint and
 * rust requests, then, for each listed station slot that holds a stack, applies the change through
 * PowerArmorStateHalper and marks the slot changed. hasItem only checks that the item is present
 * and does not use it up.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.data.utils.PowerArmorStateHalper;
import com.gartevan.nukacraft.common.foundation.container_menu.PowerArmorStationMenu;
import com.gartevan.nukacraft.common.foundation.items.misc.IndustrialAbraxoItem;
import com.gartevan.nukacraft.common.foundation.items.misc.PaintJobItem;
import com.gartevan.nukacraft.common.network.PacketHandler;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server customization of power armor parts in the open station: the same change the
 * client already made to its copies, applied to the listed menu slots. The value is an id, a
 * six-digit RRGGBB colour, "true"/"false" for rust, or empty for removals.
 */
public class C2SApplyCustomizationPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2SApplyCustomizationPacket> TYPE = PacketHandler.createPacket("c2s_apply_customization_packet");
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SApplyCustomizationPacket> CODEC = StreamCodec.of(
            (buf, msg) -> {
                // The slot list is written as a count followed by varints, and the decoder reads
                // it back in the same order.
                buf.writeCollection(msg.menuSlots, (b, slot) -> b.writeVarInt(slot));
                buf.writeEnum(msg.type);
                buf.writeUtf(msg.value);
            },
            buf -> new C2SApplyCustomizationPacket(buf.readList(b -> b.readVarInt()), buf.readEnum(Type.class), buf.readUtf())
    );

    /**
     * writeEnum sends the ordinal, so the order of these constants must match on client and
     * server.
     */
    public enum Type {
        TRIM, DECAL, TRIM_COLOR, EYES_COLOR, DECAL_COLOR, BASE_COLOR, RUST, REMOVE_TRIM, REMOVE_DECAL
    }

    private final List<Integer> menuSlots;
    private final Type type;
    private final String value;

    public C2SApplyCustomizationPacket(List<Integer> menuSlots, Type type, String value) {
        this.menuSlots = menuSlots;
        this.type = type;
        this.value = value;
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final C2SApplyCustomizationPacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            // If the player has closed or switched menus by the time the packet is handled,
            // nothing is changed.
            if (!(player.containerMenu instanceof PowerArmorStationMenu menu)) return;
            // Painting needs a paint job and de-rusting an industrial cleaner, unless creative.
            boolean paint = message.type == Type.TRIM_COLOR || message.type == Type.EYES_COLOR
                    || message.type == Type.DECAL_COLOR || message.type == Type.BASE_COLOR;
            if (paint && !hasItem(player, PaintJobItem.class)) return;
            // The cleaner is required for every RUST request, whether the value is true or false;
            // TRIM, DECAL and the two removals need no item.
            if (message.type == Type.RUST && !hasItem(player, IndustrialAbraxoItem.class)) return;

            // An empty slot list changes nothing, and a slot listed twice has the change applied
            // twice.
            for (int slot : message.menuSlots) {
                // Only the station's own slots (after the 36 player slots) can be changed.
                if (slot < 36 || slot >= menu.slots.size()) continue;
                // Example: with 40 slots in the menu, slots 36 to 39 are edited, while 35 or 40 is
                // skipped.
                ItemStack stack = menu.slots.get(slot).getItem();
                if (stack.isEmpty()) continue;
                switch (message.type) {
                    case TRIM -> PowerArmorStateHalper.setTrim(stack, ResourceLocation.parse(message.value));
                    case DECAL -> PowerArmorStateHalper.setDecal(stack, ResourceLocation.parse(message.value));
                    // The value is parsed as base 16, so "FF0000" becomes 16711680, the integer
                    // handed to the setter.
                    case TRIM_COLOR -> PowerArmorStateHalper.setTrimColor(stack, Integer.parseInt(message.value, 16));
                    case EYES_COLOR -> PowerArmorStateHalper.setEyesColor(stack, Integer.parseInt(message.value, 16));
                    case DECAL_COLOR -> PowerArmorStateHalper.setDecalColor(stack, Integer.parseInt(message.value, 16));
                    case BASE_COLOR -> PowerArmorStateHalper.setBaseColor(stack, Integer.parseInt(message.value, 16));
                    // Boolean.parseBoolean gives true only for "true" in any letter case; any
                    // other string, including an empty one, gives false.
                    case RUST -> PowerArmorStateHalper.setRust(stack, Boolean.parseBoolean(message.value));
                    case REMOVE_TRIM -> PowerArmorStateHalper.removeTrim(stack);
                    case REMOVE_DECAL -> PowerArmorStateHalper.removeDecal(stack);
                }
                // Marking the slot changed passes the edit on to the container that owns the
                // stack.
                menu.slots.get(slot).setChanged();
            }
        });
    }

    /**
     * Creative players always pass. Otherwise it scans every inventory slot, including armor and
     * offhand, for an item of the given class or a subclass of it.
     */
    private static boolean hasItem(Player player, Class<? extends Item> itemClass) {
        if (player.isCreative()) return true;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (itemClass.isInstance(player.getInventory().getItem(i).getItem())) return true;
        }
        return false;
    }
}
