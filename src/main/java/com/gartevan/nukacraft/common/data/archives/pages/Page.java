package com.gartevan.nukacraft.common.data.archives.pages;

/**
 * One page of a Pip-Boy archive. Title and description are translation keys (or plain text,
 * which a missing translation shows as is).
 */
public abstract class Page {
    private final String title;
    private final String description;

    /**
     * Abstract; the archive loader builds pages through TextPage or ImagePage.
     */
    protected Page(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
