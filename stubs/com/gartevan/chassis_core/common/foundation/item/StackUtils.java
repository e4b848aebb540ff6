// Stand-in for chassis_core's StackUtils: the variant name (e.g. "clean") a chassis part stack carries.
package com.gartevan.chassis_core.common.foundation.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class StackUtils {
    private static final String VARIANT = "Variant";

    /** The stack's variant, or null when it has none. */
    public static String getVariant(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data != null && data.contains(VARIANT) ? data.copyTag().getString(VARIANT) : null;
    }

    public static void setVariant(ItemStack stack, String variant) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString(VARIANT, variant));
    }
}
