package com.gartevan.nukacraft.common.data.archives.pages;

/**
 * A page of text only: a title and a description.
 */
public class TextPage extends Page {
    /**
     * Adds nothing to Page; the type itself marks a page without an image.
     */
    public TextPage(String title, String description) {
        super(title, description);
    }
}
