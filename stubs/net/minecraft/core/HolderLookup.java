// Stand-in for Minecraft's HolderLookup: the registries' lookup handed to serialisation.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
        /** The lookup of one registry; empty when this provider does not hold it. */
        default <T> java.util.Optional<RegistryLookup<T>> lookup(net.minecraft.resources.ResourceKey<? extends Registry<? extends T>> registryKey) {
            // Minecraft leaves this method abstract; here a provider that doesn't override it
            // holds no registry at all.
            return java.util.Optional.empty();
        }

        default <T> RegistryLookup<T> lookupOrThrow(net.minecraft.resources.ResourceKey<? extends Registry<? extends T>> registryKey) {
            return this.<T>lookup(registryKey).orElseThrow(() -> new IllegalStateException("Registry " + registryKey.location() + " not found"));
        }

        /** A provider over the given registries. */
        static Provider create(java.util.stream.Stream<RegistryLookup<?>> lookups) {
            java.util.Map<net.minecraft.resources.ResourceKey<?>, RegistryLookup<?>> byKey = new java.util.LinkedHashMap<>();
            lookups.forEach(l -> byKey.put(l.key(), l));
            return new Provider() {
                @Override
                @SuppressWarnings("unchecked")
                public <T> java.util.Optional<RegistryLookup<T>> lookup(net.minecraft.resources.ResourceKey<? extends Registry<? extends T>> registryKey) {
                    return java.util.Optional.ofNullable((RegistryLookup<T>) byKey.get(registryKey));
                }
            };
        }
    }

    /** The holders of one registry, as a lookup sees them. */
    interface RegistryLookup<T> extends HolderGetter<T> {
        net.minecraft.resources.ResourceKey<? extends Registry<? extends T>> key();

        java.util.stream.Stream<Holder.Reference<T>> listElements();

        /** A lookup over a registry of the stand-in. */
        static <T> RegistryLookup<T> of(Registry<T> registry) {
            return new RegistryLookup<>() {
                @Override
                public net.minecraft.resources.ResourceKey<? extends Registry<? extends T>> key() {
                    return registry.key();
                }

                @Override
                public java.util.stream.Stream<Holder.Reference<T>> listElements() {
                    return registry.keySet().stream().map(id -> registry.getHolder(id).orElseThrow());
                }

                @Override
                public java.util.Optional<Holder.Reference<T>> get(net.minecraft.resources.ResourceKey<T> key) {
                    return registry.getHolder(key.location());
                }
            };
        }
    }
}
