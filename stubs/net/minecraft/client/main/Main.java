// Stand-in for Minecraft's launcher: loads the mods, opens a single-player world with one player,
// runs a few ticks and prints what the mods registered.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Main {
    private static boolean started;

    /**
     * The args are ignored in this stub, whereas Minecraft's launcher parses them as command-line
     * options and runs until the game closes rather than for a fixed twenty ticks.
     */
    public static void main(String[] args) {
        Minecraft minecraft = start();
        for (int i = 0; i < 20; i++) {
            minecraft.tick();
        }
        System.out.println(report());
        minecraft.destroy();
    }

    /** Loads the mods and opens the world once per JVM; returns the client session. */
    public static synchronized Minecraft start() {
        ModLoader.load();
        Minecraft minecraft = Minecraft.getInstance();
        if (!started) {
            started = true;
            minecraft.openWorld("Dev");
        }
        return minecraft;
    }

    /** What each loaded mod registered: its ids per registry. */
    public static String report() {
        StringBuilder out = new StringBuilder();
        for (ModContainer container : ModList.get().getSortedMods()) {
            String modId = container.getModId();
            out.append("Loaded mod ").append(container.getModId()).append(" (configs ").append(container.getConfigs().keySet()).append(")\n");
            for (Registry<?> registry : BuiltInRegistries.all()) {
                var ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).map(ResourceLocation::toString).toList();
                if (!ids.isEmpty()) {
                    out.append("  ").append(registry.key().location()).append(" (").append(ids.size()).append("): ").append(String.join(", ", ids)).append('\n');
                }
            }
            var payloads = PayloadRegistrar.PAYLOADS.keySet().stream().filter(id -> id.getNamespace().equals(modId)).map(ResourceLocation::toString).toList();
            if (!payloads.isEmpty()) {
                out.append("  payloads (").append(payloads.size()).append("): ").append(String.join(", ", payloads)).append('\n');
            }
            var keys = java.util.Arrays.stream(Minecraft.getInstance().options.keyMappings).map(net.minecraft.client.KeyMapping::getName).filter(name -> name.contains("." + modId + ".")).toList();
            if (!keys.isEmpty()) {
                out.append("  key mappings (").append(keys.size()).append("): ").append(String.join(", ", keys)).append('\n');
            }
            var layers = Minecraft.getInstance().gui.getLayers().keySet().stream().filter(id -> id.getNamespace().equals(modId)).map(ResourceLocation::toString).toList();
            if (!layers.isEmpty()) {
                out.append("  gui layers (").append(layers.size()).append("): ").append(String.join(", ", layers)).append('\n');
            }
            var menus = BuiltInRegistries.registry(net.minecraft.core.registries.Registries.MENU);
            var screens = net.minecraft.client.gui.screens.MenuScreens.getScreens().entrySet().stream()
                    .filter(e -> modId.equals(menus.getKey(e.getKey()).getNamespace()))
                    .map(e -> menus.getKey(e.getKey()) + " -> " + net.minecraft.client.gui.screens.MenuScreens.screenName(e.getValue())).toList();
            if (!screens.isEmpty()) {
                out.append("  screens (").append(screens.size()).append("): ").append(String.join(", ", screens)).append('\n');
            }
            var particles = Minecraft.getInstance().particleEngine.getProviderIds().stream().filter(id -> id.getNamespace().equals(modId)).map(ResourceLocation::toString).toList();
            if (!particles.isEmpty()) {
                out.append("  particle providers (").append(particles.size()).append("): ").append(String.join(", ", particles)).append('\n');
            }
        }
        return out.toString();
    }
}
