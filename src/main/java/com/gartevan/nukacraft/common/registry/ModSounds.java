/*
 * Registers sound events through a small helper that uses one string as both the registry path and
 * the sound location under the nukacraft namespace. Each is a variable-range event, so the
 * distance at which it is heard scales with the volume it is played at. The two register methods
 * are overloads: the private one adds a sound, and the public one binds the deferred register to
 * the event bus.
 */
package com.gartevan.nukacraft.common.registry;

import com.gartevan.nukacraft.common.data.utils.Resources;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sound events, each named after its id under the nukacraft namespace.
 */
public class ModSounds {
    /**
     * Must stay declared above the holders, because static fields initialise top to bottom and
     * each holder line calls register(name), which would hit a null register if this field came
     * later.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, "nukacraft");

    public static final DeferredHolder<SoundEvent, SoundEvent> MIRELURK_AMBIENT = register("mirelurk.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> MIRELURK_HURT = register("mirelurk.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> MIRELURK_DEATH = register("mirelurk.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> MIRELURK_WALK = register("mirelurk.walk");
    public static final DeferredHolder<SoundEvent, SoundEvent> RADSCORPION_AMBIENT = register("radscorpion.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> RADSCORPION_HURT = register("radscorpion.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> RADSCORPION_DEATH = register("radscorpion.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> RADSCORPION_WALK = register("radscorpion.walk");
    public static final DeferredHolder<SoundEvent, SoundEvent> ASSAULTRON_HURT = register("assaultron.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> POWER_ARMOR_HURT = register("power_armor.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> PROTECTRON_AMBIENT = register("protectron.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> PROTECTRON_HURT = register("protectron.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> SECURITRON_AMBIENT = register("securitron.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> SECURITRON_HURT = register("securitron.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> ROBOT_DEATH = register("robot.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> VAULT_DOOR_INTERACT = register("vault_door.interact");

    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        // The name, dots included, must match a key in the mod's sounds definition file, since the
        // same string becomes the sound's location.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(Resources.nukaResource(name)));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
