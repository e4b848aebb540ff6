// Stand-in for net.neoforged.neoforge.fluids.FluidType (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.fluids;

public class FluidType {
}
