// Stand-in for net.minecraft.ChatFormatting (skeleton: members are added as the build needs them).
package net.minecraft;

public enum ChatFormatting {
}
