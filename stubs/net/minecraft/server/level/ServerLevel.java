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

    /** The game's default randomTickSpeed: random positions ticked per 16x16x16 section each tick. */
    private static final int RANDOM_TICK_SPEED = 3;

    /** One tick: the level's tick, then the random ticks of the sections that hold blocks, as the game's chunk tick does. */
    @Override
    public void tick() {
        super.tick();
        java.util.Set<net.minecraft.core.BlockPos> sections = new java.util.LinkedHashSet<>();
        // Here every section that holds a block gets random ticks, where the game ticks only
        // chunks near a player.
        for (net.minecraft.core.BlockPos pos : blockPositions()) {
            sections.add(new net.minecraft.core.BlockPos(pos.getX() & ~15, pos.getY() & ~15, pos.getZ() & ~15));
        }
        for (net.minecraft.core.BlockPos section : sections) {
            for (int i = 0; i < RANDOM_TICK_SPEED; i++) {
                net.minecraft.core.BlockPos pos = section.offset(random.nextInt(16), random.nextInt(16), random.nextInt(16));
                net.minecraft.world.level.block.state.BlockState state = getBlockState(pos);
                if (state.isRandomlyTicking()) {
                    state.randomTick(this, pos, random);
                }
            }
        }
    }

    // ---- lookup by UUID, ServerLevelAccessor ----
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
        // Returns the count asked for; the game returns how many players the particles were sent
        // to.
        return count;
    }

    /** Positions whose state changed since the client last took them (the chunk holders' changed blocks). */
    private final java.util.Set<net.minecraft.core.BlockPos> changedBlocks = new java.util.LinkedHashSet<>();

    /** Sets the state as a level does and notes the position, so the change goes to the client. */
    @Override
    public boolean setBlock(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, int flags) {
        boolean changed = super.setBlock(pos, state, flags);
        if (changed) {
            changedBlocks.add(pos.immutable());
        }
        return changed;
    }

    /** The positions changed since the last call, as the block update packets carry them; the list is emptied. */
    public java.util.List<net.minecraft.core.BlockPos> takeChangedBlocks() {
        if (changedBlocks.isEmpty()) {
            return java.util.List.of();
        }
        java.util.List<net.minecraft.core.BlockPos> changed = java.util.List.copyOf(changedBlocks);
        changedBlocks.clear();
        return changed;
    }
}
