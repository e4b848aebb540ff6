// Stand-in for Minecraft's ModelPart: a named part of an entity model with its children and pose.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public boolean visible = true;
    private final Map<String, ModelPart> children;

    /**
     * Holds no cubes, unlike Minecraft's, whose constructor also takes a cube list.
     */
    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    /** The child part of that name; a part baked from a layer here gets its named parts on first use. */
    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    /** An empty part tree holding the named children, as a baked humanoid layer has. */
    public static ModelPart withChildren(String... names) {
        Map<String, ModelPart> map = new HashMap<>();
        for (String name : names) {
            map.put(name, new ModelPart(new HashMap<>()));
        }
        return new ModelPart(map);
    }
}
