/*
 * Resolves the base texture of one armor part from the equipped item's config id and reports the
 * stored base color as the layer tint. getTexture builds a path under the config's namespace. It
 * switches to a "_base_color" variant when the stack's base color is anything other than 0x95AEC0
 * and that variant exists. It returns null when the config is missing or no checked texture is
 * present.
 */
package com.gartevan.nukacraft.client.render.texture;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.chassis_core.common.foundation.entity.Chassis;
import com.gartevan.nukacraft.client.helpers.ResourceCache;
import com.gartevan.nukacraft.client.render.layers.ITextureProvider;
import com.gartevan.nukacraft.common.data.utils.PowerArmorStateHalper;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record BaseTextureProvider<T extends Chassis>(ChassisPart part, String name) implements ITextureProvider<T> {

	@Override
	@Nullable
	public ResourceLocation getTexture(T frame, ItemStack stack) {
		var armor = Chassis.getAsChassisEquipment(stack);
		var config = armor.getConfig();
		if (config != null) {
			var id = config.getId();
			// With config id "ns:suit" and name "head" this gives
			// ns:textures/power_armor/suit/head/suit_base.png.
			var path = "textures/power_armor/"+ id.getPath()+"/"+ name+"/" + id.getPath() + "_base.png";
			var result = ResourceLocation.tryBuild(id.getNamespace(), path);
			if (PowerArmorStateHalper.getBaseColor(stack) != 0x95AEC0) {
				var colorPath = "textures/power_armor/" + id.getPath() + "/" + name + "/" + id.getPath() + "_base_color.png";
				var colorTexture = ResourceLocation.tryBuild(id.getNamespace(), colorPath);
				// If the color variant is not in ResourceCache, the plain base path stays selected
				// and is checked below.
				if (ResourceCache.hasResource(colorTexture)) result = colorTexture;
			}
			return ResourceCache.hasResource(result)? result : null;
		}
		return null;
	}

	@Override
	public int getColor(T frame, ItemStack stack) {
		return PowerArmorStateHalper.getBaseColor(stack);
	}
}
