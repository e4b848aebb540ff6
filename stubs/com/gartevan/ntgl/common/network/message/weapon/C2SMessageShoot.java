// Stand-in for ntgl's C2SMessageShoot: a request to fire the shooter's held weapon with the given aim.
package com.gartevan.ntgl.common.network.message.weapon;

import com.gartevan.ntgl.common.data.holders.WeaponMode;

import net.minecraft.world.InteractionHand;

public class C2SMessageShoot {
    private final int shooterId;
    private final float yRot;
    private final float xRot;
    private final float spreadX;
    private final float spreadY;
    private final InteractionHand hand;
    private final WeaponMode mode;

    public C2SMessageShoot(int shooterId, float yRot, float xRot, float spreadX, float spreadY, InteractionHand hand, WeaponMode mode) {
        this.shooterId = shooterId;
        this.yRot = yRot;
        this.xRot = xRot;
        this.spreadX = spreadX;
        this.spreadY = spreadY;
        this.hand = hand;
        this.mode = mode;
    }

    public int getShooterId() {
        return shooterId;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public float getSpreadX() {
        return spreadX;
    }

    public float getSpreadY() {
        return spreadY;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public WeaponMode getMode() {
        return mode;
    }
}
