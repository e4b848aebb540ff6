// Stand-in for com.gartevan.ntgl.common.foundation.entity.throwable.ThrowableGrenadeEntity (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.common.foundation.entity.throwable;

public class ThrowableGrenadeEntity {
}
