// Stand-in for Minecraft's ClientLevel: the client's copy of the world, kept in step with the integrated server as the game's packets keep it.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private boolean syncing;

    public ClientLevel() {
        super(true);
    }

    /**
     * The client's part of a tick: what the server sent arrives (entities, the player's inventory and
     * open menu come in step), the open screen ticks, then the level's own entities.
     */
    @Override
    public void tick() {
        // Minecraft's ClientLevel takes state only from packets; here each tick pulls it straight
        // from the integrated server.
        syncFromServer();
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.screen != null) {
            // Minecraft ticks the screen from Minecraft.tick, not from the level's tick as here.
            minecraft.screen.tick();
        }
        super.tick();
    }

    /**
     * Brings the client copy in step with the server's overworld, as the spawn, entity data,
     * equipment, removal, inventory and container packets do: each entity the server holds (players
     * aside) has a copy here with its id, UUID and type; the copy takes its position, synched data and
     * equipment; copies of entities gone from the server go; the server's block changes arrive; the
     * local player's inventory, open menu, health, food, experience and syncable attributes take the
     * server's; the chunks around the player load. Every client read calls it, so what the client
     * reads is current.
     */
    public void syncFromServer() {
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        if (syncing || server == null) {
            return;
        }
        syncing = true;
        try {
            ServerLevel overworld = server.overworld();
            Map<Integer, Entity> onServer = new HashMap<>();
            for (Entity entity : overworld.getAllEntities()) {
                if (!(entity instanceof Player)) {
                    onServer.put(entity.getId(), entity);
                }
            }
            entities.removeIf(copy -> !(copy instanceof Player) && (!onServer.containsKey(copy.getId()) || onServer.get(copy.getId()).getType() != copy.getType()));
            for (Entity original : onServer.values()) {
                Entity copy = super.getEntity(original.getId());
                if (copy == null) {
                    copy = original.getType().create(this);
                    if (copy == null) {
                        continue;
                    }
                    copy.setId(original.getId());
                    copy.setUUID(original.getUUID());
                    super.addFreshEntity(copy);
                }
                copy.moveTo(original.getX(), original.getY(), original.getZ(), original.getYRot(), original.getXRot());
                copy.getEntityData().assignValues(original.getEntityData().packAll());
                if (original instanceof LivingEntity living && copy instanceof LivingEntity livingCopy) {
                    for (EquipmentSlot slot : EquipmentSlot.values()) {
                        ItemStack worn = living.getItemBySlot(slot);
                        ItemStack shown = livingCopy.getItemBySlot(slot);
                        if (!sameStack(worn, shown)) {
                            livingCopy.setItemSlot(slot, worn.copy());
                        }
                    }
                }
            }
            syncBlocks(overworld);
            syncLocalPlayer(server);
            loadChunksAroundPlayer();
        } finally {
            syncing = false;
        }
    }

    /**
     * The local player's inventory and open menu take the items of its server player; its health,
     * food, experience and syncable attributes take the server player's, as the health, experience
     * and attribute packets set them.
     */
    private void syncLocalPlayer(MinecraftServer server) {
        Player local = Minecraft.getInstance().player;
        if (local == null) {
            return;
        }
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (!player.getUUID().equals(local.getUUID())) {
                continue;
            }
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                ItemStack stack = player.getInventory().getItem(i);
                if (!sameStack(stack, local.getInventory().getItem(i))) {
                    local.getInventory().setItem(i, stack.copy());
                }
            }
            syncVehicle(player, local);
            local.setHealth(player.getHealth());
            local.getFoodData().setFoodLevel(player.getFoodData().getFoodLevel());
            local.getFoodData().setSaturation(player.getFoodData().getSaturationLevel());
            local.experienceLevel = player.experienceLevel;
            local.experienceProgress = player.experienceProgress;
            local.totalExperience = player.totalExperience;
            for (AttributeInstance attribute : player.getAttributes().getSyncableAttributes()) {
                AttributeInstance shown = local.getAttributes().getInstance(attribute.getAttribute());
                if (shown != null) {
                    shown.setBaseValue(attribute.getBaseValue());
                    for (AttributeModifier modifier : List.copyOf(shown.getModifiers())) {
                        shown.removeModifier(modifier.id());
                    }
                    attribute.getModifiers().forEach(shown::addTransientModifier);
                }
            }
            AbstractContainerMenu menu = player.containerMenu;
            AbstractContainerMenu shown = local.containerMenu;
            if (menu != null && shown != null && menu != shown && menu.containerId == shown.containerId && menu.slots.size() == shown.slots.size()) {
                for (int i = 0; i < menu.slots.size(); i++) {
                    ItemStack stack = menu.slots.get(i).getItem();
                    if (!sameStack(stack, shown.slots.get(i).getItem())) {
                        shown.slots.get(i).set(stack.copy());
                    }
                }
            }
        }
    }

    /** The blocks that changed on the server take their new states here, as the block update packets set them. */
    private void syncBlocks(ServerLevel overworld) {
        for (BlockPos pos : overworld.takeChangedBlocks()) {
            BlockState state = overworld.getBlockState(pos);
            if (super.getBlockState(pos) != state) {
                super.setBlock(pos, state, 3);
            }
        }
    }

    /** Chunks within this many chunks of the player's are loaded (the stand-in's small view distance). */
    private static final int VIEW_RADIUS = 2;
    private ChunkPos loadedAround;

    /** As the player moves into another chunk, the chunks around it load (posting ChunkEvent.Load), as the server sends them. */
    private void loadChunksAroundPlayer() {
        Player local = Minecraft.getInstance().player;
        if (local == null || local.chunkPosition().equals(loadedAround)) {
            return;
        }
        loadedAround = local.chunkPosition();
        for (int x = loadedAround.x - VIEW_RADIUS; x <= loadedAround.x + VIEW_RADIUS; x++) {
            for (int z = loadedAround.z - VIEW_RADIUS; z <= loadedAround.z + VIEW_RADIUS; z++) {
                getChunkSource().getChunk(x, z, true);
            }
        }
    }

    /** A block read takes the server's block changes first, so what the client reads is current. */
    @Override
    public BlockState getBlockState(BlockPos pos) {
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        if (server != null) {
            syncBlocks(server.overworld());
        }
        return super.getBlockState(pos);
    }

    /** Biomes come with the chunk data the server sends, so the client reads the server's. */
    @Override
    public net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> getBiome(BlockPos pos) {
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        return server != null ? server.overworld().getBiome(pos) : super.getBiome(pos);
    }

    private static boolean sameStack(ItemStack a, ItemStack b) {
        return a.isEmpty() && b.isEmpty() || a.getCount() == b.getCount() && ItemStack.isSameItemSameComponents(a, b);
    }

    /**
     * Unlike Minecraft's plain lookup, this read first syncs, so it can add or drop entities; the
     * same holds for the other entity reads below.
     */
    @Override
    public Entity getEntity(int id) {
        syncFromServer();
        return super.getEntity(id);
    }

    @Override
    public Iterable<Entity> getAllEntities() {
        syncFromServer();
        return super.getAllEntities();
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, net.minecraft.world.phys.AABB area) {
        syncFromServer();
        return super.getEntitiesOfClass(type, area);
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, net.minecraft.world.phys.AABB box, java.util.function.Predicate<? super T> filter) {
        syncFromServer();
        return super.getEntitiesOfClass(type, box, filter);
    }

    /** The local player rides the copy of what its server player rides, as the passengers packet sets it. */
    private void syncVehicle(ServerPlayer player, Player local) {
        Entity vehicle = player.getVehicle() == null ? null : super.getEntity(player.getVehicle().getId());
        if (local.getVehicle() != vehicle) {
            local.stopRiding();
            if (vehicle != null) {
                local.startRiding(vehicle, true);
            }
        }
    }

    /** A particle here is made through its type's provider (the engine keeps it; nothing draws it). */
    @Override
    public void addParticle(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // Minecraft's goes through the level renderer, which can drop particles far from the
        // camera or cut by the particle setting; here every call reaches the engine.
        Minecraft.getInstance().particleEngine.createParticle(particle, x, y, z, dx, dy, dz);
    }
}
