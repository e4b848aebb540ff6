// Stand-in for com.gartevan.ntgl.client.registry.WeaponRegistry (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.client.registry;

public class WeaponRegistry {
}
