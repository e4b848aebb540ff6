// Stand-in for FML's mod loading: finds the @Mod class, builds it with its mod bus, registers the
// @EventBusSubscriber classes, then posts the registration, setup and client events on the mod bus.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final List<String> FIRST_REGISTRIES = List.of("minecraft:block", "minecraft:fluid", "minecraft:entity_type", "minecraft:item");
    private static boolean loaded;

    /** Loads every mod found beside the stand-in once per JVM; later calls do nothing. */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        List<Class<?>> classes = scan();
        for (Class<?> modClass : classes) {
            Mod mod = modClass.getAnnotation(Mod.class);
            // The annotation's dist is not checked, where FML skips a mod class not meant for the
            // running side.
            if (mod != null) {
                construct(modClass, mod.value(), classes);
            }
        }
        // The author's libraries are not loaded as mods here; ntgl's client part registers its HUD layer first, as it would.
        com.gartevan.ntgl.client.render.hud.WeaponHud.registerLayer(new net.neoforged.neoforge.client.event.RegisterGuiLayersEvent(net.minecraft.client.Minecraft.getInstance().gui));
        // Each mod gets every event, client setup included, before the next mod gets any, unlike
        // FML, which posts each stage to all mods in turn.
        for (ModContainer container : ModList.get().mods.values()) {
            IEventBus bus = container.getEventBus();
            List<Registry<?>> registries = new ArrayList<>(BuiltInRegistries.all());
            registries.sort(Comparator.comparingInt(r -> {
                int i = FIRST_REGISTRIES.indexOf(r.key().location().toString());
                return i < 0 ? FIRST_REGISTRIES.size() : i;
            }));
            registries.forEach(r -> bus.post(new RegisterEvent(r)));
            bus.post(new net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent());
            bus.post(new net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent());
            bus.post(new FMLCommonSetupEvent());
            bus.post(new RegisterPayloadHandlersEvent());
            // Client events are posted with no side check, where FML fires them only on the
            // client.
            bus.post(new net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent(net.minecraft.client.Minecraft.getInstance().options));
            bus.post(new net.neoforged.neoforge.client.event.RegisterGuiLayersEvent(net.minecraft.client.Minecraft.getInstance().gui));
            bus.post(new net.neoforged.neoforge.client.event.RegisterMenuScreensEvent());
            bus.post(new net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers());
            bus.post(new net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent(net.minecraft.client.Minecraft.getInstance().particleEngine));
            bus.post(new FMLClientSetupEvent());
        }
    }

    /** Posts an event on every loaded mod's bus, as FML does for the events it fires later. */
    public static <T extends Event & IModBusEvent> T postModBusEvent(T event) {
        ModList.get().mods.values().forEach(c -> c.getEventBus().post(event));
        return event;
    }

    private static void construct(Class<?> modClass, String modId, List<Class<?>> classes) {
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).allowPerPhasePost().build();
        ModContainer container = new ModContainer(modId, modBus);
        ModList.get().mods.put(modId, container);
        try {
            // Only this parameter list is found; FML also accepts others, such as none or one with
            // Dist.
            Constructor<?> constructor = modClass.getDeclaredConstructor(IEventBus.class, ModContainer.class);
            constructor.setAccessible(true);
            constructor.newInstance(modBus, container);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e);
        }
        String modPackage = modClass.getPackageName();
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            boolean ours = subscriber != null && (subscriber.modid().equals(modId)
                    || subscriber.modid().isEmpty() && type.getName().startsWith(modPackage + "."));
            // The subscriber's dist list is ignored, so a match is registered on either side,
            // where FML skips classes not meant for the running side.
            if (ours) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
    }

    /** Classes beside the stand-in whose bytes name @Mod or @EventBusSubscriber, loaded without initialising them. */
    private static List<Class<?>> scan() {
        Path root;
        try {
            root = Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                if (bytes.contains("Lnet/neoforged/fml/common/Mod;") || bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                    String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                    found.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
