// Stand-in for com.mojang.blaze3d.vertex.MeshData (skeleton: members are added as the build needs them).
package com.mojang.blaze3d.vertex;

public class MeshData {
}
