/*
 * Block entity for a three-slot fridge whose items live in a SimpleContainer and whose menu is
 * opened through MenuProvider. A container listener marks the block entity dirty on any change, so
 * new contents get saved; save and load write and read that container's item list. Each menu it
 * creates receives the same container and data objects, so all viewers share live state.
 */
package com.gartevan.nukacraft.common.foundation.entities.blocks;

import com.gartevan.nukacraft.common.foundation.container_menu.NukaColaFridgeMenu;
import com.gartevan.nukacraft.common.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class NukaColaFridgeEntity extends BlockEntity implements GeoBlockEntity, MenuProvider {

	private BlockPos topBlockPos;
	/**
	 * Passed directly to the menu with the fridge's three slots: the four furnace progress values.
	 */
	public ContainerData data = new SimpleContainerData(4);
	/**
	 * Fixed at three slots; loading fills this list in place, so its size never changes.
	 */
	private final SimpleContainer container = new SimpleContainer(3);

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public NukaColaFridgeEntity(BlockPos pWorldPosition, BlockState pBlockState) {
		super(ModBlockEntities.NUKA_FRIDGE_ENTITY.get(), pWorldPosition, pBlockState);
		// Without this listener, edits made through the menu would not mark the block entity as
		// needing a save.
		container.addListener(changed -> setChanged());
	}

	@Override
	protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
		super.saveAdditional(pTag, pRegistries);
		// Only items are written; the data values and topBlockPos are not saved.
		ContainerHelper.saveAllItems(pTag, this.container.getItems(), pRegistries);
	}

	@Override
	protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
		super.loadAdditional(pTag, pRegistries);
		// Loads into the existing list without clearing it first, so a slot missing from the tag
		// keeps whatever stack it already held.
		ContainerHelper.loadAllItems(pTag, this.container.getItems(), pRegistries);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
	}

	/**
	 * Held in memory only, not written to NBT.
	 */
	public void setTopBlock(BlockPos topBlockPos) {
		this.topBlockPos = topBlockPos;
	}

	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	@Override
	public Component getDisplayName() {
		return Component.translatable("block.nukacraft.nuka_cola_fridge");
	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
		// Passes the live container and data rather than copies, so menu slot changes write
		// straight into this fridge.
		return new NukaColaFridgeMenu(id, inventory, this.container, this.data);
	}
}
