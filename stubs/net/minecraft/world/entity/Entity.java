// Stand-in for Minecraft's Entity: identity, level, position and the per-tick hook.
package net.minecraft.world.entity;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Entity implements IAttachmentHolder {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private boolean removed;
    public int tickCount;
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void tick() {
        // Only counts ticks; Minecraft's tick runs the base update for fire, fluids, portals and
        // freezing.
        tickCount++;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.createDefault(this));
    }

    @Override
    public boolean hasData(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T data) {
        return (T) attachments.put(type, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T removeData(AttachmentType<T> type) {
        return (T) attachments.remove(type);
    }

    /** Copies the attachments a new entity keeps from this one (all, or only copyOnDeath ones after a death). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyAttachmentsTo(Entity target, boolean wasDeath) {
        attachments.forEach((type, value) -> {
            if (!wasDeath || type.copyOnDeath()) {
                target.setData((AttachmentType) type, value);
            }
        });
    }

    /** Saves the entity's identity and saved attachments, as the game does in its player and chunk files. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Writes only the UUID, attachments and subclass data; Minecraft also saves position,
        // motion, rotation, name and flags.
        tag.putUUID("UUID", uuid);
        CompoundTag saved = new CompoundTag();
        attachments.forEach((type, value) -> {
            Tag data = ((AttachmentType) type).write(value, level.registryAccess());
            ResourceLocation id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type);
            if (data != null && id != null) {
                saved.put(id.toString(), data);
            }
        });
        tag.put("neoforge:attachments", saved);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        // Reads back only the UUID, attachments and subclass data; the position stays as it was.
        if (tag.hasUUID("UUID")) {
            uuid = tag.getUUID("UUID");
        }
        CompoundTag saved = tag.getCompound("neoforge:attachments");
        for (String key : saved.getAllKeys()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            if (type != null) {
                attachments.put(type, type.read(this, saved.get(key), level.registryAccess()));
            }
        }
        readAdditionalSaveData(tag);
    }
    private int ticksFrozen;
    private float yRot;

    public int getTicksFrozen() {
        return ticksFrozen;
    }

    public void setTicksFrozen(int ticksFrozen) {
        this.ticksFrozen = ticksFrozen;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /** The horizontal direction the entity faces, from its yaw. */
    public net.minecraft.core.Direction getDirection() {
        int quarter = Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4);
        return new net.minecraft.core.Direction[] {net.minecraft.core.Direction.SOUTH, net.minecraft.core.Direction.WEST, net.minecraft.core.Direction.NORTH, net.minecraft.core.Direction.EAST}[quarter];
    }
    private final CompoundTag persistentData = new CompoundTag();

    /** NeoForge's free-form data kept with the entity. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }



    // ---- synched data, saved data, motion, riding, flags ----
    protected final net.minecraft.util.RandomSource random = net.minecraft.util.RandomSource.create();
    protected final net.minecraft.network.syncher.SynchedEntityData entityData = buildEntityData();
    private float xRot;
    public float yRotO;
    public float xRotO;
    private net.minecraft.world.phys.Vec3 deltaMovement = net.minecraft.world.phys.Vec3.ZERO;
    private Entity vehicle;
    private final java.util.List<Entity> passengers = new java.util.ArrayList<>();
    private boolean shiftKeyDown;
    private boolean sprinting;
    private boolean invisible;
    /**
     * Starts true here; Minecraft's entities start with it false until a move lands them.
     */
    private boolean onGround = true;
    private boolean swimming;
    private net.minecraft.network.chat.Component customName;
    private EntityDimensions dimensions;
    public boolean noPhysics;
    public int invulnerableTime;

    private net.minecraft.network.syncher.SynchedEntityData buildEntityData() {
        net.minecraft.network.syncher.SynchedEntityData.Builder builder = new net.minecraft.network.syncher.SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        return builder.build();
    }

    protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {
    }

    public net.minecraft.network.syncher.SynchedEntityData getEntityData() {
        return entityData;
    }

    public void onSyncedDataUpdated(net.minecraft.network.syncher.EntityDataAccessor<?> key) {
    }

    public net.minecraft.util.RandomSource getRandom() {
        return random;
    }


    public net.minecraft.server.MinecraftServer getServer() {
        return level() instanceof net.minecraft.server.level.ServerLevel server ? server.getServer() : null;
    }

    public net.minecraft.core.RegistryAccess registryAccess() {
        return level().registryAccess();
    }

    public net.minecraft.world.damagesource.DamageSources damageSources() {
        return level().damageSources();
    }

    // ---- saving ----
    protected void addAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {
    }

    protected void readAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {
    }



    // ---- position, size and rotation ----
    public net.minecraft.world.phys.Vec3 position() {
        return new net.minecraft.world.phys.Vec3(getX(), getY(), getZ());
    }

    public net.minecraft.core.BlockPos blockPosition() {
        return net.minecraft.core.BlockPos.containing(getX(), getY(), getZ());
    }

    public void setPos(net.minecraft.world.phys.Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void moveTo(net.minecraft.world.phys.Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void moveTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public void teleportTo(double x, double y, double z) {
        // Just moves this entity; Minecraft's version also carries the passengers along.
        setPos(x, y, z);
    }

    public double getY(double heightScale) {
        return getY() + getBbHeight() * heightScale;
    }

    public double getEyeY() {
        return getY() + getEyeHeight();
    }

    public float getEyeHeight() {
        return getBbHeight() * 0.85F;
    }

    public net.minecraft.world.phys.Vec3 getEyePosition() {
        return new net.minecraft.world.phys.Vec3(getX(), getEyeY(), getZ());
    }

    public EntityDimensions getDimensions(Pose pose) {
        return getType().getDimensions();
    }

    public void refreshDimensions() {
        // Always the standing pose here; Minecraft uses the current pose and also resizes the
        // bounding box.
        dimensions = getDimensions(Pose.STANDING);
    }

    private EntityDimensions currentDimensions() {
        if (dimensions == null) {
            dimensions = getDimensions(Pose.STANDING);
        }
        return dimensions;
    }

    public float getBbWidth() {
        return currentDimensions().width();
    }

    public float getBbHeight() {
        return currentDimensions().height();
    }

    public net.minecraft.world.phys.AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new net.minecraft.world.phys.AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + getBbHeight(), getZ() + half);
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.getX(), other.getY(), other.getZ());
    }

    public double distanceToSqr(net.minecraft.world.phys.Vec3 pos) {
        return distanceToSqr(pos.x, pos.y, pos.z);
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x;
        double dy = getY() - y;
        double dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }



    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public float getViewYRot(float partialTick) {
        return partialTick == 1.0F ? yRot : yRotO + (yRot - yRotO) * partialTick;
    }

    public float getViewXRot(float partialTick) {
        return partialTick == 1.0F ? xRot : xRotO + (xRot - xRotO) * partialTick;
    }

    /** The unit vector the entity looks along, from its pitch and yaw. */
    public net.minecraft.world.phys.Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cos = Math.cos(pitch);
        return new net.minecraft.world.phys.Vec3(Math.sin(yaw) * cos, -Math.sin(pitch), Math.cos(yaw) * cos);
    }

    public net.minecraft.world.phys.Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(net.minecraft.world.phys.Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        this.deltaMovement = new net.minecraft.world.phys.Vec3(x, y, z);
    }

    public void addDeltaMovement(net.minecraft.world.phys.Vec3 motion) {
        this.deltaMovement = deltaMovement.add(motion);
    }

    /** Moves by the current motion; the stand-in world has no blocks to collide with. */
    public void move(net.minecraft.world.phys.Vec3 motion) {
        setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    // ---- riding ----
    public boolean startRiding(Entity vehicle) {
        return startRiding(vehicle, false);
    }

    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this || this.vehicle == vehicle) {
            return false;
        }
        if (!force && !vehicle.canAddPassenger(this)) {
            return false;
        }
        if (isPassenger()) {
            stopRiding();
        }
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        vehicle.positionRider(this);
        return true;
    }

    protected boolean canAddPassenger(Entity passenger) {
        return passengers.isEmpty();
    }

    protected void addPassenger(Entity passenger) {
        passengers.add(passenger);
    }

    protected void removePassenger(Entity passenger) {
        passengers.remove(passenger);
    }

    public void stopRiding() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.removePassenger(this);
        }
    }

    public void ejectPassengers() {
        for (Entity passenger : java.util.List.copyOf(passengers)) {
            passenger.stopRiding();
        }
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public java.util.List<Entity> getPassengers() {
        return java.util.List.copyOf(passengers);
    }

    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean hasPassenger(Entity entity) {
        return passengers.contains(entity);
    }

    public LivingEntity getControllingPassenger() {
        return null;
    }

    /** Keeps a passenger on top of this vehicle. */
    protected void positionRider(Entity passenger) {
        passenger.setPos(getX(), getY() + getPassengersRidingOffset(), getZ());
    }

    public double getPassengersRidingOffset() {
        return getBbHeight() * 0.75;
    }

    /** A passenger's tick: it rides along instead of moving by itself. */
    public void rideTick() {
        setDeltaMovement(net.minecraft.world.phys.Vec3.ZERO);
        tick();
        if (vehicle != null) {
            vehicle.positionRider(this);
        }
    }

    // ---- flags and names ----
    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    public boolean isCrouching() {
        // Follows the shift key here; Minecraft checks for the crouching pose.
        return shiftKeyDown;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSwimming() {
        return swimming;
    }

    public void setSwimming(boolean swimming) {
        this.swimming = swimming;
    }

    public boolean isInWater() {
        // Always false; Minecraft reports whether the entity touches water.
        return false;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public net.minecraft.network.chat.Component getCustomName() {
        return customName;
    }

    public void setCustomName(net.minecraft.network.chat.Component name) {
        this.customName = name;
    }

    public net.minecraft.network.chat.Component getName() {
        return customName != null ? customName : getTypeName();
    }

    protected net.minecraft.network.chat.Component getTypeName() {
        return getType().getDescription();
    }

    public net.minecraft.network.chat.Component getDisplayName() {
        return getName();
    }

    public boolean isAlliedTo(Entity other) {
        // Always false; Minecraft checks whether both entities share a scoreboard team.
        return false;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isAttackable() {
        return true;
    }

    public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) {
        return false;
    }

    public void kill() {
        // Removes as DISCARDED; Minecraft's kill removes as KILLED and emits an entity-death game
        // event.
        discard();
    }

    /** Marks the entity removed; a killed or discarded one stops riding, and its passengers get off. */
    public void remove(RemovalReason reason) {
        removed = true;
        if (reason.shouldDestroy()) {
            stopRiding();
        }
        ejectPassengers();
    }

    /** Called once the entity has joined a level. */
    public void onAddedToLevel() {
    }

    public net.minecraft.sounds.SoundSource getSoundSource() {
        return net.minecraft.sounds.SoundSource.NEUTRAL;
    }

    /** Sounds are recorded by the level, not played. */
    public void playSound(net.minecraft.sounds.SoundEvent sound) {
        playSound(sound, 1.0F, 1.0F);
    }

    public void playSound(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {
        // No silence check here; Minecraft plays nothing for a silent entity.
        if (sound != null) {
            level().playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
        }
    }

    /** Drops a copy of the stack as an item entity at this entity's feet. */
    public net.minecraft.world.entity.item.ItemEntity spawnAtLocation(net.minecraft.world.item.ItemStack stack) {
        if (stack.isEmpty() || level().isClientSide) {
            return null;
        }
        // Created at the feet with no pickup delay; Minecraft sets the default delay before adding
        // it.
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level(), getX(), getY(), getZ(), stack.copy());
        level().addFreshEntity(item);
        return item;
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION;

        public boolean shouldDestroy() {
            return this == KILLED || this == DISCARDED;
        }
    }

    /** A player's right-click on this entity; nothing happens unless a subclass answers. */
    public net.minecraft.world.InteractionResult interact(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** Alive until removed (living entities also need health). */
    public boolean isAlive() {
        return !isRemoved();
    }

    public float fallDistance;
    public boolean hurtMarked;

    public boolean isPushable() {
        // True here; Minecraft's base Entity is not pushable, and living entities decide for
        // themselves.
        return true;
    }

    public boolean canBeCollidedWith() {
        return false;
    }

    public net.minecraft.world.level.ChunkPos chunkPosition() {
        return new net.minecraft.world.level.ChunkPos(blockPosition());
    }
}
