/*
 * Model for Assaultron and its subtypes that replaces only the texture with the single assaultron
 * skin. Other resources come from the parent EntityModel.
 */
package com.gartevan.nukacraft.client.models.entity;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.entities.mobs.robots.Assaultron;

import net.minecraft.resources.ResourceLocation;

public class AssaultronModel<Type extends Assaultron> extends EntityModel<Type> {

    @Override
    public ResourceLocation getTextureResource(Type entity) {
        return Resources.nukaResource("textures/entity/assaultron/assaultron.png");
    }
}
