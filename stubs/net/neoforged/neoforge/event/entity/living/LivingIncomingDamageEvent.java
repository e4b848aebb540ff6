// Stand-in for net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.event.entity.living;

public class LivingIncomingDamageEvent {
}
