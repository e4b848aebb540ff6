// Stand-in for Minecraft's ApplyBonusCount: raises the count by an enchantment's level with a formula.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public class ApplyBonusCount {
    public static LootItemConditionalFunction.Builder<?> addOreBonusCount(Holder<Enchantment> enchantment) {
        JsonObject fields = new JsonObject();
        fields.addProperty("enchantment", enchantment.unwrapKey().orElseThrow().location().toString());
        fields.addProperty("formula", "minecraft:ore_drops");
        return LootItemConditionalFunction.simpleBuilder("minecraft:apply_bonus", fields);
    }
}
