// Stand-in for org.spongepowered.asm.mixin.injection.At (skeleton: members are added as the build needs them).
package org.spongepowered.asm.mixin.injection;

public @interface At {
}
