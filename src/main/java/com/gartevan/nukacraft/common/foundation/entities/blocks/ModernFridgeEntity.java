/*
 * Twenty-seven-slot storage block entity opened as a vanilla three-row chest menu, with barrel
 * sounds on open and close and optional loot-table contents. The opener counter decides who is
 * viewing by checking that a player's open chest menu wraps this exact instance, and plays the
 * open sound when viewing starts and the close sound when it stops. Saved NBT holds either the
 * item list or, while a loot table is still pending, only the table reference; load rebuilds the
 * list the same way.
 */
package com.gartevan.nukacraft.common.foundation.entities.blocks;

import com.gartevan.nukacraft.common.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ModernFridgeEntity extends RandomizableContainerBlockEntity implements GeoBlockEntity {

	private NonNullList<ItemStack> items;
	private final ContainerOpenersCounter openersCounter;
	private BlockPos topBlockPos;
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public ModernFridgeEntity(BlockPos pWorldPosition, BlockState pBlockState) {
		super(ModBlockEntities.MODERN_FRIDGE_ENTITY.get(), pWorldPosition, pBlockState);

		// Size must match getContainerSize and the 27 slots ChestMenu.threeRows expects.
		items = NonNullList.withSize(27, ItemStack.EMPTY);
		openersCounter = new ContainerOpenersCounter() {
			protected void onOpen(Level pLevel, BlockPos pBlockPos, BlockState pBlockState) {
				ModernFridgeEntity.this.playSound(pBlockState, SoundEvents.BARREL_OPEN);
			}

			protected void onClose(Level pLevel, BlockPos pBlockPos, BlockState pBlockState) {
				ModernFridgeEntity.this.playSound(pBlockState, SoundEvents.BARREL_CLOSE);
			}

			// Viewer count changes trigger nothing beyond the open and close sounds.
			protected void openerCountChanged(Level pLevel, BlockPos pBlockPos, BlockState pBlockState, int pCount, int pOpenCount) {
			}

			// A player counts as a viewer only when their open menu is a chest menu over this very
			// instance, compared by reference.
			protected boolean isOwnContainer(Player pPlayer) {
				if(pPlayer.containerMenu instanceof ChestMenu) {
					Container container = ((ChestMenu)pPlayer.containerMenu).getContainer();
					return container == ModernFridgeEntity.this;
				} else {
					return false;
				}
			}
		};
	}

	@Override
	protected AbstractContainerMenu createMenu(int pId, Inventory pPlayer) {
		return ChestMenu.threeRows(pId, pPlayer, this);
	}

	/**
	 * No controllers are registered, so GeckoLib drives no animation for this entity.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

	}

	@Override
	public int getContainerSize() {
		return 27;
	}

	@Override
	protected Component getDefaultName() {
		return Component.translatable("container.fridge");
	}

	@Override
	protected NonNullList<ItemStack> getItems() {
		return this.items;
	}

	void playSound(BlockState pState, SoundEvent pSound) {
		// The block state must carry BarrelBlock's FACING property, or getValue throws.
		Vec3i vec3i = pState.getValue(BarrelBlock.FACING).getNormal();
		// Sound origin is the block center pushed half a block toward the facing side, e.g. facing
		// north (normal 0,0,-1) at 10,64,10 gives 10.5, 64.5, 10.0.
		double d0 = this.worldPosition.getX() + 0.5D + vec3i.getX() / 2.0D;
		double d1 = this.worldPosition.getY() + 0.5D + vec3i.getY() / 2.0D;
		double d2 = this.worldPosition.getZ() + 0.5D + vec3i.getZ() / 2.0D;
		// A null player means every nearby player hears it; pitch falls between 0.9 and 1.0.
		this.level.playSound(null, d0, d1, d2, pSound, SoundSource.BLOCKS, 0.5F, this.level.random.nextFloat() * 0.1F + 0.9F);
	}

	@Override
	protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
		super.saveAdditional(pTag, pRegistries);
		// While a loot table is pending only its reference is written and the item list is
		// skipped.
		if(!this.trySaveLootTable(pTag)) {
			ContainerHelper.saveAllItems(pTag, this.items, pRegistries);
		}
	}

	@Override
	protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
		super.loadAdditional(pTag, pRegistries);
		// Fresh empty slots are made before loading, so slots absent from the tag end up empty
		// instead of keeping old stacks.
		this.items = NonNullList.withSize(this.getContainerSize(), ItemStack.EMPTY);
		// If the tag names a loot table, items stay empty until the table is rolled.
		if(!this.tryLoadLootTable(pTag)) {
			ContainerHelper.loadAllItems(pTag, this.items, pRegistries);
		}
	}

	protected void setItems(NonNullList<ItemStack> pItems) {
		this.items = pItems;
	}

	/**
	 * Kept in memory only; saveAdditional does not write it, so it is not restored on reload.
	 */
	public void setTopBlock(BlockPos topBlockPos) {
		this.topBlockPos = topBlockPos;
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
