// Stand-in for org.spongepowered.asm.mixin.Shadow (skeleton: members are added as the build needs them).
package org.spongepowered.asm.mixin;

public @interface Shadow {
}
