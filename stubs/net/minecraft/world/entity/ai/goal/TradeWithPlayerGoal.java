// Stand-in for Minecraft's TradeWithPlayerGoal: a trader stands still while trading.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public class TradeWithPlayerGoal extends Goal {
    private final AbstractVillager mob;

    public TradeWithPlayerGoal(AbstractVillager mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        Player player = mob.getTradingPlayer();
        // Skips vanilla's checks for water, ground contact, being hurt and an open trade menu.
        return mob.isAlive() && player != null && mob.distanceToSqr(player) <= 16.0;
    }

    @Override
    public void start() {
        mob.getNavigation().stop();
    }

    @Override
    public void stop() {
        mob.setTradingPlayer(null);
    }
}
