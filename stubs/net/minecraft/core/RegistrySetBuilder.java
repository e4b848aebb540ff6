// Stand-in for Minecraft's RegistrySetBuilder: registries filled by bootstraps, as data generation builds them.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
    }

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    /** The keys of the registries this builder fills, in order. */
    public List<? extends ResourceKey<? extends Registry<?>>> getEntryKeys() {
        return entries.stream().map(Entry::key).toList();
    }

    /**
     * Runs the bootstraps in the order they were added, each into a new registry. Their lookups see the
     * registries built so far, then the base: a bootstrap that looks up another registry's entries is
     * added after it.
     */
    public HolderLookup.Provider build(HolderLookup.Provider base) {
        Map<ResourceKey<?>, MappedRegistry<?>> built = new LinkedHashMap<>();
        HolderLookup.Provider provider = new HolderLookup.Provider() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
                MappedRegistry<T> registry = (MappedRegistry<T>) built.get(registryKey);
                return registry != null ? Optional.of(HolderLookup.RegistryLookup.of(registry)) : base.lookup(registryKey);
            }
        };
        for (Entry<?> entry : entries) {
            run(entry, built, provider);
        }
        return provider;
    }

    private static <T> void run(Entry<T> entry, Map<ResourceKey<?>, MappedRegistry<?>> built, HolderLookup.Provider provider) {
        MappedRegistry<T> registry = new MappedRegistry<>(entry.key());
        built.put(entry.key(), registry);
        entry.bootstrap().run(new BootstrapContext<>() {
            @Override
            public Holder.Reference<T> register(ResourceKey<T> key, T value) {
                registry.register(key.location(), value);
                return registry.getHolder(key.location()).orElseThrow();
            }

            @Override
            public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                // Throws for a registry whose bootstrap runs later; Minecraft's builder hands out
                // holders and binds them once every bootstrap has run.
                return provider.lookupOrThrow(registryKey);
            }
        });
    }
}
