// Stand-in for net.neoforged.neoforge.common.util.INBTSerializable (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.common.util;

public interface INBTSerializable<T> {
}
