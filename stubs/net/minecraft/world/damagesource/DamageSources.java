// Stand-in for Minecraft's DamageSources: makes the level's damage sources by type.
package net.minecraft.world.damagesource;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource source(ResourceKey<DamageType> type) {
        return source(type, null, null);
    }

    public DamageSource source(ResourceKey<DamageType> type, @Nullable Entity entity) {
        return source(type, entity, entity);
    }

    public DamageSource source(ResourceKey<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(type, tagsOf(type), direct, causing);
    }

    /** The tags the vanilla data gives each type. */
    private static Set<TagKey<DamageType>> tagsOf(ResourceKey<DamageType> type) {
        // Each type gets at most one tag here. In Minecraft's data a type can carry several; fall,
        // for one, also bypasses armor.
        if (type.equals(DamageTypes.MOB_PROJECTILE)) {
            return Set.of(DamageTypeTags.IS_PROJECTILE);
        }
        if (type.equals(DamageTypes.FALL)) {
            return Set.of(DamageTypeTags.IS_FALL);
        }
        if (type.equals(DamageTypes.IN_FIRE) || type.equals(DamageTypes.LIGHTNING_BOLT)) {
            return Set.of(DamageTypeTags.IS_FIRE);
        }
        if (type.equals(DamageTypes.EXPLOSION)) {
            return Set.of(DamageTypeTags.IS_EXPLOSION);
        }
        if (type.equals(DamageTypes.STARVE) || type.equals(DamageTypes.DROWN) || type.equals(DamageTypes.MAGIC)) {
            return Set.of(DamageTypeTags.BYPASSES_ARMOR);
        }
        return Set.of();
    }

    public DamageSource generic() {
        return source(DamageTypes.GENERIC);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return source(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource playerAttack(Player player) {
        return source(DamageTypes.PLAYER_ATTACK, player);
    }

    public DamageSource mobProjectile(Entity projectile, @Nullable LivingEntity thrower) {
        return source(DamageTypes.MOB_PROJECTILE, projectile, thrower);
    }

    public DamageSource thorns(Entity entity) {
        return source(DamageTypes.THORNS, entity);
    }

    public DamageSource lightningBolt() {
        return source(DamageTypes.LIGHTNING_BOLT);
    }

    public DamageSource fall() {
        return source(DamageTypes.FALL);
    }

    public DamageSource magic() {
        return source(DamageTypes.MAGIC);
    }

    public DamageSource starve() {
        return source(DamageTypes.STARVE);
    }

    public DamageSource drown() {
        return source(DamageTypes.DROWN);
    }

    public DamageSource inFire() {
        return source(DamageTypes.IN_FIRE);
    }
}
