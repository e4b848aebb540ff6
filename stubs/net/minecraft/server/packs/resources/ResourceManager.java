// Stand-in for Minecraft's ResourceManager: the data packs' files, here the data/ folders on the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** Files under {@code data/<namespace>/<path>/}, keyed by namespace and path within the namespace. */
    Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);

    /** The data folders of every class path root (the mod's resources among them). */
    ResourceManager CLASSPATH = (path, filter) -> {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources("data"))) {
                // Jar roots are skipped, so only data folders on disk are read; the game reads
                // packs of any kind.
                if (!"file".equals(url.getProtocol())) continue;
                Path data = Path.of(url.toURI());
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path ns : (Iterable<Path>) namespaces::iterator) {
                        Path dir = ns.resolve(path);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            files.filter(Files::isRegularFile).forEach(f -> {
                                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString(),
                                        ns.relativize(f).toString().replace('\\', '/'));
                                if (filter.test(id)) found.put(id, new Resource(f));
                            });
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    };

    /** The file at that location, if a pack has it. */
    default java.util.Optional<Resource> getResource(ResourceLocation location) {
        String path = location.getPath();
        String dir = path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : "";
        return java.util.Optional.ofNullable(listResources(dir, location::equals).get(location));
    }
}
