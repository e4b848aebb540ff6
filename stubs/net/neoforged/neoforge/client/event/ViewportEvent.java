// Stand-in for net.neoforged.neoforge.client.event.ViewportEvent (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.client.event;

public class ViewportEvent {
}
