// Stand-in for net.neoforged.neoforge.client.event.ScreenEvent (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.client.event;

public class ScreenEvent {
}
