// Stand-in for Minecraft's FeatureFlags: the registry of feature flags.
package net.minecraft.world.flag;

import java.util.Set;

public class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry(Set.of("minecraft:vanilla"));

    public record FeatureFlagRegistry(Set<String> names) {
        public FeatureFlagSet allFlags() {
            return new FeatureFlagSet(names);
        }
    }
}
