// Stand-in for net.minecraft.network.codec.StreamCodec (skeleton: members are added as the build needs them).
package net.minecraft.network.codec;

public class StreamCodec<T, U> {
}
