// Stand-in for net.minecraft.advancements.Advancement: an advancement's parent and display.
package net.minecraft.advancements;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public record Advancement(Optional<ResourceLocation> parent, Optional<DisplayInfo> display) {
}
