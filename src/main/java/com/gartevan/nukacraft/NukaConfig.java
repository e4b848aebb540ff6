/*
 * Builds the client, common and server config specs once in the static block, each paired with the
 * holder object whose constructor defined its entries. Client entries toggle the stylized storage
 * UI and HUD, the compass HUD and the enemy health bar; common defines nothing, and server only
 * opens and closes an empty section. saveClientConfig writes the client spec back out.
 */
package com.gartevan.nukacraft;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class NukaConfig {
    static final ModConfigSpec clientSpec;
    public static final Client CLIENT;

    static final ModConfigSpec commonSpec;
    public static final Common COMMON;

    static final ModConfigSpec serverSpec;
    public static final Server SERVER;

    static {
        // configure runs the constructor on a fresh builder and returns both the filled holder and
        // the finished spec, so the holder's values read from that spec.
        final Pair<Client, ModConfigSpec> clientSpecPair = new ModConfigSpec.Builder().configure(Client::new);
        clientSpec = clientSpecPair.getRight();
        CLIENT = clientSpecPair.getLeft();

        final Pair<Common, ModConfigSpec> commonSpecPair = new ModConfigSpec.Builder().configure(Common::new);
        commonSpec = commonSpecPair.getRight();
        COMMON = commonSpecPair.getLeft();

        final Pair<Server, ModConfigSpec> serverSpecPair = new ModConfigSpec.Builder().configure(Server::new);
        serverSpec = serverSpecPair.getRight();
        SERVER = serverSpecPair.getLeft();
    }

    public static class Client {
        public final ModConfigSpec.BooleanValue useFalloutStorageUI;
        public final ModConfigSpec.BooleanValue useFalloutHUD;
        public final ModConfigSpec.BooleanValue renderCompassHUD;
        public final ModConfigSpec.BooleanValue renderEnemyHealthBar;

        public Client(ModConfigSpec.Builder builder) {
            // Defaults are false for the two stylized replacements and true for the compass and
            // the health bar.
            useFalloutStorageUI = builder
                    .comment("If enabled, replaces standard storages UI with fallout stylized one")
                    .define("useFalloutStorageUI", false);

            useFalloutHUD = builder
                    .comment("If enabled, replaces standard player HUD with fallout stylized one")
                    .define("useFalloutHUD", false);

            renderCompassHUD = builder
                    .comment("If enabled, renders compass HUD")
                    .define("renderCompassHUD", true);

            renderEnemyHealthBar = builder
                    .comment("If enabled, renders enemy health bar")
                    .define("renderEnemyHealthBar", true);
        }
    }

    public static class Common {
        public Common(ModConfigSpec.Builder builder) {
        }
    }

    public static class Server {
        public Server(ModConfigSpec.Builder builder) {
            // The push must be matched by a pop, or later entries would land inside this section.
            builder.push("server");
            builder.pop();
        }
    }

    public static void saveClientConfig() {
        clientSpec.save();
    }
}
