// Stand-in for Minecraft's NonNullList: a fixed-size list that holds a default instead of null.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;

public class NonNullList<E> extends AbstractList<E> {
    private final Object[] items;
    private final E defaultValue;

    private NonNullList(int size, E defaultValue) {
        this.items = new Object[size];
        this.defaultValue = defaultValue;
        Arrays.fill(items, defaultValue);
    }

    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        return new NonNullList<>(size, defaultValue);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    @SuppressWarnings("unchecked")
    public E set(int index, E value) {
        E old = (E) items[index];
        // A null becomes the default value here, where Minecraft's NonNullList throws on null.
        items[index] = value == null ? defaultValue : value;
        return old;
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public void clear() {
        Arrays.fill(items, defaultValue);
    }
}
