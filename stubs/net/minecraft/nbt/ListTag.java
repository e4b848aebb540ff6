// Stand-in for Minecraft's ListTag: an ordered list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() {
        return TAG_LIST;
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(t -> copy.add(t.copy()));
        return copy;
    }

    public CompoundTag getCompound(int index) {
        return index >= 0 && index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public String getString(int index) {
        return index >= 0 && index < size() ? get(index).getAsString() : "";
    }

    public int getInt(int index) {
        // Any numeric tag is read here; the game gives 0 unless the element is an int tag.
        return index >= 0 && index < size() && get(index) instanceof NumericTag n ? n.getAsInt() : 0;
    }
}
