package com.gartevan.nukacraft.client.models.entity;

import com.gartevan.nukacraft.common.data.utils.Resources;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of a mod mob. The files are found from the entity type's registry name: type
 * nukacraft:assaultron uses geo/entity/assaultron.geo.json, animations/entity/assaultron.animation.json
 * and textures/entity/assaultron/assaultron.png. Subclasses override what differs.
 */
public class EntityModel<T extends Entity & GeoAnimatable> extends GeoModel<T> {

    /**
     * The file names come from the entity type, so every entity of a type shares them. A subclass
     * overrides only the part that differs.
     */
    @Override
    public ResourceLocation getModelResource(T entity) {
        return Resources.nukaResource("geo/entity/" + name(entity) + ".geo.json");
    }

    /**
     * Textures sit in a folder named after the type. Type nukacraft:assaultron gives
     * textures/entity/assaultron/assaultron.png.
     */
    @Override
    public ResourceLocation getTextureResource(T entity) {
        String name = name(entity);
        return Resources.nukaResource("textures/entity/" + name + "/" + name + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(T entity) {
        return Resources.nukaResource("animations/entity/" + name(entity) + ".animation.json");
    }

    /**
     * Only the registry path is kept, so the files always resolve under nukacraft. Subclasses
     * reuse this to build their own paths.
     */
    protected static String name(Entity entity) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).getPath();
    }
}
