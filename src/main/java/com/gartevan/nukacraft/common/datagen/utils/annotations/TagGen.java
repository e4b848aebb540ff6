/*
 * Field annotation, kept at runtime, giving a tag namespace (default "minecraft") and one or more
 * tag paths (default one empty path).
 */
package com.gartevan.nukacraft.common.datagen.utils.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TagGen {
    String type() default "minecraft";
    String[] path() default {""};
}
