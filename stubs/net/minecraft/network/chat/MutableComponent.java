// Stand-in for net.minecraft.network.chat.MutableComponent (skeleton: members are added as the build needs them).
package net.minecraft.network.chat;

public class MutableComponent {
}
