// Stand-in for net.neoforged.neoforge.common.NeoForgeMod (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.common;

public class NeoForgeMod {
}
