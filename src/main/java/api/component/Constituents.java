/*
 * Holds a map from crafting component to amount, made either empty through none() or through the
 * Builder, which starts with one entry and adds more with with().
 */
package api.component;

import java.util.HashMap;
import java.util.Map;

public class Constituents {
    public final Map<CraftingComponent, Integer> componentMap;

    private Constituents(Map<CraftingComponent, Integer> componentMap) {
        this.componentMap = componentMap;
    }

    public static Constituents none() {
        return new Constituents(new HashMap<>());
    }

    public static class Builder {
        Map<CraftingComponent, Integer> componentMap;

        public Builder(CraftingComponent craftingComponent, int amount) {
            componentMap = new HashMap<>();
            with(craftingComponent, amount);
        }

        public Builder with(CraftingComponent craftingComponent, int amount) {
            // Positive amounts are only checked when assertions are enabled, and a repeated
            // component overwrites its earlier amount.
            assert amount > 0;
            componentMap.put(craftingComponent, amount);
            return this;
        }

        public Constituents build() {
            return new Constituents(componentMap);
        }
    }
}
