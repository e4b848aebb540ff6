// Stand-in for NeoForge's ModConfigSpec: typed values by path, read from and saved to a small TOML file.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private Path file;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    @Override
    public void load(Path file) {
        this.file = file;
        if (!Files.exists(file)) {
            save();
            return;
        }
        try {
            String section = "";
            for (String raw : Files.readAllLines(file)) {
                String line = raw.strip();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1).strip() + ".";
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                ConfigValue<?> value = values.get(section + line.substring(0, eq).strip());
                if (value != null) {
                    // Everything after the '=' is taken as the value, so a trailing "# note",
                    // which TOML allows, stays in the value text; only whole-line comments are
                    // skipped.
                    value.parse(line.substring(eq + 1).strip());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes every value, grouped by section, back to the bound file. */
    public void save() {
        if (file == null) {
            return;
        }
        Map<String, StringBuilder> sections = new LinkedHashMap<>();
        for (Map.Entry<String, ConfigValue<?>> e : values.entrySet()) {
            int dot = e.getKey().lastIndexOf('.');
            String section = dot < 0 ? "" : e.getKey().substring(0, dot);
            StringBuilder out = sections.computeIfAbsent(section, s -> new StringBuilder(s.isEmpty() ? "" : "[" + s + "]\n"));
            for (String c : e.getValue().comment) {
                out.append("#").append(c).append('\n');
            }
            out.append(e.getKey().substring(dot + 1)).append(" = ").append(e.getValue().format()).append('\n');
        }
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, String.join("\n", sections.values()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            value.comment = comment;
            comment = new String[0];
            List<String> full = new ArrayList<>(path);
            full.add(name);
            values.put(String.join(".", full), value);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(defaultValue));
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(name, new ConfigValue<>(defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, new IntValue(defaultValue, min, max));
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            return Pair.of(holder, build());
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private T value;
        String[] comment = new String[0];

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        /**
         * Gives the default until load has run, while NeoForge's get throws IllegalStateException
         * before its config is loaded.
         */
        public T get() {
            return value;
        }

        public T getDefault() {
            return defaultValue;
        }

        public void set(T value) {
            this.value = value;
        }

        String format() {
            return value instanceof String s ? "\"" + s + "\"" : String.valueOf(value);
        }

        @SuppressWarnings("unchecked")
        void parse(String text) {
            Object parsed;
            if (defaultValue instanceof Boolean) {
                // Only a TOML boolean is kept; anything else is corrected to the default, as NeoForge does.
                parsed = "true".equals(text) ? Boolean.TRUE : "false".equals(text) ? Boolean.FALSE : defaultValue;
            } else if (defaultValue instanceof Integer) {
                // A number that does not parse throws NumberFormatException out of load, while
                // NeoForge corrects a value of the wrong type to its default.
                parsed = Integer.parseInt(text);
            } else if (defaultValue instanceof Long) {
                parsed = Long.parseLong(text);
            } else if (defaultValue instanceof Double) {
                parsed = Double.parseDouble(text);
            } else {
                parsed = text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : text;
            }
            set((T) parsed);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }

        public boolean getAsBoolean() {
            return get();
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(int defaultValue, int min, int max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        public void set(Integer value) {
            super.set(Math.max(min, Math.min(max, value)));
        }

        public int getAsInt() {
            return get();
        }
    }
}
