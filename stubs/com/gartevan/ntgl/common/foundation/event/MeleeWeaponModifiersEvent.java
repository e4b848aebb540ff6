// Stand-in for com.gartevan.ntgl.common.foundation.event.MeleeWeaponModifiersEvent (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.common.foundation.event;

public class MeleeWeaponModifiersEvent {
}
