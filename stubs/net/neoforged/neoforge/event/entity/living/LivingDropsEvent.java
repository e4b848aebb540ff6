// Stand-in for net.neoforged.neoforge.event.entity.living.LivingDropsEvent (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.event.entity.living;

public class LivingDropsEvent {
}
