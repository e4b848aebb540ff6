// Stand-in for net.minecraft.client.gui.narration.NarrationElementOutput: receives narration text (unused by the stand-in).
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void add(NarratedElementType type, Component contents);

    enum NarratedElementType {
        TITLE, POSITION, HINT, USAGE
    }
}
