package com.gartevan.nukacraft.client.models.armors;

import com.gartevan.nukacraft.common.data.utils.Resources;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;

/**
 * Armor model without animations, shared by every armor piece. The files are found from the item's
 * registry name, e.g. item nukacraft:combat_armor_chestplate uses geo/armor/combat_armor_chestplate.geo.json
 * and textures/armor/combat_armor_chestplate.png.
 */
public class StaticArmorModel<T extends Item & GeoItem> extends GeoModel<T> {

    /**
     * Every armor item shares this class, so the files follow the item's registry path.
     */
    @Override
    public ResourceLocation getModelResource(T animatable) {
        return Resources.nukaResource("geo/armor/" + name(animatable) + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return Resources.nukaResource("textures/armor/" + name(animatable) + ".png");
    }

    /**
     * Static armor has no animation file, so null is returned.
     */
    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return null;
    }

    /**
     * Only the path is used, so the namespace is dropped and files are always looked up under the
     * nukacraft namespace. The item must already be registered.
     */
    private static String name(Item item) {
        return BuiltInRegistries.ITEM.getKey(item).getPath();
    }
}
