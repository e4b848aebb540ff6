// Stand-in for net.neoforged.neoforge.event.entity.EntityJoinLevelEvent (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.event.entity;

public class EntityJoinLevelEvent {
}
