/*
 * Ships one named group of tags from server to client, where each tag key maps to a list of entry
 * locations. encode writes the group id, the number of tags and, for each tag, its key followed by
 * a count-prefixed list of entries. decode rebuilds a HashMap of ArrayLists from that layout, and
 * handle stores the result in CustomTagManager.TAGS under the id on the main thread.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.data.tags.CustomTagManager;
import com.gartevan.nukacraft.common.data.utils.Resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class S2CSyncTagsPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<S2CSyncTagsPacket>
            TYPE = new CustomPacketPayload.Type<>(Resources.nukaResource("s2c_sync_tags_packet"));
    public static final StreamCodec<RegistryFriendlyByteBuf, S2CSyncTagsPacket> CODEC = StreamCodec.of(
            (buf, msg) -> encode(buf, msg),
            buf -> decode(buf)
    );

    private String id;
    private Map<ResourceLocation, List<ResourceLocation>> tags;

    public S2CSyncTagsPacket() {
    }

    public S2CSyncTagsPacket(String id, Map<ResourceLocation, List<ResourceLocation>> tags) {
        this.id = id;
        this.tags = tags;
    }

    public static void encode(RegistryFriendlyByteBuf buf, S2CSyncTagsPacket message) {
        buf.writeUtf(message.id);
        // Sizes are fixed four-byte ints rather than varints, so decode must read them with
        // readInt to stay aligned. For example, one tag holding two entries writes the id, int 1,
        // the key, int 2, then both entries.
        buf.writeInt(message.tags.size());
        message.tags.forEach((key, values) -> {
            buf.writeResourceLocation(key);
            buf.writeInt(values.size());
            values.forEach(buf::writeResourceLocation);
        });
    }

    public static S2CSyncTagsPacket decode(RegistryFriendlyByteBuf buf) {
        String id = buf.readUtf();
        int size = buf.readInt();
        final Map<ResourceLocation, List<ResourceLocation>> tags = new HashMap<>();

        for (int i = 0; i < size; i++) {
            ResourceLocation key = buf.readResourceLocation();
            int listSize = buf.readInt();
            final List<ResourceLocation> values = new ArrayList<>();
            for (int j = 0; j < listSize; j++) {
                values.add(buf.readResourceLocation());
            }
            // If the stream repeats a key, the later list replaces the earlier one in the HashMap.
            tags.put(key, values);
        }
        return new S2CSyncTagsPacket(id, tags);
    }

    public static void handle(final S2CSyncTagsPacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> CustomTagManager.TAGS.put(message.id, message.tags));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
