// Stand-in for net.neoforged.jarjar.nio.util.Lazy (skeleton: members are added as the build needs them).
package net.neoforged.jarjar.nio.util;

public class Lazy<T> {
}
