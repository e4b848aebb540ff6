package com.gartevan.nukacraft.common.datagen.utils.annotations;

import com.gartevan.nukacraft.common.datagen.utils.enums.ItemParent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a registry field for item model generation, kept at runtime so reflection can read it.
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ItemModelGen {
    // Defaults to the flat generated item; spawn egg fields set SPAWN_EGG.
    ItemParent parent() default ItemParent.GENERATED;
}
