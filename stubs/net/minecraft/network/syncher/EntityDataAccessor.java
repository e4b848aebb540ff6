// Stand-in for net.minecraft.network.syncher.EntityDataAccessor (skeleton: members are added as the build needs them).
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
