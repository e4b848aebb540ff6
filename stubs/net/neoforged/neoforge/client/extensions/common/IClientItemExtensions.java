// Stand-in for net.neoforged.neoforge.client.extensions.common.IClientItemExtensions (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.client.extensions.common;

public class IClientItemExtensions {
}
