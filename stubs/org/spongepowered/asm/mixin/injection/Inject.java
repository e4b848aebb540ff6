// Stand-in for org.spongepowered.asm.mixin.injection.Inject (skeleton: members are added as the build needs them).
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
}
