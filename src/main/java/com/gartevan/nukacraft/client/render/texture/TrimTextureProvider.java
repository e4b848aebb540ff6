/*
 * Picks a trim overlay for one part from the trim id stored on the stack and tints it with the
 * stored trim color. The path joins the armor config's folder and part name with the trim's name.
 * Null is returned when the config or trim is absent or the file is missing.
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

public record TrimTextureProvider<T extends Chassis>(ChassisPart part, String name) implements ITextureProvider<T> {

	public static final String TRIMS = "/trims/";

	@Override
	@Nullable
	public ResourceLocation getTexture(T frame, ItemStack stack) {
		var armor = Chassis.getAsChassisEquipment(stack);
		var config = armor.getConfig();
		if (config != null) {
			var id = config.getId();
			var  trimId = PowerArmorStateHalper.getTrim(stack);
			if (trimId != null) {
				var trimName = trimId.getPath();
				var path = "textures/power_armor/"+ id.getPath()+"/"+ name + TRIMS +trimName+".png";
				// The namespace comes from the trim id, not the armor id: trim "ext:gold" on armor
				// "ns:suit" with name "head" resolves to
				// ext:textures/power_armor/suit/head/trims/gold.png.
				var result = ResourceLocation.tryBuild(trimId.getNamespace(), path);
				return ResourceCache.hasResource(result)? result:null;
			}
		}
		return null;
	}

	@Override
	public int getColor(T frame, ItemStack stack) {
		return PowerArmorStateHalper.getTrimColor(stack);
	}
}
