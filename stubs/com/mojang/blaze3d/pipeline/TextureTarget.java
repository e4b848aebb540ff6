// Stand-in for com.mojang.blaze3d.pipeline.TextureTarget (skeleton: members are added as the build needs them).
package com.mojang.blaze3d.pipeline;

public class TextureTarget {
}
