// Stand-in for Minecraft's SpawnEggItem: used on a block, spawns its entity type above it.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    private final EntityType<? extends Mob> defaultType;
    private final int backgroundColor;
    private final int highlightColor;

    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.defaultType = defaultType;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /**
     * This stub ignores the stack, while Minecraft first reads an entity id from the stack's
     * entity data component.
     */
    public EntityType<?> getType(ItemStack stack) {
        return defaultType;
    }

    public int getColor(int tintIndex) {
        return tintIndex == 0 ? backgroundColor : highlightColor;
    }

    /** Spawns the type on the face that was clicked, and uses up one egg. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        if (getType(context.getItemInHand()).spawn(level, pos, MobSpawnType.SPAWN_EGG) != null) {
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.CONSUME;
    }
}
