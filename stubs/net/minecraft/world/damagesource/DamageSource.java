// Stand-in for Minecraft's DamageSource: one instance of damage, its type, and who caused it.
package net.minecraft.world.damagesource;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> typeKey;
    private final Set<TagKey<DamageType>> tags;
    @Nullable
    private final Entity causingEntity;
    @Nullable
    private final Entity directEntity;

    public DamageSource(ResourceKey<DamageType> typeKey, Set<TagKey<DamageType>> tags, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.typeKey = typeKey;
        this.tags = tags;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** Who is responsible (the shooter of a projectile, the attacker of a strike). */
    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }

    /** What touched the victim (the projectile itself, or the attacker). */
    @Nullable
    public Entity getDirectEntity() {
        return directEntity;
    }

    public boolean is(TagKey<DamageType> tag) {
        return tags.contains(tag);
    }

    public boolean is(ResourceKey<DamageType> type) {
        return typeKey.equals(type);
    }

    public ResourceKey<DamageType> typeKey() {
        return typeKey;
    }

    public String getMsgId() {
        // Uses the key's path, unlike Minecraft, whose message id can differ (in_fire gives
        // inFire).
        return typeKey.location().getPath();
    }

    public boolean isDirect() {
        return causingEntity == directEntity;
    }
}
