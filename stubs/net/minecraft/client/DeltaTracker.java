// Stand-in for net.minecraft.client.DeltaTracker (skeleton: members are added as the build needs them).
package net.minecraft.client;

public class DeltaTracker {
}
