/*
 * Renders companion mobs as vanilla humanoids on zombie-shaped geometry, with a worn-armor layer
 * on top. The skin is picked from a numbered set of raider textures, using an index that each
 * entity supplies.
 */
package com.gartevan.nukacraft.client.render.renderers.entity;

import com.gartevan.nukacraft.client.models.entity.CompanionModel;
import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.entity.custom.CompanionEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class CompanionRenderer extends HumanoidMobRenderer<CompanionEntity, CompanionModel> {
    public CompanionRenderer(EntityRendererProvider.Context context) {
        // Body geometry comes from the baked zombie layer, and 0.5f is the shadow radius.
        super(context, new CompanionModel(context.bakeLayer(ModelLayers.ZOMBIE)), 0.5f);
        // Worn armor is drawn with two further CompanionModel copies, baked from the zombie inner
        // and outer armor layers, so it fits the same body shape.
        this.addLayer(new HumanoidArmorLayer<>(this, new CompanionModel(context.bakeLayer(ModelLayers.ZOMBIE_INNER_ARMOR)),
            new CompanionModel(context.bakeLayer(ModelLayers.ZOMBIE_OUTER_ARMOR)), context.getModelManager()));
    }

    @Override
    public ResourceLocation getTextureLocation(CompanionEntity entity) {
        // The result is kept within 1..5: index 5 gives 5, index 6 gives 0 and is raised to 1, and
        // a negative index such as -3 keeps its sign under % and is also raised to 1.
        int textureIndex = Math.max(1, entity.getTextureIndex() % 6);
        return Resources.nukaResource("textures/entity/raider/raider_" + textureIndex + ".png");
    }
}
