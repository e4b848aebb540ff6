/*
 * Reads and writes a power armour part's looks as keys in the stack's CUSTOM_DATA component, and
 * its rust state through the chassis variant that StackUtils keeps. Reads work on a copy of the
 * custom data tag and return null or -1 when a key is absent. Writes go through CustomData.update,
 * which edits a copy and stores it back on the stack. Trim and decal hold resource ids as strings;
 * the four colours hold 24-bit RGB ints.
 */
package com.gartevan.nukacraft.common.data.utils;

import com.gartevan.chassis_core.common.foundation.item.StackUtils;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.jetbrains.annotations.Nullable;

/**
 * A power armour part's looks, kept in the stack's custom data: trim, decal (the emblem and the
 * decal are one datum), their colours, the eyes and base colours (-1 = unpainted) and rust, which
 * is the part's chassis variant ("rusty" or "clean").
 */
public class PowerArmorStateHalper {
    private static final String TRIM = "Trim";
    private static final String DECAL = "Decal";
    private static final String BASE_COLOR = "BaseColor";
    private static final String TRIM_COLOR = "TrimColor";
    private static final String EYES_COLOR = "EyesColor";
    private static final String DECAL_COLOR = "DecalColor";
    private static final String RUSTY = "rusty";
    private static final String CLEAN = "clean";

    private static CompoundTag tag(ItemStack stack) {
        // copyTag returns a copy, so reading never alters the stack; a stack without custom data
        // reads as an empty tag.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    @Nullable
    private static ResourceLocation getId(ItemStack stack, String key) {
        CompoundTag tag = tag(stack);
        // A stored string that does not parse as an id reads as null, the same as no trim or
        // decal.
        return tag.contains(key) ? ResourceLocation.tryParse(tag.getString(key)) : null;
    }

    private static int getColor(ItemStack stack, String key) {
        CompoundTag tag = tag(stack);
        // An absent key reads as -1, a value a stored colour never has, because setColor keeps
        // only the low 24 bits.
        return tag.contains(key) ? tag.getInt(key) : -1;
    }

    private static void setColor(ItemStack stack, String key, int rgb) {
        // Keeps only RGB: 0xFF123456 is stored as 0x123456, and -1 becomes 0xFFFFFF.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt(key, rgb & 0xFFFFFF));
    }

    private static void remove(ItemStack stack, String key) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.remove(key));
    }

    @Nullable
    public static ResourceLocation getTrim(ItemStack stack) {
        return getId(stack, TRIM);
    }

    @Nullable
    public static ResourceLocation getDecal(ItemStack stack) {
        return getId(stack, DECAL);
    }

    public static void setTrim(ItemStack stack, ResourceLocation trim) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString(TRIM, trim.toString()));
    }

    public static void setDecal(ItemStack stack, ResourceLocation decal) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString(DECAL, decal.toString()));
    }

    public static void removeTrim(ItemStack stack) {
        remove(stack, TRIM);
    }

    public static void removeDecal(ItemStack stack) {
        remove(stack, DECAL);
    }

    public static int getBaseColor(ItemStack stack) {
        return getColor(stack, BASE_COLOR);
    }

    public static int getTrimColor(ItemStack stack) {
        return getColor(stack, TRIM_COLOR);
    }

    public static int getEyesColor(ItemStack stack) {
        return getColor(stack, EYES_COLOR);
    }

    public static int getDecalColor(ItemStack stack) {
        return getColor(stack, DECAL_COLOR);
    }

    public static void setBaseColor(ItemStack stack, int rgb) {
        setColor(stack, BASE_COLOR, rgb);
    }

    public static void setTrimColor(ItemStack stack, int rgb) {
        setColor(stack, TRIM_COLOR, rgb);
    }

    public static void setEyesColor(ItemStack stack, int rgb) {
        setColor(stack, EYES_COLOR, rgb);
    }

    public static void setDecalColor(ItemStack stack, int rgb) {
        setColor(stack, DECAL_COLOR, rgb);
    }

    public static boolean getRust(ItemStack stack) {
        // Only the variant "rusty" counts as rust; "clean", any other variant or no variant at all
        // reads as false.
        return RUSTY.equals(StackUtils.getVariant(stack));
    }

    /** Sets or clears the rust; true if the part changed. */
    public static boolean setRust(ItemStack stack, boolean rust) {
        // Skips the write only when a variant is set and already matches. A part with no variant
        // that is asked to be clean gets "clean" written and returns true.
        if (getRust(stack) == rust && StackUtils.getVariant(stack) != null) {
            return false;
        }
        // Replaces whatever variant the part had with exactly one of the two values.
        StackUtils.setVariant(stack, rust ? RUSTY : CLEAN);
        return true;
    }
}
