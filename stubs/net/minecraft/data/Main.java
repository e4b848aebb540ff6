// Stand-in for Minecraft's data generator entry: {@code --output <dir>} (default "generated"), {@code --server}, {@code --client}, {@code --all}, {@code --mod <id>}.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;

import net.neoforged.neoforge.data.loading.DatagenModLoader;

public class Main {
    public static void main(String[] args) {
        Path output = Path.of("generated");
        boolean server = false;
        boolean client = false;
        Set<String> mods = new LinkedHashSet<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--output" -> output = Path.of(args[++i]);
                case "--server" -> server = true;
                case "--client" -> client = true;
                case "--all" -> server = client = true;
                case "--mod" -> mods.add(args[++i]);
                // Options that the game's generator accepts, such as --reports, --validate or
                // --dev, throw here, and --all sets only the server and client flags.
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        DatagenModLoader.begin(mods, output, server, client);
        System.out.println("Data written to " + output.toAbsolutePath());
    }
}
