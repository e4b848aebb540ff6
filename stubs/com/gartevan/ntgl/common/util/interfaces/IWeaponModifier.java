// Stand-in for com.gartevan.ntgl.common.util.interfaces.IWeaponModifier (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.common.util.interfaces;

public class IWeaponModifier {
}
