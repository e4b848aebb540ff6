// Stand-in for Minecraft's ServerLevelAccessor: a level seen from the server (the ServerLevel itself here).
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
    ServerLevel getLevel();
}
