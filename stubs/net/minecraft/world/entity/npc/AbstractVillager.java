// Stand-in for Minecraft's AbstractVillager: an ageable mob that trades with one player at a time.
package net.minecraft.world.entity.npc;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob {
    @Nullable
    private Player tradingPlayer;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    public void setTradingPlayer(@Nullable Player player) {
        this.tradingPlayer = player;
    }

    @Nullable
    public Player getTradingPlayer() {
        return tradingPlayer;
    }

    public boolean isTrading() {
        return tradingPlayer != null;
    }

    protected abstract void updateTrades();

    protected abstract void rewardTradeXp(MerchantOffer offer);
}
