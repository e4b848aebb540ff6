// Stand-in for net.neoforged.neoforge.items.ItemStackHandler (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.items;

public class ItemStackHandler {
}
