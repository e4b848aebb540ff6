// Stand-in for com.mojang.blaze3d.platform.InputConstants: key types and keys named by GLFW code, with their translation names.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public static final int UNKNOWN_CODE = -1;
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(UNKNOWN_CODE);
    public static final int PRESS = GLFW.GLFW_PRESS;
    public static final int RELEASE = GLFW.GLFW_RELEASE;
    public static final int REPEAT = GLFW.GLFW_REPEAT;

    public static Key getKey(int keyCode, int scanCode) {
        return keyCode == UNKNOWN_CODE ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
    }

    public static Key getKey(String name) {
        // Only keys already made by getOrCreate are found in this stub; Minecraft also builds a
        // key from a name that has a type prefix and a number, such as key.mouse.4.
        for (Type type : Type.values()) {
            for (Key key : type.keys.values()) {
                if (key.getName().equals(name)) {
                    return key;
                }
            }
        }
        throw new IllegalArgumentException("Unknown key name: " + name);
    }

    public enum Type {
        KEYSYM("key.keyboard"), SCANCODE("scancode"), MOUSE("key.mouse");

        private final String prefix;
        private final Map<Integer, Key> keys = new HashMap<>();

        Type(String prefix) {
            this.prefix = prefix;
        }

        public Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, v -> new Key(keyName(this, v), this, v));
        }

        private static String keyName(Type type, int value) {
            if (value == UNKNOWN_CODE) {
                return "key.keyboard.unknown";
            }
            if (type == MOUSE) {
                return switch (value) {
                    case 0 -> "key.mouse.left";
                    case 1 -> "key.mouse.right";
                    case 2 -> "key.mouse.middle";
                    default -> "key.mouse." + (value + 1);
                };
            }
            if (type == SCANCODE) {
                return "scancode." + value;
            }
            return "key.keyboard." + keyboardName(value);
        }

        private static String keyboardName(int code) {
            if (code >= GLFW.GLFW_KEY_A && code <= GLFW.GLFW_KEY_Z) {
                return String.valueOf((char) ('a' + code - GLFW.GLFW_KEY_A));
            }
            if (code >= GLFW.GLFW_KEY_0 && code <= GLFW.GLFW_KEY_9) {
                return String.valueOf((char) ('0' + code - GLFW.GLFW_KEY_0));
            }
            if (code >= GLFW.GLFW_KEY_F1 && code <= GLFW.GLFW_KEY_F25) {
                return "f" + (code - GLFW.GLFW_KEY_F1 + 1);
            }
            return switch (code) {
                case GLFW.GLFW_KEY_SPACE -> "space";
                case GLFW.GLFW_KEY_ESCAPE -> "escape";
                case GLFW.GLFW_KEY_ENTER -> "enter";
                case GLFW.GLFW_KEY_TAB -> "tab";
                case GLFW.GLFW_KEY_BACKSPACE -> "backspace";
                case GLFW.GLFW_KEY_DELETE -> "delete";
                case GLFW.GLFW_KEY_LEFT -> "left";
                case GLFW.GLFW_KEY_RIGHT -> "right";
                case GLFW.GLFW_KEY_UP -> "up";
                case GLFW.GLFW_KEY_DOWN -> "down";
                case GLFW.GLFW_KEY_LEFT_SHIFT -> "left.shift";
                case GLFW.GLFW_KEY_RIGHT_SHIFT -> "right.shift";
                case GLFW.GLFW_KEY_LEFT_CONTROL -> "left.control";
                case GLFW.GLFW_KEY_RIGHT_CONTROL -> "right.control";
                case GLFW.GLFW_KEY_LEFT_ALT -> "left.alt";
                case GLFW.GLFW_KEY_RIGHT_ALT -> "right.alt";
                // Keys not listed above get a code-number name in this stub, while Minecraft
                // registers named translation keys for many more keys, such as the keypad and page
                // keys.
                default -> "code." + code;
            };
        }
    }

    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        /** The key's short display name: the last part of its translation name, upper-cased. */
        public String getDisplayName() {
            // Minecraft's Key.getDisplayName returns a translated Component, while this stub
            // builds an upper-cased String from the name, so key.keyboard.left.shift gives LEFT
            // SHIFT.
            String shortName = name.startsWith("key.keyboard.") ? name.substring("key.keyboard.".length())
                    : name.startsWith("key.mouse.") ? "mouse " + name.substring("key.mouse.".length()) : name;
            return shortName.replace('.', ' ').toUpperCase();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
