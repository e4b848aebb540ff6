/*
 * Shows the power armor menu on top of the shared chassis screen and adds one button that asks the
 * server to pick up the frame. It also draws the power armor entity in a fixed box that follows
 * the mouse. The button sends a packet with no fields, so the server works out which frame is
 * meant from its own side.
 */
package com.gartevan.nukacraft.client.render.gui.screen;

import com.gartevan.chassis_core.client.gui.screen.ChassisScreen;
import com.gartevan.chassis_core.client.gui.ui.IconButton;
import com.gartevan.chassis_core.common.foundation.entity.WearableChassis;
import com.gartevan.nukacraft.common.data.constants.Textures;
import com.gartevan.nukacraft.common.foundation.container_menu.PowerArmorMenu;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SFramePickupPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PowerArmorScreen extends ChassisScreen<PowerArmorMenu> {

	public PowerArmorScreen(PowerArmorMenu container, Inventory inventory, Component name) {
		super(container, inventory, name, Textures.POWER_ARMOR_GUI);
	}
	
	@Override
    protected void init() {
    	super.init();
    	
    	// The button sits at a fixed offset from the GUI's top-left corner and uses the same sheet
    	// as the screen background.
    	this.addButton(new IconButton(leftPos + 133, topPos + 49, 88, 166, CommonComponents.GUI_DONE, Textures.POWER_ARMOR_GUI){
			@Override
			protected void updateWidgetNarration(NarrationElementOutput pNarrationElementOutput) {
				
			}

			@Override
			public void onPress() {
				// Only the request goes out here; any change to the frame or inventory reaches the
				// client back through the server.
				PacketHandler.sendToServer(new C2SFramePickupPacket());
			}
		});
    }

	/**
	 * The render size is divided by the entity's scale so large and small chassis fill about the
	 * same area: a scale of 2 gives 1/2 and a size of (int)(23*0.5) = 11.
	 */
	protected void renderEntity(GuiGraphics graphics, WearableChassis powerArmor) {
		// The 0.0001 floor keeps a zero or negative scale from dividing by zero or flipping the
		// sign.
		float scale = 1.0F / Math.max(0.0001F, powerArmor.getScale());
		// The entity is drawn inside a 46 by 92 box that starts at (32, 73) from the GUI's corner,
		// and it turns toward the mouse position the chassis screen tracks.
		InventoryScreen.renderEntityInInventoryFollowsMouse(graphics,
				this.leftPos + 32,
				this.topPos + 73,
				this.leftPos + 32 + 46,
				this.topPos + 73 + 92,
				(int)(23.0F * scale),
				0f,
				this.mousePosX,
				this.mousePosY,
				powerArmor);
	}
}
