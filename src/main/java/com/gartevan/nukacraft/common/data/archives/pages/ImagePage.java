package com.gartevan.nukacraft.common.data.archives.pages;

/**
 * A page with a title, a description and a picture. The image is a base name under
 * {@code textures/gui/pipboy/archives/}, without the ".png".
 */
public class ImagePage extends Page {
    private final String image;

    public ImagePage(String title, String description, String image) {
        super(title, description);
        this.image = image;
    }

    /**
     * Only the base name, without folder or ".png".
     */
    public String getImage() {
        return image;
    }
}
