// Stand-in for Minecraft's Level: its side, game time, seeded random and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public abstract class Level implements LevelAccessor {
    public final boolean isClientSide;
    protected final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    /**
     * A fixed seed makes the rolls repeat between runs in this stub, while Minecraft's level
     * random is unseeded.
     */
    public final RandomSource random = RandomSource.create(42L);

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public long getGameTime() {
        return gameTime;
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        // This stub never refuses an entity and does not check whether it is already present, so
        // adding one twice lists it twice.
        return true;
    }

    public List<? extends Player> players() {
        return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(e -> e.getId() == id).findFirst().orElse(null);
    }

    /** One game tick: time moves on and every entity still in the level ticks. */
    public void tick() {
        gameTime++;
        entities.removeIf(Entity::isRemoved);
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
    }

    public RegistryAccess registryAccess() {
        // This stub always returns an empty registry access, while Minecraft's level gives its
        // full registries.
        return RegistryAccess.EMPTY;
    }

    private final java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> blockStates = new java.util.HashMap<>();
    private final java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.entity.BlockEntity> blockEntities = new java.util.HashMap<>();
    /** Every sound played in this level, in order: the stand-in records sounds instead of playing them. */
    public final List<net.minecraft.sounds.SoundEvent> playedSounds = new ArrayList<>();

    @Override
    public net.minecraft.world.level.block.state.BlockState getBlockState(net.minecraft.core.BlockPos pos) {
        return blockStates.getOrDefault(pos.immutable(), net.minecraft.world.level.block.Blocks.AIR.defaultBlockState());
    }

    /** The positions that hold a block (air is not kept), for the server's random ticks. */
    protected java.util.Set<net.minecraft.core.BlockPos> blockPositions() {
        return blockStates.keySet();
    }

    @Override
    public net.minecraft.world.level.block.entity.BlockEntity getBlockEntity(net.minecraft.core.BlockPos pos) {
        return blockEntities.get(pos.immutable());
    }

    public void setBlockEntity(net.minecraft.world.level.block.entity.BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    public void removeBlockEntity(net.minecraft.core.BlockPos pos) {
        net.minecraft.world.level.block.entity.BlockEntity removed = blockEntities.remove(pos.immutable());
        if (removed != null) {
            removed.setRemoved();
        }
    }

    /** Sets a state: the old block's onRemove, the new block's onPlace (on the server), and its block entity, as a chunk does. */
    @Override
    public boolean setBlock(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, int flags) {
        pos = pos.immutable();
        if (isOutsideBuildHeight(pos)) {
            return false;
        }
        net.minecraft.world.level.block.state.BlockState old = getBlockState(pos);
        if (old == state) {
            return false;
        }
        if (state.isAir()) {
            blockStates.remove(pos);
        } else {
            blockStates.put(pos, state);
        }
        if (!isClientSide) {
            old.onRemove(this, pos, state, (flags & 64) != 0);
        } else if (old.hasBlockEntity() && !old.is(state.getBlock())) {
            removeBlockEntity(pos);
        }
        if (getBlockState(pos) != state) {
            return true;
        }
        if (!isClientSide) {
            state.onPlace(this, pos, old, (flags & 64) != 0);
        }
        if (state.getBlock() instanceof net.minecraft.world.level.block.EntityBlock entityBlock) {
            net.minecraft.world.level.block.entity.BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = entityBlock.newBlockEntity(pos, state);
                if (be != null) {
                    setBlockEntity(be);
                }
            } else {
                be.setBlockState(state);
            }
        }
        if (!isClientSide && (flags & 16) == 0) {
            updateNeighbourShapes(pos, state);
        }
        return true;
    }

    /** Each neighbour of a changed block updates its shape; one that turns to air breaks with its drops, as the game's updateOrDestroy does. */
    private void updateNeighbourShapes(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        for (net.minecraft.core.Direction direction : net.minecraft.core.Direction.values()) {
            net.minecraft.core.BlockPos neighbourPos = pos.relative(direction);
            net.minecraft.world.level.block.state.BlockState neighbour = getBlockState(neighbourPos);
            net.minecraft.world.level.block.state.BlockState updated = neighbour.updateShape(direction.getOpposite(), state, this, neighbourPos, pos);
            if (updated == neighbour) {
                continue;
            }
            if (updated.isAir()) {
                destroyBlock(neighbourPos, true);
            } else {
                setBlock(neighbourPos, updated, 3);
            }
        }
    }

    public boolean removeBlock(net.minecraft.core.BlockPos pos, boolean isMoving) {
        return setBlock(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), 3 | (isMoving ? 64 : 0));
    }

    /** Breaks a block: its drops (its own item) pop out when asked, then the cell becomes air. */
    public boolean destroyBlock(net.minecraft.core.BlockPos pos, boolean dropBlock) {
        net.minecraft.world.level.block.state.BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        if (dropBlock && !isClientSide) {
            net.minecraft.world.level.block.Block.dropResources(state, this, pos);
        }
        // The cell becomes air here even when the block is waterlogged, and no break event fires,
        // while Minecraft keeps the fluid and plays the break effect.
        return setBlock(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), 3);
    }

    @Override
    public int getRawBrightness(net.minecraft.core.BlockPos pos, int skyDarken) {
        // In this stub any stored block above, even glass, gives full darkness and no block emits
        // light, while Minecraft reads its light engine.
        boolean covered = blockStates.keySet().stream().anyMatch(p -> p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY());
        return covered ? 0 : Math.max(0, 15 - skyDarken);
    }

    public void playSound(Player player, net.minecraft.core.BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player player, double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    /** Particles are drawn, so the stand-in shows none. */
    public void addParticle(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, net.minecraft.world.phys.AABB area) {
        // This overload tests the entity's position rather than its bounding box and keeps removed
        // entities, unlike Minecraft and the filtered overload.
        return entities.stream().filter(type::isInstance).filter(e -> area.contains(e.getX(), e.getY(), e.getZ())).map(type::cast).toList();
    }

    private float rainLevel;

    public void setRainLevel(float rainLevel) {
        this.rainLevel = rainLevel;
    }

    public float getRainLevel(float partialTick) {
        return rainLevel;
    }

    public boolean isRaining() {
        return rainLevel > 0.2F;
    }

    public boolean isRainingAt(net.minecraft.core.BlockPos pos) {
        // This stub returns true at every position while it rains, while Minecraft also needs open
        // sky and a biome where rain falls.
        return isRaining();
    }

    /** Biomes by 4x4x4 cell (the stand-in keeps biome ids, not biome data); unset cells are plains. */
    private final java.util.Map<net.minecraft.core.BlockPos, net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome>> biomes = new java.util.HashMap<>();

    public net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> getBiome(net.minecraft.core.BlockPos pos) {
        net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> biome = biomes.get(new net.minecraft.core.BlockPos(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2));
        return biome != null ? biome : biomeHolder(net.minecraft.resources.ResourceLocation.withDefaultNamespace("plains"));
    }

    /** Sets the biome of the 4x4x4 cell around pos, as world generation does. */
    public void setBiome(net.minecraft.core.BlockPos pos, net.minecraft.resources.ResourceLocation biome) {
        biomes.put(new net.minecraft.core.BlockPos(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2), biomeHolder(biome));
    }

    private static net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> biomeHolder(net.minecraft.resources.ResourceLocation id) {
        net.minecraft.resources.ResourceKey<net.minecraft.core.Registry<net.minecraft.world.level.biome.Biome>> registry =
                net.minecraft.resources.ResourceKey.createRegistryKey(net.minecraft.resources.ResourceLocation.withDefaultNamespace("worldgen/biome"));
        return new net.minecraft.core.Holder.Reference<>(net.minecraft.resources.ResourceKey.create(registry, id), null);
    }
    // ---- entity queries, difficulty, sounds ----
    private net.minecraft.world.Difficulty difficulty = net.minecraft.world.Difficulty.NORMAL;

    public net.minecraft.world.Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(net.minecraft.world.Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public net.minecraft.world.DifficultyInstance getCurrentDifficultyAt(net.minecraft.core.BlockPos pos) {
        // Inhabited time is fixed at zero and moon brightness at one half in this stub, while
        // Minecraft reads them from the chunk and the moon phase.
        return new net.minecraft.world.DifficultyInstance(difficulty, getGameTime(), 0L, 0.5F);
    }

    /** Entities of the class whose bounding boxes meet the box and pass the filter. */
    public <T extends Entity> java.util.List<T> getEntitiesOfClass(Class<T> type, net.minecraft.world.phys.AABB box, java.util.function.Predicate<? super T> filter) {
        java.util.List<T> found = new java.util.ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }


    public java.util.List<Entity> getEntities(Entity except, net.minecraft.world.phys.AABB box, java.util.function.Predicate<? super Entity> filter) {
        java.util.List<Entity> found = new java.util.ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && filter.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    public java.util.List<Entity> getEntities(Entity except, net.minecraft.world.phys.AABB box) {
        return getEntities(except, box, e -> true);
    }

    /** Every entity in the level that is not removed. */
    public Iterable<Entity> getAllEntities() {
        return entities.stream().filter(e -> !e.isRemoved()).toList();
    }

    public Player getPlayerByUUID(java.util.UUID uuid) {
        for (Player player : players()) {
            if (player.getUUID().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public Player getNearestPlayer(Entity entity, double maxDistance) {
        Player nearest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (Player player : players()) {
            double d = player.distanceToSqr(entity);
            if (player != entity && d <= best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    private final net.minecraft.world.damagesource.DamageSources damageSources = new net.minecraft.world.damagesource.DamageSources();

    public net.minecraft.world.damagesource.DamageSources damageSources() {
        return damageSources;
    }

    /** Day while the time of day is before dusk (the first half of the 24000-tick day). */
    public boolean isDay() {
        // This stub reads only the clock, while Minecraft judges day by sky darkness, which rain
        // and thunder deepen.
        return getDayTime() % 24000L < 12000L;
    }

    public boolean isNight() {
        return !isDay();
    }

    private long dayTime;

    public long getDayTime() {
        // Day time always moves with game time in this stub, while Minecraft halts it when the
        // daylight cycle rule is off.
        return dayTime + getGameTime();
    }

    public void setDayTime(long time) {
        this.dayTime = time - getGameTime();
    }

    private net.minecraft.world.level.chunk.ChunkSource chunkSource;

    /** The level's loaded chunks. */
    public net.minecraft.world.level.chunk.ChunkSource getChunkSource() {
        if (chunkSource == null) {
            chunkSource = new net.minecraft.world.level.chunk.ChunkSource(this);
        }
        return chunkSource;
    }

    public boolean hasChunk(int chunkX, int chunkZ) {
        return getChunkSource().hasChunk(chunkX, chunkZ);
    }

    /** The chunk at these chunk coordinates, loaded if it was not. */
    public net.minecraft.world.level.chunk.LevelChunk getChunk(int chunkX, int chunkZ) {
        return getChunkSource().getChunk(chunkX, chunkZ, true);
    }

    /**
     * The build range is fixed to the overworld's here, while Minecraft takes it from the
     * dimension type.
     */
    public int getMinBuildHeight() {
        return -64;
    }

    public int getMaxBuildHeight() {
        return 320;
    }

    public static final net.minecraft.resources.ResourceKey<Level> OVERWORLD = net.minecraft.resources.ResourceKey.create(net.minecraft.core.registries.Registries.DIMENSION, net.minecraft.resources.ResourceLocation.withDefaultNamespace("overworld"));

    /** The dimension this level is (the stand-in opens only the overworld). */
    public net.minecraft.resources.ResourceKey<Level> dimension() {
        return OVERWORLD;
    }
}
