// Stand-in for net.minecraft.client.gui.components.events.GuiEventListener (skeleton: members are added as the build needs them).
package net.minecraft.client.gui.components.events;

public class GuiEventListener {
}
