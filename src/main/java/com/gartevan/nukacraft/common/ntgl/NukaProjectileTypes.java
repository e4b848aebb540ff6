/*
 * Declares the mod's projectile types, each keyed by a nukacraft resource, and adds all eight to
 * ProjectileType's registry when register runs.
 */
package com.gartevan.nukacraft.common.ntgl;

import com.gartevan.ntgl.common.data.holders.ProjectileType;
import com.gartevan.nukacraft.common.data.utils.Resources;

public class NukaProjectileTypes {
    /**
     * These fields are static but not final, so any code that reassigns one before register runs
     * changes which instance gets registered.
     */
    public static ProjectileType DYNAMITE = new ProjectileType(Resources.nukaResource("dynamite"));
    public static ProjectileType BASEBALL_GRENADE = new ProjectileType(Resources.nukaResource("baseball_grenade"));
    public static ProjectileType INCENDIARY_GRENADE = new ProjectileType(Resources.nukaResource("incendiary_grenade"));
    public static ProjectileType MOLOTOV = new ProjectileType(Resources.nukaResource("molotov"));
    public static ProjectileType MOLOTOV_COLA = new ProjectileType(Resources.nukaResource("molotov_cola"));
    public static ProjectileType TOXIC_FLOATER = new ProjectileType(Resources.nukaResource("toxic_floater"));
    public static ProjectileType GOO = new ProjectileType(Resources.nukaResource("goo"));

    public static ProjectileType MINI_NUKE = new ProjectileType(Resources.nukaResource("mini_nuke"));

    /**
     * Registration order differs from declaration order, with TOXIC_FLOATER placed before
     * MOLOTOV_COLA and MOLOTOV. A new type needs both a field and a line here.
     */
    public static void register() {
        ProjectileType.registerType(DYNAMITE);
        ProjectileType.registerType(BASEBALL_GRENADE);
        ProjectileType.registerType(INCENDIARY_GRENADE);
        ProjectileType.registerType(TOXIC_FLOATER);
        ProjectileType.registerType(MOLOTOV_COLA);
        ProjectileType.registerType(MOLOTOV);
        ProjectileType.registerType(GOO);
        ProjectileType.registerType(MINI_NUKE);
    }
}
