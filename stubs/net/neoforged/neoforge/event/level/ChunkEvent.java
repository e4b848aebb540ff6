// Stand-in for net.neoforged.neoforge.event.level.ChunkEvent (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.event.level;

public class ChunkEvent {
}
