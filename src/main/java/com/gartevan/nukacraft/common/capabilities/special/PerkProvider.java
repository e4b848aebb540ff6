/*
 * Attaches one lazily created PerkData to whatever holds this provider and keeps it in step with
 * NBT. The capability query, serializeNBT and deserializeNBT all go through createPerkData, so
 * they share a single instance no matter which is called first.
 */
package com.gartevan.nukacraft.common.capabilities.special;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PerkProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {

    /**
     * The handle is obtained by type token, and getCapability compares against it by identity.
     */
    public static Capability<PerkData> PERK_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    private PerkData perkData = null;
    private final LazyOptional<PerkData> optional = LazyOptional.of(this::createPerkData);

    private PerkData createPerkData() {
        if (perkData == null) {
            perkData = new PerkData();
        }

        return perkData;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == PERK_CAPABILITY) {
            // The cast comes only after the identity check, so callers get PerkData only when they
            // ask for PERK_CAPABILITY; after invalidate runs, this same invalidated optional is
            // still returned.
            return optional.cast();
        }

        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Ensures the data exists first, so saving a provider that was never queried writes a
        // fresh PerkData instead of failing on null.
        createPerkData();
        perkData.saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        createPerkData();
        perkData.loadNBTData(nbt);
    }

    public void invalidate() {
        optional.invalidate();
    }
}
