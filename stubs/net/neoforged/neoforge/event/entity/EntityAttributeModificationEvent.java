// Stand-in for NeoForge's EntityAttributeModificationEvent: adds attributes to existing entity types at load.
package net.neoforged.neoforge.event.entity;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class EntityAttributeModificationEvent extends Event implements IModBusEvent {
    public void add(EntityType<? extends LivingEntity> type, Holder<Attribute> attribute, double value) {
        DefaultAttributes.put(type, new AttributeSupplier.Builder(DefaultAttributes.getSupplier(type)).add(attribute, value).build());
    }

    public void add(EntityType<? extends LivingEntity> type, Holder<Attribute> attribute) {
        add(type, attribute, attribute.value().getDefaultValue());
    }

    public boolean has(EntityType<? extends LivingEntity> type, Holder<Attribute> attribute) {
        return DefaultAttributes.getSupplier(type).hasAttribute(attribute);
    }

    public List<EntityType<? extends LivingEntity>> getTypes() {
        // Lists only the player type; NeoForge returns every entity type that has default
        // attributes.
        return List.of(Player.TYPE);
    }
}
