// Stand-in for com.gartevan.ntgl.client.event.GunHudEvent (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.client.event;

public class GunHudEvent {
}
