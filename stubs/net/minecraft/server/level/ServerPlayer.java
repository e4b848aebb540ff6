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

    // ---- menus (issue 5): openMenu opens the server menu, then its client copy for the local player ----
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
        net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.getInstance();
        if (minecraft.player != null && minecraft.player.getUUID().equals(getUUID()) && menu.getType() != null) {
            minecraft.player.containerMenu = menu.getType().create(id, minecraft.player.getInventory(), buf);
            CLIENT_MENU_OPENED.forEach(listener -> listener.accept(minecraft.player.containerMenu, provider.getDisplayName()));
        }
        initMenu(menu);
        return java.util.OptionalInt.of(id);
    }

    /**
     * Client-side hooks run once the client menu is built (the client registers its screen opener
     * here).
     */
    public static final java.util.List<java.util.function.BiConsumer<net.minecraft.world.inventory.AbstractContainerMenu, net.minecraft.network.chat.Component>> CLIENT_MENU_OPENED = new java.util.ArrayList<>();

    @Override
    public void closeContainer() {
        super.closeContainer();
        net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.getInstance();
        if (minecraft.player != null && minecraft.player.getUUID().equals(getUUID())) {
            minecraft.player.containerMenu = null;
        }
    }

    public net.minecraft.core.BlockPos getRespawnPosition() {
        return respawnPosition;
    }

    public void setRespawnPosition(net.minecraft.core.BlockPos pos) {
        this.respawnPosition = pos;
    }

    /** Binds an opened menu to this player's client: its contents are sent now and on every change. */
    public void initMenu(net.minecraft.world.inventory.AbstractContainerMenu menu) {
        menu.setSynchronizer(new net.minecraft.world.inventory.ContainerSynchronizer() {
            @Override
            public void sendInitialData(net.minecraft.world.inventory.AbstractContainerMenu menu, java.util.List<net.minecraft.world.item.ItemStack> items, net.minecraft.world.item.ItemStack carried) {
                net.minecraft.world.inventory.AbstractContainerMenu client = clientMenu(menu);
                if (client != null) {
                    for (int i = 0; i < items.size() && i < client.slots.size(); i++) {
                        client.getSlot(i).set(items.get(i).copy());
                    }
                    client.setCarried(carried.copy());
                }
            }

            @Override
            public void sendSlotChange(net.minecraft.world.inventory.AbstractContainerMenu menu, int slot, net.minecraft.world.item.ItemStack stack) {
                net.minecraft.world.inventory.AbstractContainerMenu client = clientMenu(menu);
                if (client != null && slot < client.slots.size()) {
                    client.getSlot(slot).set(stack);
                }
            }

            @Override
            public void sendCarriedChange(net.minecraft.world.inventory.AbstractContainerMenu menu, net.minecraft.world.item.ItemStack stack) {
                net.minecraft.world.inventory.AbstractContainerMenu client = clientMenu(menu);
                if (client != null) {
                    client.setCarried(stack);
                }
            }
        });
    }

    /** The client's copy of a menu this player has open (same container id), if this is the client's player. */
    private net.minecraft.world.inventory.AbstractContainerMenu clientMenu(net.minecraft.world.inventory.AbstractContainerMenu menu) {
        net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.getInstance();
        if (minecraft.player == null || !minecraft.player.getUUID().equals(getUUID())) {
            return null;
        }
        net.minecraft.world.inventory.AbstractContainerMenu client = minecraft.player.containerMenu;
        return client != null && client != menu && client.containerId == menu.containerId ? client : null;
    }

    /** The open menu sends what changed in it each tick. */
    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null) {
            containerMenu.broadcastChanges();
        }
    }
}
