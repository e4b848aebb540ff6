/*
 * Defines an item that, when a server player whose SPECIAL data is not yet initialized uses it,
 * sends that data to the client in an S2CSyncSpecialPacket, consumes one book and shows an
 * allocation message. Players whose data is already initialized get a reminder and keep the book.
 */
package com.gartevan.nukacraft.common.foundation.items.misc;

import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialData;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.S2CSyncSpecialPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SpecialBookItem extends Item {

    public SpecialBookItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // All effects run on the server; on the client, or for a player that isn't a ServerPlayer,
        // the method returns consume without touching the stack.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            SpecialData data = Special.getSpecialData(serverPlayer);
            if (!data.isInitialized()) {
                PacketHandler.sendTo(new S2CSyncSpecialPacket(Special.getSpecialData(player)), serverPlayer);
                // The book is shrunk in creative mode as well, unlike the cleaners and reagent,
                // which spare creative players.
                stack.shrink(1);
                serverPlayer.displayClientMessage(Component.literal("You're SPECIAL! You have 21 points to allocate."), true);
            } else {
                serverPlayer.displayClientMessage(Component.literal("You have already allocated your initial S.P.E.C.I.A.L. points."), true);
            }
            // Both branches return success, so using a book after initialization still counts as a
            // successful use.
            return InteractionResultHolder.success(stack);
        }
        return InteractionResultHolder.consume(stack);
    }
}
