/*
 * Supplies an optional decal layer, tinted by the stored decal color and drawn with a translucent
 * render type. The decal id stored on the stack picks a texture in one shared decals folder,
 * regardless of part or armor config.
 */
package com.gartevan.nukacraft.client.render.texture;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.chassis_core.common.foundation.entity.Chassis;
import com.gartevan.nukacraft.client.helpers.ResourceCache;
import com.gartevan.nukacraft.client.render.layers.ITextureProvider;
import com.gartevan.nukacraft.common.data.utils.PowerArmorStateHalper;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record DecalTextureProvider<T extends Chassis>(ChassisPart part) implements ITextureProvider<T> {

	@Override
	@Nullable
	public ResourceLocation getTexture(T frame, ItemStack stack) {
		var decalId = PowerArmorStateHalper.getDecal(stack);
		// A stack with no stored decal yields null, so no decal texture is returned.
		if (decalId != null) {
			var decalName = decalId.getPath();
			// Decal id "ns:star" maps to ns:textures/power_armor/decals/star.png in the decal's
			// own namespace.
			var path = "textures/power_armor/decals/"+decalName+".png";
			var result = ResourceLocation.tryBuild(decalId.getNamespace(), path);
			return ResourceCache.hasResource(result)? result:null;
		}
		return null;
	}

	@Override
	public int getColor(T frame, ItemStack stack) {
		return PowerArmorStateHalper.getDecalColor(stack);
	}

	@Override
	public RenderType getRenderType(ResourceLocation texture) {
		return RenderType.entityTranslucent(texture);
	}
}
