// Stand-in for Minecraft's LootContext: here only the entities a loot condition can name.
package net.minecraft.world.level.storage.loot;

public class LootContext {
    public enum EntityTarget {
        THIS,
        ATTACKER,
        DIRECT_ATTACKER,
        ATTACKING_PLAYER
    }
}
