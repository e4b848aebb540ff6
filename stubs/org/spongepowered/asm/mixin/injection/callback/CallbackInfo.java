// Stand-in for org.spongepowered.asm.mixin.injection.callback.CallbackInfo (skeleton: members are added as the build needs them).
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
}
