/*
 * Humanoid model bound to MysteriousStrangerEntity that adds nothing. Each constructor forwards
 * its model part to HumanoidModel, and one also forwards a factory turning a texture location into
 * a RenderType.
 */
package com.gartevan.nukacraft.client.models.entity;

import com.gartevan.nukacraft.common.entity.custom.MysteriousStrangerEntity;

import java.util.function.Function;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class MysteriousStrangerModel extends HumanoidModel<MysteriousStrangerEntity> {
	public MysteriousStrangerModel(ModelPart part) {
		super(part);
	}

	public MysteriousStrangerModel(ModelPart part, Function<ResourceLocation, RenderType> renderTypeGetter) {
		super(part, renderTypeGetter);
	}
}
