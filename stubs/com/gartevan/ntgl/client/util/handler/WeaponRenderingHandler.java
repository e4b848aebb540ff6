// Stand-in for com.gartevan.ntgl.client.util.handler.WeaponRenderingHandler (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.client.util.handler;

public class WeaponRenderingHandler {
}
