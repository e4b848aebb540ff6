// Stand-in for com.gartevan.ntgl.common.data.holders.WeaponMode (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.common.data.holders;

public class WeaponMode {
}
