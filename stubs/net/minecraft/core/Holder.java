// Stand-in for Minecraft's Holder: a registry value with its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Holder<T> {
    T value();

    boolean isBound();

    Optional<ResourceKey<T>> unwrapKey();

    default boolean is(ResourceLocation id) {
        return unwrapKey().map(k -> k.location().equals(id)).orElse(false);
    }

    default boolean is(ResourceKey<T> key) {
        return unwrapKey().map(key::equals).orElse(false);
    }

    /** Whether the value is in the tag (only a registry's holders carry the tags bound to them). */
    default boolean is(net.minecraft.tags.TagKey<T> tag) {
        return false;
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
        @Override
        public boolean isBound() {
            return true;
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.empty();
        }
    }

    /** A holder bound to a key of a registry. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private java.util.Set<net.minecraft.tags.TagKey<T>> tags = java.util.Set.of();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public boolean isBound() {
            // Always true in this stub, since a reference gets its value when built; in Minecraft
            // a reference can exist before its value is bound, and then this is false.
            return true;
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        @Override
        public boolean is(net.minecraft.tags.TagKey<T> tag) {
            return tags.contains(tag);
        }

        /** The tags this holder is in, as the registry's tag binding sets them. */
        void bindTags(java.util.Collection<net.minecraft.tags.TagKey<T>> tags) {
            this.tags = java.util.Set.copyOf(tags);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Holder<?> h && h.isBound() && h.value() == value;
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }

    /** The key when the holder has one, else the value. */
    default com.mojang.datafixers.util.Either<ResourceKey<T>, T> unwrap() {
        return unwrapKey().<com.mojang.datafixers.util.Either<ResourceKey<T>, T>>map(com.mojang.datafixers.util.Either::left)
                .orElseGet(() -> com.mojang.datafixers.util.Either.right(value()));
    }
}
