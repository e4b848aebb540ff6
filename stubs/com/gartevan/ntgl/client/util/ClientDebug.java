// Stand-in for com.gartevan.ntgl.client.util.ClientDebug (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.client.util;

public class ClientDebug {
}
