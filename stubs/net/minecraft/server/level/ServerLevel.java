// Stand-in for Minecraft's ServerLevel: the integrated server's overworld.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level implements net.minecraft.world.level.ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    // ---- entities (issue 5): lookup by UUID, ServerLevelAccessor ----
    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public net.minecraft.world.entity.Entity getEntity(java.util.UUID uuid) {
        return entities.stream().filter(e -> e.getUUID().equals(uuid) && !e.isRemoved()).findFirst().orElse(null);
    }

    /** Takes a player out of the level at once (a respawn replaces it). */
    public void removePlayerImmediately(ServerPlayer player, net.minecraft.world.entity.Entity.RemovalReason reason) {
        player.remove(reason);
        entities.remove(player);
    }

    public java.util.List<net.minecraft.server.level.ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof net.minecraft.server.level.ServerPlayer).map(e -> (net.minecraft.server.level.ServerPlayer) e).toList();
    }

    /** Adds the entity unless EntityJoinLevelEvent is cancelled, then tells it it joined. */
    @Override
    public boolean addFreshEntity(net.minecraft.world.entity.Entity entity) {
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.EntityJoinLevelEvent(entity, this)).isCanceled()) {
            return false;
        }
        super.addFreshEntity(entity);
        entity.onAddedToLevel();
        return true;
    }

    /** Particles are not drawn; the count the game would send is returned. */
    public <T extends net.minecraft.core.particles.ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }
}
