// Stand-in for Minecraft's CommonComponents: shared GUI texts (button captions).
package net.minecraft.network.chat;

public class CommonComponents {

    public static final Component GUI_DONE = Component.translatable("gui.done");
}
