// Stand-in for Minecraft's DataComponentType: the key of one typed value an ItemStack may carry.
package net.minecraft.core.component;

public interface DataComponentType<T> {
    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    /** The codecs are kept by name only: the stand-in saves and syncs no components but damage. */
    class Builder<T> {
        public Builder<T> persistent(com.mojang.serialization.Codec<T> codec) {
            return this;
        }

        public Builder<T> networkSynchronized(net.minecraft.network.codec.StreamCodec<? super net.minecraft.network.RegistryFriendlyByteBuf, T> streamCodec) {
            return this;
        }

        public DataComponentType<T> build() {
            return new DataComponentType<>() {
            };
        }
    }
}
