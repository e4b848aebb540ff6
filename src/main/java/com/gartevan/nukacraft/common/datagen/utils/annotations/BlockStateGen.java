/*
 * Field annotation, readable at runtime by reflection, that carries settings for generating block
 * models and states. Unset values default to a cube block, a block item type, both models
 * generated, render type "solid" and texture root "item".
 */
package com.gartevan.nukacraft.common.datagen.utils.annotations;

import com.gartevan.nukacraft.common.datagen.utils.enums.BlockType;
import com.gartevan.nukacraft.common.datagen.utils.enums.ItemType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface BlockStateGen {
    BlockType type() default BlockType.CUBE;
    ItemType itemType() default ItemType.BLOCK;

    boolean itemModel() default true;
    boolean blockModel() default true;

    String renderType() default "solid";
    String textureRoot() default "item";
    String remove() default "";
}
