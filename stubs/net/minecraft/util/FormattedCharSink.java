// Stand-in for net.minecraft.util.FormattedCharSink: receives the styled code points of a FormattedCharSequence.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
    boolean accept(int position, Style style, int codePoint);
}
