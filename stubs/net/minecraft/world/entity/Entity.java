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
        tickCount++;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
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
        return tag;
    }

    public void load(CompoundTag tag) {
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
}
