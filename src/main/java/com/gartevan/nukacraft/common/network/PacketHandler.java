/*
 * The mod's payload registry and send helpers. register attaches onRegisterPayloads to the mod
 * event bus. When NeoForge fires RegisterPayloadHandlersEvent, each packet's TYPE, CODEC and
 * handle are bound under one version string: playToClient for server-to-client packets and
 * playToServer for client-to-server ones. Packet classes build their TYPE with createPacket. Game
 * code sends through sendToServer from the client or sendTo from the server. A payload has to be
 * registered in onRegisterPayloads before either helper can send it.
 */
package com.gartevan.nukacraft.common.network;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.network.packets.C2SAllocateSpecialPointPacket;
import com.gartevan.nukacraft.common.network.packets.C2SApplyCustomizationPacket;
import com.gartevan.nukacraft.common.network.packets.C2SCompanionCommandPacket;
import com.gartevan.nukacraft.common.network.packets.C2SCompanionTransferPacket;
import com.gartevan.nukacraft.common.network.packets.C2SContainerItemTransferPacket;
import com.gartevan.nukacraft.common.network.packets.C2SDoorTerminalPacket;
import com.gartevan.nukacraft.common.network.packets.C2SFramePickupPacket;
import com.gartevan.nukacraft.common.network.packets.C2SHolotapeColorPacket;
import com.gartevan.nukacraft.common.network.packets.C2SPipboyScreenPacket;
import com.gartevan.nukacraft.common.network.packets.C2SScrapBoxScrappingPacket;
import com.gartevan.nukacraft.common.network.packets.C2SToggleMask;
import com.gartevan.nukacraft.common.network.packets.C2STogglePerkPacket;
import com.gartevan.nukacraft.common.network.packets.C2STradeTransactionPacket;
import com.gartevan.nukacraft.common.network.packets.S2CCompanionSyncPacket;
import com.gartevan.nukacraft.common.network.packets.S2CSyncPerksPacket;
import com.gartevan.nukacraft.common.network.packets.S2CSyncPlayerCapsPacket;
import com.gartevan.nukacraft.common.network.packets.S2CSyncSpecialPacket;
import com.gartevan.nukacraft.common.network.packets.S2CSyncTagsPacket;


import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers every payload of the mod and sends them.
 */
public class PacketHandler {
    /**
     * Given to the registrar for every payload below; NeoForge compares payload versions when a
     * client connects, so changing this string makes sides holding different values incompatible.
     */
    private static final String VERSION = "1";

    public static void register(IEventBus modEventBus) {
        // Must be called with the mod event bus before the registration event fires; otherwise the
        // listener is never run and no payload is registered.
        modEventBus.addListener(PacketHandler::onRegisterPayloads);
    }

    private static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // Every payload registered through this registrar carries VERSION.
        PayloadRegistrar registrar = event.registrar(VERSION);
        // playToClient payloads are decoded and handled only on the client; the handler receives
        // the decoded packet and the payload context.
        registrar.playToClient(S2CSyncSpecialPacket.TYPE, S2CSyncSpecialPacket.CODEC, S2CSyncSpecialPacket::handle);
        registrar.playToClient(S2CSyncPerksPacket.TYPE, S2CSyncPerksPacket.CODEC, S2CSyncPerksPacket::handle);
        registrar.playToClient(S2CSyncTagsPacket.TYPE, S2CSyncTagsPacket.CODEC, S2CSyncTagsPacket::handle);
        // playToServer payloads arrive from clients, so each handler must check whatever it
        // receives against the server's own state.
        registrar.playToServer(C2SAllocateSpecialPointPacket.TYPE, C2SAllocateSpecialPointPacket.CODEC, C2SAllocateSpecialPointPacket::handle);
        registrar.playToServer(C2STogglePerkPacket.TYPE, C2STogglePerkPacket.CODEC, C2STogglePerkPacket::handle);
        registrar.playToServer(C2SPipboyScreenPacket.TYPE, C2SPipboyScreenPacket.CODEC, C2SPipboyScreenPacket::handle);
        registrar.playToServer(C2SContainerItemTransferPacket.TYPE, C2SContainerItemTransferPacket.CODEC, C2SContainerItemTransferPacket::handle);
        registrar.playToServer(C2SDoorTerminalPacket.TYPE, C2SDoorTerminalPacket.CODEC, C2SDoorTerminalPacket::handle);
        registrar.playToServer(C2SHolotapeColorPacket.TYPE, C2SHolotapeColorPacket.CODEC, C2SHolotapeColorPacket::handle);
        registrar.playToServer(C2SFramePickupPacket.TYPE, C2SFramePickupPacket.CODEC, C2SFramePickupPacket::handle);
        registrar.playToServer(C2SScrapBoxScrappingPacket.TYPE, C2SScrapBoxScrappingPacket.CODEC, C2SScrapBoxScrappingPacket::handle);
        registrar.playToServer(C2SToggleMask.TYPE, C2SToggleMask.CODEC, C2SToggleMask::handle);
        registrar.playToServer(C2SApplyCustomizationPacket.TYPE, C2SApplyCustomizationPacket.CODEC, C2SApplyCustomizationPacket::handle);
        registrar.playToServer(C2STradeTransactionPacket.TYPE, C2STradeTransactionPacket.CODEC, C2STradeTransactionPacket::handle);
        registrar.playToServer(C2SCompanionCommandPacket.TYPE, C2SCompanionCommandPacket.CODEC, C2SCompanionCommandPacket::handle);
        registrar.playToServer(C2SCompanionTransferPacket.TYPE, C2SCompanionTransferPacket.CODEC, C2SCompanionTransferPacket::handle);
        registrar.playToClient(S2CCompanionSyncPacket.TYPE, S2CCompanionSyncPacket.CODEC, S2CCompanionSyncPacket::handle);
        registrar.playToClient(S2CSyncPlayerCapsPacket.TYPE, S2CSyncPlayerCapsPacket.CODEC, S2CSyncPlayerCapsPacket::handle);
    }

    /**
     * Builds a payload id in the mod's resource namespace from the given name; each packet passes
     * its own name, and two payloads with the same name would share one id.
     */
    public static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> createPacket(String name) {
        return new CustomPacketPayload.Type<>(Resources.nukaResource(name));
    }

    public static void sendToServer(CustomPacketPayload packet) {
        // Only usable on the client side; the packet goes to the server the client is connected
        // to.
        PacketDistributor.sendToServer(packet);
    }

    public static void sendTo(CustomPacketPayload packet, ServerPlayer player) {
        // Sends over a single player's connection; the argument order here is packet first, the
        // reverse of PacketDistributor.sendToPlayer.
        PacketDistributor.sendToPlayer(player, packet);
    }
}
