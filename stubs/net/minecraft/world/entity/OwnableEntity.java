// Stand-in for Minecraft's OwnableEntity: an entity that may have an owner.
package net.minecraft.world.entity;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public interface OwnableEntity {
    @Nullable
    UUID getOwnerUUID();

    @Nullable
    LivingEntity getOwner();
}
