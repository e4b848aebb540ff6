// Stand-in for com.gartevan.ntgl.client.render.hud.WeaponHud (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.client.render.hud;

public class WeaponHud {
}
