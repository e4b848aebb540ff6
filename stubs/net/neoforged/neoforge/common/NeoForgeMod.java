// Stand-in for NeoForgeMod: NeoForge's own registered things the mod names.
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.neoforged.neoforge.fluids.FluidType;

public class NeoForgeMod {
    /**
     * Unkeyed direct holders here; NeoForge registers these fluid types.
     */
    public static final Holder<FluidType> WATER_TYPE = Holder.direct(new FluidType("water"));
    public static final Holder<FluidType> LAVA_TYPE = Holder.direct(new FluidType("lava"));
}
