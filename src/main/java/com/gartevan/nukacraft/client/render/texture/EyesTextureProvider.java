/*
 * Finds the eyes texture for one part and tints it with the stack's stored eyes color. It first
 * tries a part-specific "_eyes" image, then a single image at the root of the armor's folder. It
 * returns null when the config is missing or neither file exists.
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

public record EyesTextureProvider<T extends Chassis>(ChassisPart part, String name) implements ITextureProvider<T> {

	@Override
	@Nullable
	public ResourceLocation getTexture(T frame, ItemStack stack) {
		var armor = Chassis.getAsChassisEquipment(stack);
		var config = armor.getConfig();
		if (config != null) {
			var id = config.getId();
			var path = "textures/power_armor/"+ id.getPath()+"/"+ name+"/" + id.getPath() + "_eyes.png";
			var result = ResourceLocation.tryBuild(id.getNamespace(), path);
			// For config "ns:suit" and name "head",
			// ns:textures/power_armor/suit/head/suit_eyes.png is used whenever it is present.
			if (ResourceCache.hasResource(result)) return result;
			// The fallback leaves out the part folder and suffix:
			// ns:textures/power_armor/suit/suit.png.
			var sharedPath = "textures/power_armor/" + id.getPath() + "/" + id.getPath() + ".png";
			var sharedTexture = ResourceLocation.tryBuild(id.getNamespace(), sharedPath);
			return ResourceCache.hasResource(sharedTexture)? sharedTexture : null;
		}
		return null;
	}

	@Override
	public int getColor(Chassis frame, ItemStack stack) {
		return PowerArmorStateHalper.getEyesColor(stack);
	}
}
