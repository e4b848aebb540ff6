// Stand-in for com.gartevan.ntgl.common.foundation.goals.GunAttackGoal (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.common.foundation.goals;

public class GunAttackGoal {
}
