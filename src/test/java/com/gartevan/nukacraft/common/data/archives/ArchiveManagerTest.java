/*
 * Starts the game client and checks what the archive manager loads. It should yield exactly one
 * archive, the handbook. Repeated calls should return the same list object. The handbook's three
 * pages should come in file order: two text pages, then one image page.
 */
package com.gartevan.nukacraft.common.data.archives;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import com.gartevan.nukacraft.common.data.archives.pages.ImagePage;
import com.gartevan.nukacraft.common.data.archives.pages.Page;
import com.gartevan.nukacraft.common.data.archives.pages.TextPage;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class ArchiveManagerTest {
    @Test
    void theShippedArchiveIsReadInFileOrderWithTextAndImagePages() {
        Main.start();
        List<PipBoyArchives> archives = ArchiveManager.getArchivesMap();

        assertEquals(1, archives.size());
        // The same instance must come back on a second call, so the list is kept after the first
        // load rather than rebuilt on each call.
        assertSame(archives, ArchiveManager.getArchivesMap());
        PipBoyArchives handbook = archives.get(0);
        assertEquals("Your's Vault-Tec Handbook", handbook.getName());

        List<Page> pages = handbook.getEntries();
        assertEquals(3, pages.size());
        assertInstanceOf(TextPage.class, pages.get(0));
        assertEquals("Welcome to Your's Vault", pages.get(0).getTitle());
        assertInstanceOf(TextPage.class, pages.get(1));
        ImagePage image = assertInstanceOf(ImagePage.class, pages.get(2));
        // This rules out an image page also being treated as a text page.
        assertFalse(pages.get(2) instanceof TextPage);
        assertEquals("vault_boy", image.getImage());
    }
}
