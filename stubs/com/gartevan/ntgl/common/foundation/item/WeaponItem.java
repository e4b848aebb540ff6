// Stand-in for com.gartevan.ntgl.common.foundation.item.WeaponItem (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.common.foundation.item;

public class WeaponItem {
}
