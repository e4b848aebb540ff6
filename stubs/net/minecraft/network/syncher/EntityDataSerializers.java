// Stand-in for Minecraft's EntityDataSerializers: the kinds of synched entity values.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

/**
 * Serializers here only copy values; the game's also encode them for the network.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> BYTE = EntityDataSerializer.of(v -> v);
    public static final EntityDataSerializer<Integer> INT = EntityDataSerializer.of(v -> v);
    public static final EntityDataSerializer<Float> FLOAT = EntityDataSerializer.of(v -> v);
    public static final EntityDataSerializer<String> STRING = EntityDataSerializer.of(v -> v);
    public static final EntityDataSerializer<Boolean> BOOLEAN = EntityDataSerializer.of(v -> v);
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = EntityDataSerializer.of(ItemStack::copy);
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = EntityDataSerializer.of(v -> v);
}
