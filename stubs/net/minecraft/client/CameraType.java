// Stand-in for net.minecraft.client.CameraType (skeleton: members are added as the build needs them).
package net.minecraft.client;

public class CameraType {
}
