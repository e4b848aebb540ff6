// Stand-in for NeoForge's IModInfo: a mod's metadata.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
    String getDisplayName();
}
