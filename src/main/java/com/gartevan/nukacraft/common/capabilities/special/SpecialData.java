/*
 * Holds one player's seven stat values in an EnumMap that the constructor fills with 1 for every
 * stat. It also keeps the unspent points, an initialised flag, the highest level reached, the
 * second-wind game time and two derived caches. The per-stat accessors all go through getStatValue
 * and setStatValue. saveNBTData and loadNBTData carry everything except the caches, and
 * serializeNBT and deserializeNBT wrap them for the attachment system. copyFrom copies the same
 * fields from another instance and resets both caches.
 */
package com.gartevan.nukacraft.common.capabilities.special;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

/**
 * SpecialData
 * The player's S.P.E.C.I.A.L. stats, unspent points and level bookkeeping.
 * Every stat starts at 1 with 21 points to allocate; the caches start negative (unset).
 */
public class SpecialData implements ISpecialData, INBTSerializable<CompoundTag> {
    /**
     * The starting value of every stat, and what every getBaseX accessor returns no matter how
     * points were allocated.
     */
    private static final int BASE_VALUE = 1;
    private static final int START_POINTS = 21;

    private final Map<SpecialStat, Integer> stats = new EnumMap<>(SpecialStat.class);
    private int availablePoints = START_POINTS;
    private boolean initialized;
    private int highestLevelReached;
    private long secondWindGameTime;
    /**
     * -1 marks a cache as unset. invalidateCES and copyFrom put it back to -1, and neither cache
     * is written to NBT.
     */
    private double cachedCES = -1.0;
    private float cachedMiningSpeed = -1.0f;

    public SpecialData() {
        for (SpecialStat stat : SpecialStat.values()) {
            stats.put(stat, BASE_VALUE);
        }
    }

    /**
     * The base getters ignore the map and return BASE_VALUE; the plain getters return the
     * allocated value from the map.
     */
    @Override public int getBaseStrength() { return BASE_VALUE; }
    @Override public int getStrength() { return getStatValue(SpecialStat.STRENGTH); }
    @Override public void setStrength(int value) { setStatValue(SpecialStat.STRENGTH, value); }
    @Override public int getBasePerception() { return BASE_VALUE; }
    @Override public int getPerception() { return getStatValue(SpecialStat.PERCEPTION); }
    @Override public void setPerception(int value) { setStatValue(SpecialStat.PERCEPTION, value); }
    @Override public int getBaseEndurance() { return BASE_VALUE; }
    @Override public int getEndurance() { return getStatValue(SpecialStat.ENDURANCE); }
    @Override public void setEndurance(int value) { setStatValue(SpecialStat.ENDURANCE, value); }
    @Override public int getBaseCharisma() { return BASE_VALUE; }
    @Override public int getCharisma() { return getStatValue(SpecialStat.CHARISMA); }
    @Override public void setCharisma(int value) { setStatValue(SpecialStat.CHARISMA, value); }
    @Override public int getBaseIntelligence() { return BASE_VALUE; }
    @Override public int getIntelligence() { return getStatValue(SpecialStat.INTELLIGENCE); }
    @Override public void setIntelligence(int value) { setStatValue(SpecialStat.INTELLIGENCE, value); }
    @Override public int getBaseAgility() { return BASE_VALUE; }
    @Override public int getAgility() { return getStatValue(SpecialStat.AGILITY); }
    @Override public void setAgility(int value) { setStatValue(SpecialStat.AGILITY, value); }
    @Override public int getBaseLuck() { return BASE_VALUE; }
    @Override public int getLuck() { return getStatValue(SpecialStat.LUCK); }
    @Override public void setLuck(int value) { setStatValue(SpecialStat.LUCK, value); }

    @Override
    public int getStatValue(SpecialStat stat) {
        // Unboxes the map entry; the constructor puts an entry for every stat, so any stat
        // constant finds one.
        return stats.get(stat);
    }

    @Override
    public void setStatValue(SpecialStat stat, int value) {
        // No range check: any int is stored as given, and the floor of 1 applies only when reading
        // through Special.getSpecialStat.
        stats.put(stat, value);
    }

    @Override
    public int getAvailablePoints() {
        return availablePoints;
    }

    @Override
    public void setAvailablePoints(int points) {
        // Clamps at zero, so setting -4 stores 0.
        this.availablePoints = Math.max(0, points);
    }

    @Override
    public void addAvailablePoints(int points) {
        // Adding goes through the same clamp, so spending more than is left stops at 0: 3 points
        // plus -5 gives max(0, -2) = 0.
        setAvailablePoints(this.availablePoints + points);
    }

    @Override
    public void copyFrom(ISpecialData other) {
        for (SpecialStat stat : SpecialStat.values()) {
            setStatValue(stat, other.getStatValue(stat));
        }
        // Assigned directly, without the zero clamp of setAvailablePoints.
        this.availablePoints = other.getAvailablePoints();
        this.initialized = other.isInitialized();
        this.highestLevelReached = other.getHighestLevelReached();
        this.secondWindGameTime = other.getSecondWindGameTime();
        // The caches are not copied; both are reset to -1, so no value cached for the old stats
        // survives the copy.
        invalidateCES();
        this.cachedMiningSpeed = -1.0f;
    }

    @Override public boolean isInitialized() { return initialized; }
    @Override public void setInitialized(boolean value) { this.initialized = value; }
    @Override public int getHighestLevelReached() { return highestLevelReached; }
    @Override public void setHighestLevelReached(int level) { this.highestLevelReached = level; }
    @Override public long getSecondWindGameTime() { return secondWindGameTime; }
    @Override public void setSecondWindGameTime(long time) { this.secondWindGameTime = time; }
    @Override public double getCachedCES() { return cachedCES; }
    @Override public void setCachedCES(double ces) { this.cachedCES = ces; }
    @Override public void invalidateCES() { this.cachedCES = -1.0; }
    @Override public float getCachedMiningSpeed() { return cachedMiningSpeed; }
    @Override public void setCachedMiningSpeed(float speed) { this.cachedMiningSpeed = speed; }

    public void saveNBTData(CompoundTag nbt) {
        for (SpecialStat stat : SpecialStat.values()) {
            // Each stat is stored under its enum constant name, e.g. STRENGTH, so renaming a
            // constant leaves its saved value unread.
            nbt.putInt(stat.name(), getStatValue(stat));
        }
        nbt.putInt("AvailablePoints", availablePoints);
        nbt.putBoolean("Initialized", initialized);
        nbt.putInt("HighestLevelReached", highestLevelReached);
        nbt.putLong("SecondWindGameTime", secondWindGameTime);
    }

    public void loadNBTData(CompoundTag nbt) {
        for (SpecialStat stat : SpecialStat.values()) {
            // Stats and points missing from the tag keep their current values (1 and 21 on a fresh
            // instance). The three fields below fall back to false or 0 when absent.
            if (nbt.contains(stat.name())) {
                setStatValue(stat, nbt.getInt(stat.name()));
            }
        }
        if (nbt.contains("AvailablePoints")) {
            // Loaded points pass through the zero clamp, so a saved -3 loads as 0.
            setAvailablePoints(nbt.getInt("AvailablePoints"));
        }
        this.initialized = nbt.getBoolean("Initialized");
        this.highestLevelReached = nbt.getInt("HighestLevelReached");
        this.secondWindGameTime = nbt.getLong("SecondWindGameTime");
    }

    // ============= INBTSerializable =============

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag nbt = new CompoundTag();
        // Writes into a fresh tag; neither direction uses the registry provider.
        saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        loadNBTData(nbt);
    }
}
