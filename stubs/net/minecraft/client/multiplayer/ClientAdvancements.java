// Stand-in for net.minecraft.client.multiplayer.ClientAdvancements (skeleton: members are added as the build needs them).
package net.minecraft.client.multiplayer;

public class ClientAdvancements {
}
