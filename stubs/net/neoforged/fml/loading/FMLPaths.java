// Stand-in for FML's paths: the run folder (system property fml.gameDir, default "run") and its config folder.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        Path game = Path.of(System.getProperty("fml.gameDir", "run")).toAbsolutePath();
        return relative.isEmpty() ? game : game.resolve(relative);
    }
}
