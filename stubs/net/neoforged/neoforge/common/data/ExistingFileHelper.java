// Stand-in for NeoForge's ExistingFileHelper: the packs and mods whose files a data run may refer to.
package net.neoforged.neoforge.common.data;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class ExistingFileHelper {
    private final List<Path> existingPacks;
    private final Set<String> existingMods;
    private final boolean enable;

    /**
     * Stored but never searched, unlike NeoForge's file lookups.
     */
    public ExistingFileHelper(Collection<Path> existingPacks, Set<String> existingMods, boolean enable) {
        this.existingPacks = List.copyOf(existingPacks);
        this.existingMods = Set.copyOf(existingMods);
        this.enable = enable;
    }

    public boolean isEnabled() {
        return enable;
    }
}
