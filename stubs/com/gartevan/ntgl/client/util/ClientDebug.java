// Stand-in for ntgl's ClientDebug: two tweakable offsets used while laying out screens.
package com.gartevan.ntgl.client.util;

public class ClientDebug {
    public static int X = 0;
    public static int Y = 0;
}
