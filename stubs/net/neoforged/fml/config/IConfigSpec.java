// Stand-in for FML's IConfigSpec: a spec that the loader binds to its file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    /** Binds the spec to its file, reading the values already written there. */
    void load(Path file);
}
