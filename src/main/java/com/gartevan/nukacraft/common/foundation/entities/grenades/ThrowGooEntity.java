/*
 * A non-bouncing thrown goo grenade that ends on its first hit. m_6532_ emits a particle, removes
 * the entity as KILLED and calls onDeath. onDeath passes a sound to m_6263_ and adds an area
 * effect cloud carrying a mob effect. Each m_8119_ tick advances a spin angle from the grenade's
 * speed and keeps last tick's angle beside it. When the level's f_46443_ flag is set, the tick
 * also adds a trailing particle 0.25 above the grenade.
 */
package com.gartevan.nukacraft.common.foundation.entities.grenades;

import com.gartevan.ntgl.common.foundation.entity.throwable.ThrowableGrenadeEntity;
import com.gartevan.ntgl.common.foundation.entity.throwable.ThrowableItemEntity;
import com.gartevan.ntgl.common.foundation.item.interfaces.IThrowable;
import com.gartevan.nukacraft.common.registery.entities.ModEntities;
import com.gartevan.nukacraft.common.registery.items.ModWeapons;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ThrowGooEntity<T extends Item & IThrowable> extends ThrowableGrenadeEntity<T> {
    /**
     * Grows by 50 per unit of speed on each tick that moves fast enough and is never wrapped, so
     * it can rise without limit.
     */
    public float rotation;
    public float prevRotation;

    /**
     * Unlike the thrower constructor, this one sets neither the bounce flag nor the item stack.
     */
    public ThrowGooEntity(EntityType<? extends ThrowableItemEntity> type, Level world) {
        super((EntityType) type, world);
    }

    /**
     * The entity type is always GOO_ENTITY whatever item is thrown, and timeLeft is handed to the
     * parent unchanged.
     */
    public ThrowGooEntity(Level world, LivingEntity livingEntity, T entity, int timeLeft) {
        super((EntityType) ModEntities.GOO_ENTITY.get(), world, livingEntity, entity, timeLeft);
        this.setShouldBounce(false);
        this.setItem(new ItemStack((ItemLike) ModWeapons.GOO.get()));
    }

    /**
     * Every hit result ends the grenade the same way, whatever was struck. onDeath runs after
     * removal and still reads this entity's level and position.
     */
    protected void m_6532_(HitResult rayTraceResult) {
        this.m_9236_().m_7106_(ParticleTypes.f_123757_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1.0, 0.0, 0.0);
        this.m_142687_(Entity.RemovalReason.KILLED);
        this.onDeath();
    }

    public void m_8119_() {
        super.m_8119_();
        // The old angle is saved before the update, so the two fields differ by exactly this
        // tick's step; for example, speed 0.2 gives a step of 10.
        this.prevRotation = this.rotation;
        double motion = this.m_20184_().m_82553_();
        // Speeds of 0.1 or less leave the angle unchanged, so a nearly still grenade stops
        // spinning.
        if (motion > 0.1) {
            this.rotation = (float)(this.rotation + motion * 50.0);
        }

        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_6493_(ParticleTypes.f_123806_, true, this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(), 0.0, 0.0, 0.0);
        }

    }

    public boolean m_142559_() {
        return super.m_142559_();
    }

    public void onDeath() {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11967_, SoundSource.PLAYERS, 1.0F, -1.0F);
        this.createPoppyCloud(1.0F);
    }

    private void createPoppyCloud(float radius) {
        AreaEffectCloud gas = new AreaEffectCloud(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
        gas.m_19712_(radius + 1.0F);
        gas.m_19732_(-0.5F);
        gas.m_19740_(10);
        // The negated ratio of the cloud's m_19743_ and m_19748_ values, read after the setters
        // above so that it uses their new values.
        gas.m_19738_(-gas.m_19743_() / (float)gas.m_19748_());
        // Duration 100 ticks, amplifier 2.
        gas.m_19716_(new MobEffectInstance(MobEffects.f_19604_, 100, 2));
        this.m_9236_().m_7967_(gas);
    }

}
