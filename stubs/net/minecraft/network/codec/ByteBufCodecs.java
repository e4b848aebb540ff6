// Stand-in for Minecraft's ByteBufCodecs: stream codecs for plain values (over the stand-in's FriendlyByteBuf, not netty's buffer).
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
}
