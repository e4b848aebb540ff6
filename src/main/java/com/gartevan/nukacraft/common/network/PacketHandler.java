package com.gartevan.nukacraft.common.network;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.network.packets.C2SAllocateSpecialPointPacket;
import com.gartevan.nukacraft.common.network.packets.C2STogglePerkPacket;
import com.gartevan.nukacraft.common.network.packets.S2CSyncPerksPacket;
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
    private static final String VERSION = "1";

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(PacketHandler::onRegisterPayloads);
    }

    private static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(VERSION);
        registrar.playToClient(S2CSyncSpecialPacket.TYPE, S2CSyncSpecialPacket.CODEC, S2CSyncSpecialPacket::handle);
        registrar.playToClient(S2CSyncPerksPacket.TYPE, S2CSyncPerksPacket.CODEC, S2CSyncPerksPacket::handle);
        registrar.playToClient(S2CSyncTagsPacket.TYPE, S2CSyncTagsPacket.CODEC, S2CSyncTagsPacket::handle);
        registrar.playToServer(C2SAllocateSpecialPointPacket.TYPE, C2SAllocateSpecialPointPacket.CODEC, C2SAllocateSpecialPointPacket::handle);
        registrar.playToServer(C2STogglePerkPacket.TYPE, C2STogglePerkPacket.CODEC, C2STogglePerkPacket::handle);
    }

    public static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> createPacket(String name) {
        return new CustomPacketPayload.Type<>(Resources.nukaResource(name));
    }

    public static void sendToServer(CustomPacketPayload packet) {
        PacketDistributor.sendToServer(packet);
    }

    public static void sendTo(CustomPacketPayload packet, ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, packet);
    }
}
