// Stand-in for com.gartevan.ntgl.common.data.config.weapon.AmmoConfig (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.common.data.config.weapon;

public class AmmoConfig {
}
