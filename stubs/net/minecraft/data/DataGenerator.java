// Stand-in for Minecraft's DataGenerator: the providers of a data run and the folder they write to.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataGenerator {
    private final Path rootOutputFolder;
    private final PackOutput vanillaPackOutput;
    private final Map<String, DataProvider> providersToRun = new LinkedHashMap<>();

    public DataGenerator(Path rootOutputFolder) {
        this.rootOutputFolder = rootOutputFolder;
        this.vanillaPackOutput = new PackOutput(rootOutputFolder);
    }

    public PackOutput getPackOutput() {
        return vanillaPackOutput;
    }

    /** Adds the provider if run is true; two providers may not share a name. */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run && providersToRun.putIfAbsent(provider.getName(), provider) != null) {
            throw new IllegalStateException("Duplicate provider: " + provider.getName());
        }
        return provider;
    }

    public <T extends DataProvider> T addProvider(boolean run, DataProvider.Factory<T> factory) {
        return addProvider(run, factory.create(vanillaPackOutput));
    }

    public Map<String, DataProvider> getProvidersView() {
        return Collections.unmodifiableMap(providersToRun);
    }

    /** Runs every provider in the order added; a provider's failure ends the run. */
    public void run() {
        for (DataProvider provider : providersToRun.values()) {
            provider.run(CachedOutput.NO_CACHE).join();
        }
    }

    public Path getRootOutputFolder() {
        return rootOutputFolder;
    }
}
