// Stand-in for net.neoforged.neoforge.network.handling.IPayloadContext (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.network.handling;

public class IPayloadContext {
}
