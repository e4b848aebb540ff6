// Stand-in for org.spongepowered.asm.mixin.Unique (skeleton: members are added as the build needs them).
package org.spongepowered.asm.mixin;

public @interface Unique {
}
