// Stand-in for Minecraft's ArmedModel: a model with arms that hold items.
package net.minecraft.client.model;

/**
 * Declares no translateToHand here, unlike Minecraft's.
 */
public interface ArmedModel {
}
