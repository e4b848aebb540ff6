/*
 * Adds a rust overlay for one part only when the stack's rust flag is set, drawn with a
 * translucent render type. It uses the "_rust" texture in the part folder, under the armor
 * config's namespace. It returns null when rust is off, the config is missing or the file is
 * absent.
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

public record RustTextureProvider<T extends Chassis>(ChassisPart part, String name) implements ITextureProvider<T> {

	@Override
	@Nullable
	public ResourceLocation getTexture(T frame, ItemStack stack) {
		// Testing the flag first means stacks without rust never reach the config lookup or the
		// resource check.
		if (PowerArmorStateHalper.getRust(stack)) {
			var armor = Chassis.getAsChassisEquipment(stack);
			var config = armor.getConfig();
			if (config != null) {
				var id = config.getId();
				// Config "ns:suit" with name "head" gives
				// ns:textures/power_armor/suit/head/suit_rust.png.
				var path = "textures/power_armor/" + id.getPath() + "/" + name + "/" + id.getPath() + "_rust.png";
				var result = ResourceLocation.tryBuild(id.getNamespace(), path);
				return ResourceCache.hasResource(result) ? result : null;
			}
		}
		return null;
	}

	@Override
	public RenderType getRenderType(ResourceLocation texture) {
		return RenderType.entityTranslucent(texture);
	}
}
