/*
 * Stores component counts in a hash map and moves them through two formats: a compound tag keyed
 * by component name, and a byte buffer of key and count pairs that the buffer constructor reads
 * back. setComponent drops any entry at zero or below, so counts set through it stay positive and
 * a cleared component leaves no entry behind.
 */
package api.capability.scrapbox;

import api.component.CraftingComponent;

import com.gartevan.nukacraft.common.registry.ModCraftingComponents;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.IAttachmentHolder;

import org.jetbrains.annotations.NotNull;

public class ScrapBoxHandler implements IScrapBoxHandler {
    private final Map<CraftingComponent, Integer> contents = new HashMap<>();

    public ScrapBoxHandler(IAttachmentHolder iAttachmentHolder) {
    }

    public ScrapBoxHandler(FriendlyByteBuf data){
        // The layout matches initialSyncData: one size byte, then an int key and an int count per
        // entry. A null buffer leaves the box empty.
        if(data == null) return;
        int size = data.readByte();
        for(int i = 0; i < size; ++i){
            CraftingComponent craftingComponent = ModCraftingComponents.getComponent(data.readInt());
            contents.put(craftingComponent, data.readInt());
        }
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        contents.forEach((component, amount) -> {
            // Zero or negative counts are left out of the tag.
            if(amount > 0) {
                tag.putInt(component.name, amount);
            }
        });
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        // Clearing first makes the loaded tag replace the current contents instead of merging with
        // them.
        contents.clear();
        for (String name : nbt.getAllKeys()) {
            CraftingComponent component = ModCraftingComponents.byName(name);
            contents.put(component, nbt.getInt(name));
        }
    }

    @Override
    public void setComponent(@NotNull CraftingComponent craftingComponent, int amount) {
        if (amount <= 0) {
            contents.remove(craftingComponent);
            return;
        }
        contents.put(craftingComponent, amount);
    }

    @Override
    @NotNull
    public ItemStack getComponent(@NotNull CraftingComponent craftingComponent) {
        return craftingComponent.getStack(contents.getOrDefault(craftingComponent, 0));
    }

    @Override
    public boolean isEmpty() {
        return contents.isEmpty();
    }

    @Override
    public FriendlyByteBuf initialSyncData(){
        // Capacity is one size byte plus two 4-byte ints per entry, so 3 entries need 1 + 3 * 8 =
        // 25 bytes.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer(1 + contents.size() * 2 * 4));
        buf.writeByte(contents.size());
        for(var entry : contents.entrySet()){
            // The key is the hash of the component's name, which the buffer constructor hands to
            // ModCraftingComponents.getComponent.
            buf.writeInt(entry.getKey().name.hashCode());
            buf.writeInt(entry.getValue());
        }
        return buf;
    }
}
