// Stand-in for Minecraft's IntArrayTag (UUIDs are kept as four ints).
package net.minecraft.nbt;

/**
 * Record equality compares array references, unlike the game's comparison by contents.
 */
public record IntArrayTag(int[] value) implements Tag {
    public int[] getAsIntArray() {
        return value;
    }

    @Override
    public byte getId() {
        return TAG_INT_ARRAY;
    }

    @Override
    public Tag copy() {
        return new IntArrayTag(value.clone());
    }
}
