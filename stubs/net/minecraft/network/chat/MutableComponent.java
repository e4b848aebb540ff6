// Stand-in for Minecraft's MutableComponent: a component that more text can be appended to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    @Override
    public String getString() {
        // The args never enter the text here; the game puts them into the translated string.
        StringBuilder out = new StringBuilder(text != null ? text : key);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override
    public String toString() {
        return getString();
    }

    private final java.util.List<net.minecraft.ChatFormatting> formats = new java.util.ArrayList<>();

    /** Adds a colour or style to the text (the stand-in keeps it; nothing is drawn). */
    public MutableComponent withStyle(net.minecraft.ChatFormatting... formatting) {
        formats.addAll(java.util.List.of(formatting));
        return this;
    }

    public java.util.List<net.minecraft.ChatFormatting> getFormats() {
        return formats;
    }
}
