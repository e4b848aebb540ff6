// Stand-in for Minecraft's FriendlyByteBuf: the game's wire encodings (VarInt, UTF, ids, enums) over a netty buffer.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;

import io.netty.buffer.ByteBuf;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public ByteBuf unwrap() {
        return source;
    }

    public int readableBytes() {
        return source.readableBytes();
    }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf writeLong(long value) {
        source.writeLong(value);
        return this;
    }

    public long readLong() {
        return source.readLong();
    }

    public FriendlyByteBuf writeByte(int value) {
        source.writeByte(value);
        return this;
    }

    public byte readByte() {
        return source.readByte();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public FriendlyByteBuf writeFloat(float value) {
        source.writeFloat(value);
        return this;
    }

    public float readFloat() {
        return source.readFloat();
    }

    public FriendlyByteBuf writeDouble(double value) {
        source.writeDouble(value);
        return this;
    }

    public double readDouble() {
        return source.readDouble();
    }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & -128) != 0) {
            source.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new IllegalArgumentException("VarInt too big");
            }
            byte b = source.readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) {
                return value;
            }
        }
    }

    /**
     * There is no length limit here; the game throws on strings longer than 32767 characters.
     */
    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        byte[] bytes = new byte[readVarInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) {
        return writeUtf(id.toString());
    }

    public ResourceLocation readResourceLocation() {
        return ResourceLocation.parse(readUtf());
    }

    public FriendlyByteBuf writeEnum(Enum<?> value) {
        return writeVarInt(value.ordinal());
    }

    public <T extends Enum<T>> T readEnum(Class<T> type) {
        return type.getEnumConstants()[readVarInt()];
    }

    public FriendlyByteBuf writeUUID(UUID id) {
        writeLong(id.getMostSignificantBits());
        return writeLong(id.getLeastSignificantBits());
    }

    public UUID readUUID() {
        return new UUID(readLong(), readLong());
    }

    public <T> void writeCollection(Collection<T> values, BiConsumer<? super FriendlyByteBuf, T> writer) {
        writeVarInt(values.size());
        values.forEach(v -> writer.accept(this, v));
    }

    public <T> List<T> readList(Function<? super FriendlyByteBuf, T> reader) {
        int size = readVarInt();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(reader.apply(this));
        }
        return list;
    }

    public boolean isReadable() {
        return source.isReadable();
    }

    /** Writes a compound tag in the binary NBT layout (type id, then payload); null writes an end marker. */
    public FriendlyByteBuf writeNbt(net.minecraft.nbt.Tag tag) {
        if (tag == null) {
            writeByte(0);
            return this;
        }
        writeByte(tag.getId());
        writeNbtPayload(tag);
        return this;
    }

    /**
     * Here lengths are VarInts, every list element carries its own type byte, and no end tag
     * closes a compound; the game's NBT format uses unsigned-short string lengths, one element
     * type per list and a closing end tag, so these bytes differ from the game's.
     */
    private void writeNbtPayload(net.minecraft.nbt.Tag tag) {
        switch (tag.getId()) {
            case net.minecraft.nbt.Tag.TAG_BYTE -> writeByte(((net.minecraft.nbt.NumericTag) tag).getAsByte());
            case net.minecraft.nbt.Tag.TAG_INT -> writeInt(((net.minecraft.nbt.NumericTag) tag).getAsInt());
            case net.minecraft.nbt.Tag.TAG_LONG -> writeLong(((net.minecraft.nbt.NumericTag) tag).getAsLong());
            case net.minecraft.nbt.Tag.TAG_FLOAT -> writeFloat(((net.minecraft.nbt.NumericTag) tag).getAsFloat());
            case net.minecraft.nbt.Tag.TAG_DOUBLE -> writeDouble(((net.minecraft.nbt.NumericTag) tag).getAsDouble());
            case net.minecraft.nbt.Tag.TAG_STRING -> writeUtf(tag.getAsString());
            case net.minecraft.nbt.Tag.TAG_INT_ARRAY -> {
                int[] values = ((net.minecraft.nbt.IntArrayTag) tag).getAsIntArray();
                writeVarInt(values.length);
                for (int value : values) {
                    writeInt(value);
                }
            }
            case net.minecraft.nbt.Tag.TAG_LIST -> {
                net.minecraft.nbt.ListTag list = (net.minecraft.nbt.ListTag) tag;
                writeVarInt(list.size());
                for (net.minecraft.nbt.Tag element : list) {
                    writeNbt(element);
                }
            }
            case net.minecraft.nbt.Tag.TAG_COMPOUND -> {
                net.minecraft.nbt.CompoundTag compound = (net.minecraft.nbt.CompoundTag) tag;
                writeVarInt(compound.size());
                for (String key : compound.getAllKeys()) {
                    writeUtf(key);
                    writeNbt(compound.get(key));
                }
            }
            // Short, byte-array and long-array tags throw here; the game writes every NBT type.
            default -> throw new IllegalArgumentException("Unsupported tag type " + tag.getId());
        }
    }

    /** Reads what writeNbt wrote; null for the end marker. */
    public net.minecraft.nbt.CompoundTag readNbt() {
        net.minecraft.nbt.Tag tag = readAnyNbt();
        // A non-compound tag gives null here; the game throws a decoder exception.
        return tag instanceof net.minecraft.nbt.CompoundTag compound ? compound : null;
    }

    private net.minecraft.nbt.Tag readAnyNbt() {
        byte type = readByte();
        return switch (type) {
            case 0 -> null;
            case net.minecraft.nbt.Tag.TAG_BYTE -> net.minecraft.nbt.ByteTag.valueOf(readByte());
            case net.minecraft.nbt.Tag.TAG_INT -> net.minecraft.nbt.IntTag.valueOf(readInt());
            case net.minecraft.nbt.Tag.TAG_LONG -> net.minecraft.nbt.LongTag.valueOf(readLong());
            case net.minecraft.nbt.Tag.TAG_FLOAT -> net.minecraft.nbt.FloatTag.valueOf(readFloat());
            case net.minecraft.nbt.Tag.TAG_DOUBLE -> net.minecraft.nbt.DoubleTag.valueOf(readDouble());
            case net.minecraft.nbt.Tag.TAG_STRING -> net.minecraft.nbt.StringTag.valueOf(readUtf());
            case net.minecraft.nbt.Tag.TAG_INT_ARRAY -> {
                int[] values = new int[readVarInt()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = readInt();
                }
                yield new net.minecraft.nbt.IntArrayTag(values);
            }
            case net.minecraft.nbt.Tag.TAG_LIST -> {
                net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
                int size = readVarInt();
                for (int i = 0; i < size; i++) {
                    list.add(readAnyNbt());
                }
                yield list;
            }
            case net.minecraft.nbt.Tag.TAG_COMPOUND -> {
                net.minecraft.nbt.CompoundTag compound = new net.minecraft.nbt.CompoundTag();
                int size = readVarInt();
                for (int i = 0; i < size; i++) {
                    String key = readUtf();
                    compound.put(key, readAnyNbt());
                }
                yield compound;
            }
            default -> throw new IllegalArgumentException("Unsupported tag type " + type);
        };
    }

    /**
     * This writes three ints (12 bytes); the game packs the position into one long.
     */
    public FriendlyByteBuf writeBlockPos(net.minecraft.core.BlockPos pos) {
        writeInt(pos.getX());
        writeInt(pos.getY());
        writeInt(pos.getZ());
        return this;
    }

    public net.minecraft.core.BlockPos readBlockPos() {
        return new net.minecraft.core.BlockPos(readInt(), readInt(), readInt());
    }

    /** Copies the readable bytes of another buffer into this one. */
    /** Copies the readable bytes of another buffer (ByteBuf.writeBytes in the game, which FriendlyByteBuf extends). */
    public FriendlyByteBuf writeBytes(FriendlyByteBuf other) {
        source.writeBytes(other.source, other.source.readerIndex(), other.source.readableBytes());
        return this;
    }
}
