// Stand-in for ntgl's WeaponMode: the fire mode a shot is made in.
package com.gartevan.ntgl.common.data.holders;

public enum WeaponMode {
    PRIMARY
}
