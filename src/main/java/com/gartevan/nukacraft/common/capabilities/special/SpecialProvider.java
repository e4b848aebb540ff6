/*
 * Attaches one lazily created SpecialData to its holder, exposes it through the ISpecialData
 * interface, and saves and restores it as NBT. getCapability, serializeNBT and deserializeNBT all
 * go through createSpecialData, so a load that comes before any capability query fills the same
 * instance the capability later hands out.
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

public class SpecialProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {

    public static Capability<ISpecialData> SPECIAL_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});

    /**
     * Held as the concrete SpecialData, while the capability hands it out as ISpecialData.
     */
    private SpecialData specialData = null;
    private final LazyOptional<ISpecialData> optional = LazyOptional.of(this::createSpecialData);

    private ISpecialData createSpecialData() {
        if (specialData == null) {
            specialData = new SpecialData();
        }

        return specialData;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == SPECIAL_CAPABILITY) {
            return optional.cast();
        }

        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Creates default data first, so saving a provider that was never queried writes a fresh
        // SpecialData instead of failing on null.
        createSpecialData();
        specialData.saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        createSpecialData();
        specialData.loadNBTData(nbt);
    }

    public void invalidate() {
        optional.invalidate();
    }

}
