// Stand-in for ntgl's WeaponRegistry: the renderer of each weapon item.
package com.gartevan.ntgl.client.registry;

import java.util.HashMap;
import java.util.Map;

import com.gartevan.ntgl.client.render.item.WeaponRenderer;
import com.gartevan.ntgl.common.foundation.item.WeaponItem;

public class WeaponRegistry {
    private static final Map<WeaponItem, WeaponRenderer> RENDERERS = new HashMap<>();

    public static void registerRenderer(WeaponItem item, WeaponRenderer renderer) {
        RENDERERS.put(item, renderer);
    }

    /** The weapon's renderer; a weapon with none registered gets a plain one. */
    public static WeaponRenderer getRenderer(WeaponItem item) {
        return RENDERERS.computeIfAbsent(item, i -> new WeaponRenderer());
    }
}
