// Stand-in for NeoForge's PlayerEvent and its login event.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

/**
 * Extends Event directly in this stub, whereas NeoForge's PlayerEvent extends LivingEvent, so
 * handlers registered for living or entity events also receive player events there but not here.
 */
public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) {
            super(player);
        }
    }

    // ---- clone, respawn, dimension change, logout, break speed, crafting ----
    public static class Clone extends PlayerEvent {
        private final Player original;
        private final boolean wasDeath;

        public Clone(Player newPlayer, Player oldPlayer, boolean wasDeath) {
            super(newPlayer);
            this.original = oldPlayer;
            this.wasDeath = wasDeath;
        }

        public Player getOriginal() {
            return original;
        }

        public boolean isWasDeath() {
            return wasDeath;
        }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        private final boolean endConquered;

        public PlayerRespawnEvent(Player player, boolean endConquered) {
            super(player);
            this.endConquered = endConquered;
        }

        public boolean isEndConquered() {
            return endConquered;
        }
    }

    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        private final net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> fromDim;
        private final net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> toDim;

        public PlayerChangedDimensionEvent(Player player, net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> fromDim, net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> toDim) {
            super(player);
            this.fromDim = fromDim;
            this.toDim = toDim;
        }

        public net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> getFrom() {
            return fromDim;
        }

        public net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> getTo() {
            return toDim;
        }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player player) {
            super(player);
        }
    }

    /** How fast the player breaks a block; handlers may change the new speed. */
    public static class BreakSpeed extends PlayerEvent implements net.neoforged.bus.api.ICancellableEvent {
        private final net.minecraft.world.level.block.state.BlockState state;
        private final float originalSpeed;
        private float newSpeed;
        private final java.util.Optional<net.minecraft.core.BlockPos> pos;

        public BreakSpeed(Player player, net.minecraft.world.level.block.state.BlockState state, float original, java.util.Optional<net.minecraft.core.BlockPos> pos) {
            super(player);
            this.state = state;
            this.originalSpeed = original;
            this.newSpeed = original;
            this.pos = pos;
        }

        public net.minecraft.world.level.block.state.BlockState getState() {
            return state;
        }

        public float getOriginalSpeed() {
            return originalSpeed;
        }

        public float getNewSpeed() {
            return newSpeed;
        }

        public void setNewSpeed(float newSpeed) {
            this.newSpeed = newSpeed;
        }

        public java.util.Optional<net.minecraft.core.BlockPos> getPosition() {
            return pos;
        }
    }

    public static class ItemCraftedEvent extends PlayerEvent {
        private final net.minecraft.world.item.ItemStack crafting;
        private final net.minecraft.world.Container craftMatrix;

        public ItemCraftedEvent(Player player, net.minecraft.world.item.ItemStack crafted, net.minecraft.world.Container craftMatrix) {
            super(player);
            this.crafting = crafted;
            this.craftMatrix = craftMatrix;
        }

        public net.minecraft.world.item.ItemStack getCrafting() {
            return crafting;
        }

        public net.minecraft.world.Container getInventory() {
            return craftMatrix;
        }
    }
}
