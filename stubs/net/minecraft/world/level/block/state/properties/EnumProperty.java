// Stand-in for Minecraft's EnumProperty: some constants of an enum.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> clazz, List<T> values) {
        super(name, clazz);
        // Minecraft throws on empty or same-named values; no check here.
        this.values = List.copyOf(values);
    }

    @SafeVarargs
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> clazz, T... values) {
        return new EnumProperty<>(name, clazz, List.of(values.length == 0 ? clazz.getEnumConstants() : values));
    }

    @Override
    public List<T> getPossibleValues() {
        return values;
    }
}
