package com.gartevan.nukacraft.common.data.archives;

import com.gartevan.nukacraft.common.data.archives.pages.Page;

import java.util.List;

/**
 * One archive listed on the Pip-Boy's DATA/ARCHIVES tab: its name (a translation key) and its
 * pages in reading order.
 */
public class PipBoyArchives {
    private final String name;
    private final List<Page> entries;

    public PipBoyArchives(String name, List<Page> entries) {
        this.name = name;
        // Immutable copy: later changes to the caller's list are not seen, and a null page throws.
        this.entries = List.copyOf(entries);
    }

    public String getName() {
        return name;
    }

    public List<Page> getEntries() {
        return entries;
    }
}
