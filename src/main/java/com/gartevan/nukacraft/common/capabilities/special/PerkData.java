/*
 * Holds each chosen perk's rank in an EnumMap, where an absent key means rank 0. setPerkRank,
 * upgradePerk and both loaders keep every stored rank between 1 and the perk's maxRank. Ranks
 * persist as a "PerkRanks" compound keyed by enum constant name, written the same way by
 * saveNBTData and serializeNBT. loadNBTData also accepts an older "UnlockedPerks" string list,
 * while deserializeNBT reads only the compound. Both loaders clear existing ranks first, so
 * loading replaces rather than merges.
 */
package com.gartevan.nukacraft.common.capabilities.special;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

/**
 * PerkData
 * Хранит выбранные перки с рангами.
 */
public class PerkData implements INBTSerializable<CompoundTag> {

    /** Карта: тип перка -> текущий ранг (1..maxRank). Ранг 0 = не выбран */
    private final Map<PerkType, Integer> perkRanks = new EnumMap<>(PerkType.class);

    /**
     * Возвращает текущий ранг перка (0 если не выбран).
     */
    public int getPerkRank(PerkType perk) {
        return this.perkRanks.getOrDefault(perk, 0);
    }

    public boolean hasPerk(PerkType perk) {
        return getPerkRank(perk) > 0;
    }

    public boolean isMaxRank(PerkType perk) {
        // A perk with no stored rank counts as 0, so this is false for it whenever maxRank is at
        // least 1, as it is for every constant in PerkType.
        return getPerkRank(perk) >= perk.maxRank;
    }

    /**
     * Устанавливает ранг перка напрямую.
     */
    public void setPerkRank(PerkType perk, int rank) {
        // Zero or negative removes the entry, so the map never holds a rank of 0 and getUnlocked
        // stays exact.
        if (rank <= 0) {
            this.perkRanks.remove(perk);
        } else {
            // Ranks above the cap are clamped: setPerkRank(BLOCKER, 7) stores 3.
            this.perkRanks.put(perk, Math.min(rank, perk.maxRank));
        }
    }

    /**
     * Повышает ранг перка на 1. Если не выбран — ставит ранг 1.
     */
    public void upgradePerk(PerkType perk) {
        int current = getPerkRank(perk);
        // At maxRank the call changes nothing and signals nothing; callers that need to know must
        // check isMaxRank first.
        if (current < perk.maxRank) {
            this.perkRanks.put(perk, current + 1);
        }
    }

    /** То же, что upgradePerk */
    public void unlockPerk(PerkType perk) {
        upgradePerk(perk);
    }

    /** Возвращает карту рангов (неизменяемую) */
    public Map<PerkType, Integer> getPerkRanks() {
        // Read-only view backed by the live map, so later rank changes show through it.
        return Collections.unmodifiableMap(this.perkRanks);
    }

    public Set<PerkType> getUnlocked() {
        return Collections.unmodifiableSet(this.perkRanks.keySet());
    }

    public void copyFrom(PerkData other) {
        this.perkRanks.clear();
        this.perkRanks.putAll(other.perkRanks);
    }

    public void saveNBTData(CompoundTag nbt) {
        CompoundTag perksTag = new CompoundTag();
        for (var entry : this.perkRanks.entrySet()) {
            // Keys are enum constant names, so renaming a constant makes its saved rank fail
            // valueOf on load and be dropped.
            perksTag.putInt(entry.getKey().name(), entry.getValue());
        }
        nbt.put("PerkRanks", perksTag);
    }

    public void loadNBTData(CompoundTag nbt) {
        this.perkRanks.clear();
        // 10 is the NBT compound tag type; when both formats are present this branch wins and the
        // list is ignored.
        if (nbt.contains("PerkRanks", 10)) { // TAG_CompoundTag
            CompoundTag perksTag = nbt.getCompound("PerkRanks");
            for (String key : perksTag.getAllKeys()) {
                try {
                    // valueOf throws IllegalArgumentException for an unknown name, and the catch
                    // below skips that entry only.
                    PerkType perk = PerkType.valueOf(key);
                    int rank = perksTag.getInt(key);
                    if (rank > 0) {
                        this.perkRanks.put(perk, Math.min(rank, perk.maxRank));
                    }
                } catch (IllegalArgumentException ignored) {
                    // Skip invalid keys
                }
            }
        } else if (nbt.contains("UnlockedPerks", 9)) {
            // Формат List<String> -> ранг 1
            ListTag list = nbt.getList("UnlockedPerks", 8); // 8 = TAG_STRING
            // Each name in the older list becomes rank 1; a repeated name just writes rank 1
            // again.
            for (int i = 0; i < list.size(); i++) {
                try {
                    PerkType perk = PerkType.valueOf(list.getString(i));
                    this.perkRanks.put(perk, 1);
                } catch (IllegalArgumentException ignored) {
                    // Skip invalid perk types
                }
            }
        }
    }

    // ============= INBTSerializable =============

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag nbt = new CompoundTag();
        CompoundTag perksTag = new CompoundTag();
        for (var entry : this.perkRanks.entrySet()) {
            perksTag.putInt(entry.getKey().name(), entry.getValue());
        }
        nbt.put("PerkRanks", perksTag);
        return nbt;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        this.perkRanks.clear();
        if (nbt.contains("PerkRanks", 10)) {
            CompoundTag perksTag = nbt.getCompound("PerkRanks");
            for (String key : perksTag.getAllKeys()) {
                try {
                    PerkType perk = PerkType.valueOf(key);
                    int rank = perksTag.getInt(key);
                    // As in loadNBTData, ranks at or below 0 are skipped and larger ones are
                    // clamped to maxRank.
                    if (rank > 0) {
                        this.perkRanks.put(perk, Math.min(rank, perk.maxRank));
                    }
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
    }
}
