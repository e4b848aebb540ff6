/*
 * Client-side power armor helpers: one plays a positioned NukaSound through the game's sound
 * manager, the other checks whether the local player is riding this frame in first person.
 */
package com.gartevan.nukacraft.client.helpers;

import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.foundation.sounds.NukaSound;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.DeferredHolder;

public class PowerArmorHelper {

    public static void playNukaSound(Vec3 position, DeferredHolder<SoundEvent, SoundEvent> sound, float volume, int pitch, int distance) {
        Minecraft.getInstance().getSoundManager().play(new NukaSound(sound.get().getLocation(), SoundSource.PLAYERS, position, volume, pitch, distance));
    }

    public static boolean shouldRender(PowerArmorFrame frame) {
        LocalPlayer clientPlayer = Minecraft.getInstance().player;
        CameraType cameraType = Minecraft.getInstance().options.getCameraType();
        // True only when the local player is a passenger of this frame and the camera is
        // first-person. Third-person view, or someone else's frame, gives false.
        return frame.hasPassenger(clientPlayer) && cameraType == CameraType.FIRST_PERSON;
    }

}
