/*
 * GeckoLib model whose geometry, texture and animation all follow the merchant's variant.
 * Protectron, assaultron, securitron and legendary brahmin each get their own files, and any other
 * variant falls back to the ghoul set. All three lookups switch on the variant the same way, so a
 * new variant needs a case in each to stay consistent.
 */
package com.gartevan.nukacraft.client.models.entity;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.entity.custom.WastelandMerchantEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WastelandMerchantModel extends GeoModel<WastelandMerchantEntity> {

    @Override
    public ResourceLocation getModelResource(WastelandMerchantEntity entity) {
        ResourceLocation model;
        // A new ResourceLocation is built on every call. The default branch covers every variant
        // not listed, including ones added later.
        switch (entity.getVariant()) {
            case PROTECTRON -> model = Resources.nukaResource("geo/entity/protectron.geo.json");
            case ASSAULTRON -> model = Resources.nukaResource("geo/entity/assaultron.geo.json");
            case SECURITRON -> model = Resources.nukaResource("geo/entity/securitron.geo.json");
            case LEGENDARY_BRAHMIN -> model = Resources.nukaResource("geo/entity/brahmin.geo.json");
            default -> model = Resources.nukaResource("geo/entity/ghoul.geo.json");
        };

        return model;
    }

    @Override
    public ResourceLocation getTextureResource(WastelandMerchantEntity entity) {
        ResourceLocation texture;
        switch (entity.getVariant()) {
            case PROTECTRON -> texture = Resources.nukaResource("textures/entity/protectron/protectron_common_1.png");
            // This is the same texture path that AssaultronModel returns.
            case ASSAULTRON -> texture = Resources.nukaResource("textures/entity/assaultron/assaultron.png");
            case SECURITRON -> texture = Resources.nukaResource("textures/entity/securitron/securitron.png");
            case LEGENDARY_BRAHMIN -> texture = Resources.nukaResource("textures/entity/brahmin.png");
            // The index is appended as is. For example, a getTextureIndex() of 3 gives
            // textures/entity/ghoul/skin_3.png.
            default -> texture =  Resources.nukaResource("textures/entity/ghoul/skin_" + entity.getTextureIndex() + ".png");
        };

        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(WastelandMerchantEntity entity) {
        ResourceLocation animation;
        // The cases mirror getModelResource, so a variant always gets its animation and its
        // geometry from the same creature's files.
        switch (entity.getVariant()) {
            case PROTECTRON -> animation = Resources.nukaResource("animations/entity/protectron.animation.json");
            case ASSAULTRON -> animation = Resources.nukaResource("animations/entity/assaultron.animation.json");
            case SECURITRON -> animation = Resources.nukaResource("animations/entity/securitron.animation.json");
            case LEGENDARY_BRAHMIN -> animation = Resources.nukaResource("animations/entity/brahmin.animation.json");
            default -> animation =  Resources.nukaResource("animations/entity/ghoul.animation.json");
        };

        return animation;
    }
}
