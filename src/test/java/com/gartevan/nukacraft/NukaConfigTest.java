/*
 * Checks that the client config reads a file the user wrote before start, falls back to defaults
 * for missing or mistyped values, and saves a change without losing the user's own settings.
 */
package com.gartevan.nukacraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.neoforged.fml.loading.FMLPaths;

class NukaConfigTest {
    @Test
    void clientConfigReadsTheUsersFileAndSavesBack() throws Exception {
        Path file = FMLPaths.CONFIGDIR.get().resolve("nukacraft-client.toml");
        Files.createDirectories(file.getParent());
        // One valid boolean, one string where a boolean belongs, and every other key left out.
        Files.writeString(file, "#written by the user\nuseFalloutHUD = true\nrenderCompassHUD = \"maybe\"\n");

        Main.start();

        assertTrue(NukaConfig.CLIENT.useFalloutHUD.get());
        // This key is absent from the file, so its default applies.
        assertFalse(NukaConfig.CLIENT.useFalloutStorageUI.get());
        assertTrue(NukaConfig.CLIENT.renderCompassHUD.get(), "a value that is no boolean reads as the default");
        assertTrue(NukaConfig.CLIENT.renderEnemyHealthBar.get());

        NukaConfig.CLIENT.renderCompassHUD.set(false);
        NukaConfig.saveClientConfig();
        String saved = Files.readString(file);
        assertTrue(saved.contains("renderCompassHUD = false"), saved);
        assertTrue(saved.contains("useFalloutHUD = true"), saved);
    }
}
