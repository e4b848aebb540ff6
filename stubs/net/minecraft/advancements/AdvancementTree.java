// Stand-in for net.minecraft.advancements.AdvancementTree: the advancements by id, rooted where no parent is named.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class AdvancementTree {
    private final Map<ResourceLocation, AdvancementNode> nodes = new LinkedHashMap<>();
    private final List<AdvancementNode> roots = new ArrayList<>();

    /** Adds the advancements whose parent is known (or that have none); parents before children. */
    public void addAll(Collection<AdvancementHolder> holders) {
        List<AdvancementHolder> left = new ArrayList<>(holders);
        boolean added = true;
        // Holders whose parent never appears are left out silently here, while Minecraft's
        // AdvancementTree logs them as not loaded.
        while (!left.isEmpty() && added) {
            added = left.removeIf(this::tryInsert);
        }
    }

    private boolean tryInsert(AdvancementHolder holder) {
        AdvancementNode parent = holder.value().parent().map(nodes::get).orElse(null);
        if (holder.value().parent().isPresent() && parent == null) {
            return false;
        }
        AdvancementNode node = new AdvancementNode(holder, parent);
        nodes.put(holder.id(), node);
        if (parent == null) {
            roots.add(node);
        } else {
            parent.addChild(node);
        }
        return true;
    }

    public AdvancementNode get(ResourceLocation id) {
        return nodes.get(id);
    }

    public Iterable<AdvancementNode> roots() {
        return roots;
    }
}
