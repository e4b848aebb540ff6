// Stand-in for com.gartevan.ntgl.common.network.message.weapon.C2SMessageShoot (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.common.network.message.weapon;

public class C2SMessageShoot {
}
