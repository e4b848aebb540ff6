// Stand-in for net.neoforged.neoforge.event.entity.player.PlayerContainerEvent (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.event.entity.player;

public class PlayerContainerEvent {
}
