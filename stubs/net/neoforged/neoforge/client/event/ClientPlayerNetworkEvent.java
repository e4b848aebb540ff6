// Stand-in for net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.client.event;

public class ClientPlayerNetworkEvent {
}
