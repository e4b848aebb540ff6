// Stand-in for com.gartevan.ntgl.common.network.ServerPlayHandler (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.common.network;

public class ServerPlayHandler {
}
