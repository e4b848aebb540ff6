// Stand-in for NeoForge's MobEffectEvent: effects being checked for, added to or removed from a living entity.
package net.neoforged.neoforge.event.entity.living;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public abstract class MobEffectEvent extends LivingEvent {
    @Nullable
    protected final MobEffectInstance effectInstance;

    protected MobEffectEvent(LivingEntity living, @Nullable MobEffectInstance effectInstance) {
        super(living);
        this.effectInstance = effectInstance;
    }

    @Nullable
    public MobEffectInstance getEffectInstance() {
        return effectInstance;
    }

    /** Whether the effect may be applied; DO_NOT_APPLY refuses it. */
    public static class Applicable extends MobEffectEvent {
        @Nullable
        private final Entity source;
        private Result result = Result.DEFAULT;

        public Applicable(LivingEntity living, MobEffectInstance effectInstance, @Nullable Entity source) {
            super(living, effectInstance);
            this.source = source;
        }

        @Nullable
        public Entity getEffectSource() {
            return source;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public Result getResult() {
            return result;
        }

        public enum Result {
            APPLY, DEFAULT, DO_NOT_APPLY
        }
    }

    /** An effect was added (or replaced an older one). */
    public static class Added extends MobEffectEvent {
        @Nullable
        private final MobEffectInstance oldEffect;
        @Nullable
        private final Entity source;

        public Added(LivingEntity living, @Nullable MobEffectInstance oldEffect, MobEffectInstance newEffect, @Nullable Entity source) {
            super(living, newEffect);
            this.oldEffect = oldEffect;
            this.source = source;
        }

        @Nullable
        public MobEffectInstance getOldEffectInstance() {
            return oldEffect;
        }

        @Nullable
        public Entity getEffectSource() {
            return source;
        }
    }
}
