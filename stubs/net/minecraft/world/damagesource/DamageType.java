// Stand-in for Minecraft's DamageType: a kind of damage, its message id and the tags it carries.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record DamageType(String msgId, float exhaustion, Set<TagKey<DamageType>> tags) {
    public DamageType(String msgId, float exhaustion) {
        this(msgId, exhaustion, Set.of());
    }
}
