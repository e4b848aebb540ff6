// Stand-in for net.minecraft.client.multiplayer.ClientAdvancements: the advancements the server sent to this client.
package net.minecraft.client.multiplayer;

import net.minecraft.advancements.AdvancementTree;

public class ClientAdvancements {
    private final AdvancementTree tree = new AdvancementTree();

    public AdvancementTree getTree() {
        return tree;
    }
}
