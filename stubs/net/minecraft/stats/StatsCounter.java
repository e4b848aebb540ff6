// Stand-in for net.minecraft.stats.StatsCounter: a player's statistic values.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatsCounter {
    protected final Map<Stat<?>, Integer> stats = new HashMap<>();

    public void increment(net.minecraft.world.entity.player.Player player, Stat<?> stat, int amount) {
        // Sums can wrap past Integer.MAX_VALUE here; the game caps them there.
        setValue(player, stat, getValue(stat) + amount);
    }

    public void setValue(net.minecraft.world.entity.player.Player player, Stat<?> stat, int value) {
        stats.put(stat, value);
    }

    public int getValue(Stat<?> stat) {
        return stats.getOrDefault(stat, 0);
    }

    /** Copies every value of another counter (the server's, when the client asks for statistics). */
    public void copyFrom(StatsCounter other) {
        stats.clear();
        stats.putAll(other.stats);
    }
}
