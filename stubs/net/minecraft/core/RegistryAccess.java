// Stand-in for Minecraft's RegistryAccess: the registries as the world sees them.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
