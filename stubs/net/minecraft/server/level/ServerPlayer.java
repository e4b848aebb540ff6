// Stand-in for Minecraft's ServerPlayer: the player as the server keeps it.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    // ---- openMenu opens the server menu, then its client copy for the local player ----
    private net.minecraft.core.BlockPos respawnPosition;

    @Override
    public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider) {
        return openMenu(provider, buf -> {});
    }

    /**
     * Builds the server menu, posts PlayerContainerEvent.Open, then encodes the extra data and lets
     * the menu type's factory build the client menu for the client's player.
     */
    public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider, java.util.function.Consumer<net.minecraft.network.RegistryFriendlyByteBuf> extraData) {
        if (containerMenu != null) {
            closeContainer();
        }
        int id = nextContainerCounter();
        net.minecraft.world.inventory.AbstractContainerMenu menu = provider.createMenu(id, getInventory(), this);
        if (menu == null) {
            return java.util.OptionalInt.empty();
        }
        containerMenu = menu;
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerContainerEvent.Open(this, menu));
        net.minecraft.network.RegistryFriendlyByteBuf buf = new net.minecraft.network.RegistryFriendlyByteBuf(io.netty.buffer.Unpooled.buffer(), registryAccess());
        extraData.accept(buf);
        // Unlike the game, which sends an open-screen packet, the client menu is built here at
        // once, in the same process, for the client player with this UUID.
        net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.getInstance();
        if (minecraft.player != null && minecraft.player.getUUID().equals(getUUID()) && menu.getType() != null) {
            minecraft.player.containerMenu = menu.getType().create(id, minecraft.player.getInventory(), buf);
            CLIENT_MENU_OPENED.forEach(listener -> listener.accept(minecraft.player.containerMenu, provider.getDisplayName()));
        }
        return java.util.OptionalInt.of(id);
    }

    /**
     * Client-side hooks run once the client menu is built (the client registers its screen opener
     * here).
     */
    public static final java.util.List<java.util.function.BiConsumer<net.minecraft.world.inventory.AbstractContainerMenu, net.minecraft.network.chat.Component>> CLIENT_MENU_OPENED = new java.util.ArrayList<>();

    /** Closes the menu here and, as the close-container packet does, the client's menu and screen. */
    @Override
    public void closeContainer() {
        doCloseContainer();
        net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.getInstance();
        if (minecraft.player != null && minecraft.player.getUUID().equals(getUUID())) {
            minecraft.player.clientSideCloseContainer();
        }
    }

    /** The server's part of closing (also what the client's close-container packet runs): the menu is removed. */
    public void doCloseContainer() {
        super.closeContainer();
    }

    /**
     * What a new entity of this player keeps from the one it replaces (respawn): the attachments (after
     * a death only the copyOnDeath ones), the statistics (the server keeps them per player) and the
     * respawn point; then PlayerEvent.Clone is posted.
     */
    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        // Unlike the game's restoreFrom, the inventory and experience are not carried over here,
        // even with keepEverything.
        that.copyAttachmentsTo(this, !keepEverything);
        stats.copyFrom(that.stats);
        respawnPosition = that.respawnPosition;
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerEvent.Clone(this, that, !keepEverything));
    }

    public net.minecraft.core.BlockPos getRespawnPosition() {
        return respawnPosition;
    }

    public void setRespawnPosition(net.minecraft.core.BlockPos pos) {
        this.respawnPosition = pos;
    }

    private final net.minecraft.stats.StatsCounter stats = new net.minecraft.stats.StatsCounter();

    public net.minecraft.stats.StatsCounter getStats() {
        return stats;
    }

    @Override
    public void awardStat(net.minecraft.stats.Stat<?> stat, int amount) {
        stats.increment(this, stat, amount);
    }
}
