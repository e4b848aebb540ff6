// Stand-in for Minecraft's HolderLookup: the registries' lookup handed to serialisation.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
