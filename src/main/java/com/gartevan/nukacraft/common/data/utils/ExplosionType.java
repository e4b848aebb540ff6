package com.gartevan.nukacraft.common.data.utils;

/**
 * Settings of one kind of explosion: its size and length, and how far and long the ground shakes and
 * the flash shows. Set fluently, e.g. new ExplosionType().size(1.0F).duration(140).
 */
public class ExplosionType {
    /**
     * Fields left unset keep Java defaults, 0 or 0.0F.
     */
    public float size;
    public int duration;
    public int tremorDistance;
    public int tremorDuration;
    public float tremorIntensity;
    public int flashDistance;
    public int flashDuration;

    public ExplosionType size(float size) {
        // Each setter returns this, so calls chain in any order and a later call overwrites an
        // earlier one.
        this.size = size;
        return this;
    }

    public ExplosionType duration(int duration) {
        this.duration = duration;
        return this;
    }

    public ExplosionType tremorDistance(int tremorDistance) {
        this.tremorDistance = tremorDistance;
        return this;
    }

    public ExplosionType tremorDuration(int tremorDuration) {
        this.tremorDuration = tremorDuration;
        return this;
    }

    public ExplosionType tremorIntensity(float tremorIntensity) {
        this.tremorIntensity = tremorIntensity;
        return this;
    }

    public ExplosionType flashDistance(int flashDistance) {
        this.flashDistance = flashDistance;
        return this;
    }

    public ExplosionType flashDuration(int flashDuration) {
        this.flashDuration = flashDuration;
        return this;
    }
}
