// Stand-in for Minecraft's ItemAttributeModifiers: the attribute modifiers an item gives when held or worn.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ItemAttributeModifiers(List<Entry> modifiers, boolean showInTooltip) {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of(), true);

    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier) {
    }
}
