// Stand-in for Minecraft's OwnerHurtTargetGoal: a tamed animal targets whatever its owner hurt.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity ownerLastHurt;
    private LivingEntity lastHandled;

    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        if (!tameAnimal.isTame() || tameAnimal.isOrderedToSit()) {
            return false;
        }
        LivingEntity owner = tameAnimal.getOwner();
        if (owner == null) {
            return false;
        }
        ownerLastHurt = owner.getLastHurtMob();
        // Vanilla compares hit timestamps and asks wantsToAttack; here a repeat hit on the last
        // handled mob doesn't retrigger.
        return ownerLastHurt != null && ownerLastHurt != lastHandled && canAttack(ownerLastHurt);
    }

    @Override
    public void start() {
        mob.setTarget(ownerLastHurt);
        lastHandled = ownerLastHurt;
        super.start();
    }
}
