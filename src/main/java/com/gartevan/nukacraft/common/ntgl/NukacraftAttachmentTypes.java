/*
 * Declares three attachment types in the nukacraft namespace, a shield and two melee parts, and
 * registers each one with AttachmentType when register is called.
 */
package com.gartevan.nukacraft.common.ntgl;

import com.gartevan.ntgl.common.data.holders.AttachmentType;

import net.minecraft.resources.ResourceLocation;

public class NukacraftAttachmentTypes {
    public static AttachmentType SHIELD = new AttachmentType(ResourceLocation.fromNamespaceAndPath("nukacraft", "shield"));
    public static AttachmentType MELEE_UPPER = new AttachmentType(ResourceLocation.fromNamespaceAndPath("nukacraft", "melee_upper"));
    public static AttachmentType MELEE_HANDLE = new AttachmentType(ResourceLocation.fromNamespaceAndPath("nukacraft", "melee_handle"));

    /**
     * Registers only the types listed here, so a type added as a field but left out of this method
     * stays unregistered.
     */
    public static void register() {
        AttachmentType.registerType(SHIELD);
        AttachmentType.registerType(MELEE_UPPER);
        AttachmentType.registerType(MELEE_HANDLE);
    }
}
