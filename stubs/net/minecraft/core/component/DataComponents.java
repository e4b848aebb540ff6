// Stand-in for net.minecraft.core.component.DataComponents (skeleton: members are added as the build needs them).
package net.minecraft.core.component;

public class DataComponents {
}
