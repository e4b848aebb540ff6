package com.gartevan.nukacraft.common.capabilities.special;

/**
 * ISpecialData
 * <p>
 * Интерфейс для хранения данных S.P.E.C.I.A.L., уровня и поинтов.
 */
public interface ISpecialData {

    // Базовые значения при создании
    int getBaseStrength();

    /**
     * Current value, kept apart from the base value set at creation. Every stat below uses the
     * same pairing.
     */
    int getStrength();

    void setStrength(int value);

    int getBasePerception();

    int getPerception();

    void setPerception(int value);

    int getBaseEndurance();

    int getEndurance();

    void setEndurance(int value);

    int getBaseCharisma();

    int getCharisma();

    void setCharisma(int value);

    int getBaseIntelligence();

    int getIntelligence();

    void setIntelligence(int value);

    int getBaseAgility();

    int getAgility();

    void setAgility(int value);

    int getBaseLuck();

    int getLuck();

    void setLuck(int value);

    int getAvailablePoints();

    void setAvailablePoints(int points);

    void addAvailablePoints(int points);

    /**
     * Копирует все данные из другого экземпляра
     */
    void copyFrom(ISpecialData other);

    /**
     * Флаг первой инициализации
     */
    boolean isInitialized();

    void setInitialized(boolean value);

    /**
     * Максимальный достигнутый уровень
     */
    int getHighestLevelReached();

    void setHighestLevelReached(int level);

    // Обобщённые геттеры/сеттеры для любого параметра S.P.E.C.I.A.L.
    int getStatValue(SpecialStat stat);

    /**
     * Generic form keyed by SpecialStat. Implementations must agree with the named per-stat
     * accessors.
     */
    void setStatValue(SpecialStat stat, int value);

    // Second Wind cooldown tracking (game time)
    long getSecondWindGameTime();

    /**
     * A long, because world game time is a long tick count and not wall-clock time.
     */
    void setSecondWindGameTime(long time);

    // CES caching
    double getCachedCES();

    void setCachedCES(double ces);

    void invalidateCES();

    // Mining speed caching
    float getCachedMiningSpeed();

    void setCachedMiningSpeed(float speed);
}
