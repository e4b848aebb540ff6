// Stand-in for chassis_core's Pos2I: a slot's x and y in a menu.
package com.gartevan.chassis_core.common.util;

public record Pos2I(int x, int y) {
}
