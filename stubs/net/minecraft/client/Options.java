// Stand-in for net.minecraft.client.Options: the client's key mappings (vanilla ones the mod reads, plus the registered ones).
package net.minecraft.client;

import java.util.Arrays;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    /**
     * Only inventory here; Minecraft lists all vanilla keys.
     */
    public KeyMapping[] keyMappings = new KeyMapping[] {keyInventory};

    /** Adds a registered mapping to the client's list, as RegisterKeyMappingsEvent does. */
    public void addKeyMapping(KeyMapping mapping) {
        keyMappings = Arrays.copyOf(keyMappings, keyMappings.length + 1);
        keyMappings[keyMappings.length - 1] = mapping;
    }

    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
