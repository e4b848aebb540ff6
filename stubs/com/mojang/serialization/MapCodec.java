// Stand-in for com.mojang.serialization.MapCodec (skeleton: members are added as the build needs them).
package com.mojang.serialization;

public class MapCodec<T> {
}
