// Stand-in for Minecraft's LookAtTradingPlayerGoal: a trader looks at the player it trades with.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public class LookAtTradingPlayerGoal extends LookAtPlayerGoal {
    private final AbstractVillager villager;

    public LookAtTradingPlayerGoal(AbstractVillager villager) {
        super(villager, Player.class, 8.0F);
        this.villager = villager;
    }

    @Override
    public boolean canUse() {
        if (villager.isTrading()) {
            lookAt = villager.getTradingPlayer();
            return true;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        return villager.isTrading() && lookAt == villager.getTradingPlayer();
    }

    /**
     * Empty in this stub; Minecraft inherits the timed look.
     */
    @Override
    public void start() {
    }

    @Override
    public void tick() {
        if (lookAt != null) {
            mob.getLookControl().setLookAt(lookAt.getX(), lookAt.getEyeY(), lookAt.getZ());
        }
    }
}
