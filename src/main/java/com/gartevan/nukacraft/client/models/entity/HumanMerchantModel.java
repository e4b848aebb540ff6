/*
 * Humanoid model tied to HumanMerchantEntity with no extra behaviour. Its constructors forward the
 * model part, and optionally the factory mapping textures to render types, to HumanoidModel.
 */
package com.gartevan.nukacraft.client.models.entity;

import com.gartevan.nukacraft.common.entity.custom.HumanMerchantEntity;

import java.util.function.Function;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class HumanMerchantModel extends HumanoidModel<HumanMerchantEntity> {
	public HumanMerchantModel(ModelPart part) {
		super(part);
	}

	public HumanMerchantModel(ModelPart part, Function<ResourceLocation, RenderType> renderTypeGetter) {
		super(part, renderTypeGetter);
	}
}
