// Stand-in for FML's ModConfig: the config types and the file each one is kept in.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP;

        public String extension() {
            return name().toLowerCase();
        }
    }
}
