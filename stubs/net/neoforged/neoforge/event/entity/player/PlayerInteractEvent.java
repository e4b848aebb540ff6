// Stand-in for net.neoforged.neoforge.event.entity.player.PlayerInteractEvent (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.event.entity.player;

public class PlayerInteractEvent {
}
