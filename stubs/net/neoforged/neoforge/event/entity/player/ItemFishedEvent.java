// Stand-in for NeoForge's ItemFishedEvent: a player reels in a catch; the event holds its own copy of the drop list.
package net.neoforged.neoforge.event.entity.player;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.ICancellableEvent;

public class ItemFishedEvent extends PlayerEvent implements ICancellableEvent {
    private final List<ItemStack> stacks = new java.util.ArrayList<>();
    private int rodDamage;

    public ItemFishedEvent(Player player, List<ItemStack> stacks, int rodDamage) {
        super(player);
        this.stacks.addAll(stacks);
        this.rodDamage = rodDamage;
    }

    public List<ItemStack> getDrops() {
        return stacks;
    }

    public int getRodDamage() {
        return rodDamage;
    }

    public void damageRodBy(int rodDamage) {
        this.rodDamage = rodDamage;
    }
}
