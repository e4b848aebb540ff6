// Stand-in for net.minecraft.network.chat.CommonComponents (skeleton: members are added as the build needs them).
package net.minecraft.network.chat;

public class CommonComponents {

    public static final Component GUI_DONE = Component.translatable("gui.done");
}
