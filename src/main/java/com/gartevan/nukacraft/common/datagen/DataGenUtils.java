/*
 * Walks the public fields of a registry class by reflection, reads each one as a static value and
 * passes it to a callback, along with either the field's annotation (only when present) or the
 * Field itself.
 */
package com.gartevan.nukacraft.common.datagen;

import com.gartevan.nukacraft.NukaCraft;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.function.BiConsumer;

public class DataGenUtils {
    public static <T extends Annotation> void handleFields(Class<?> registryClass, Class<T> annotation, BiConsumer<Object, T> consumer) {
        Field[] fields = registryClass.getFields();
        try {
            for (Field field : fields) {
                // The field is read before the annotation check, so a public non-static field
                // throws here even when it carries no annotation.
                Object filedObject = field.get(null);

                if (field.isAnnotationPresent(annotation)) {
                    consumer.accept(filedObject, field.getAnnotation(annotation));
                }
            }
        } catch (Exception exception) {
            NukaCraft.LOGGER.error(exception.getMessage(), exception);
        }
    }

    public static void handleFields(Class<?> registryClass, BiConsumer<Object, Field> consumer) {
        Field[] fields = registryClass.getFields();
        try {
            for (Field field : fields) {
                Object filedObject = field.get(null);
                consumer.accept(filedObject, field);
            }
        } catch (Exception exception) {
            NukaCraft.LOGGER.error(exception.getMessage(), exception);
        }
    }
}
