// Stand-in for FML's ModContainer: the mod's id, its own event bus and its registered configs.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final Map<ModConfig.Type, IConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    /** Binds the spec to {@code config/<modid>-<type>.toml}, reading what the user wrote there. */
    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        configs.put(type, spec);
        // Every type loads at once from config/; NeoForge loads server configs per world, when the
        // server starts.
        spec.load(FMLPaths.CONFIGDIR.get().resolve(modId + "-" + type.extension() + ".toml"));
    }

    public Map<ModConfig.Type, IConfigSpec> getConfigs() {
        return configs;
    }

    /** The mod's metadata, its display name read from META-INF/neoforge.mods.toml. */
    public net.neoforged.neoforgespi.language.IModInfo getModInfo() {
        return () -> {
            try (java.io.InputStream in = ModContainer.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
                if (in != null) {
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?m)^\\s*displayName\\s*=\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                    if (m.find()) {
                        return m.group(1);
                    }
                }
            } catch (java.io.IOException ignored) {
            }
            return modId;
        };
    }
}
