// Stand-in for chassis_core's ChassisMenu: the player's slots (main 0-26, hotbar 27-35), then one slot per
// chassis part on the chassis's equipment container.
package com.gartevan.chassis_core.common.foundation.container.menu;

import org.jetbrains.annotations.Nullable;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.chassis_core.common.foundation.entity.Chassis;
import com.gartevan.chassis_core.common.foundation.entity.WearableChassis;
import com.gartevan.chassis_core.common.util.Pos2I;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class ChassisMenu extends AbstractContainerMenu {
    @Nullable
    public final WearableChassis chassis;
    protected final Container container;

    /** Client side: the chassis is found in the player's level by the entity id the opener wrote. */
    protected ChassisMenu(MenuType<?> type, int containerId, Inventory playerInventory, FriendlyByteBuf extraData, int invY) {
        this(type, containerId, playerInventory, findChassis(playerInventory, extraData), invY);
    }

    private ChassisMenu(MenuType<?> type, int containerId, Inventory playerInventory, @Nullable WearableChassis chassis, int invY) {
        this(type, containerId, chassis != null ? chassis.getEquipmentContainer() : new Chassis.EquipmentContainer(null), playerInventory, chassis, invY);
    }

    protected ChassisMenu(MenuType<?> type, int containerId, Container container, Inventory playerInventory, @Nullable WearableChassis chassis, int invY) {
        super(type, containerId);
        this.container = container;
        this.chassis = chassis;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, invY + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, invY + 58));
        }
    }

    @Nullable
    private static WearableChassis findChassis(Inventory playerInventory, @Nullable FriendlyByteBuf extraData) {
        if (extraData == null || !extraData.isReadable()) {
            return null;
        }
        Entity entity = playerInventory.player.level().getEntity(extraData.readInt());
        return entity instanceof WearableChassis chassis ? chassis : null;
    }

    /** Adds the slot of one part; it takes only items that fill that part. */
    protected Slot createSlot(ChassisPart part, Pos2I pos) {
        return addSlot(new PartSlot(container, Chassis.getSlotIndex(part), pos.x(), pos.y(), part));
    }

    @Override
    public boolean stillValid(Player player) {
        return chassis == null || chassis.isAlive() && player.distanceToSqr(chassis) <= 64.0;
    }

    public static class PartSlot extends Slot {
        public final ChassisPart part;

        public PartSlot(Container container, int index, int x, int y, ChassisPart part) {
            super(container, index, x, y);
            this.part = part;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return Chassis.getPartOf(stack) == part;
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }
    }
}
