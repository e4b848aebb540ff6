// Stand-in for net.minecraft.util.FormattedCharSequence (skeleton: members are added as the build needs them).
package net.minecraft.util;

public class FormattedCharSequence {
}
