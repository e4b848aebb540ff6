// Stand-in for net.minecraft.client.resources.language.I18n: translation lookup; no language files are loaded, so a key stands for itself.
package net.minecraft.client.resources.language;

import java.util.IllegalFormatException;

public class I18n {
    public static String get(String key, Object... args) {
        try {
            return String.format(key, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + key;
        }
    }

    public static boolean exists(String key) {
        return false;
    }
}
