// Stand-in for net.neoforged.neoforge.event.tick.PlayerTickEvent (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.event.tick;

public class PlayerTickEvent {
}
