// Stand-in for com.mojang.blaze3d.pipeline.RenderTarget (skeleton: members are added as the build needs them).
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
}
