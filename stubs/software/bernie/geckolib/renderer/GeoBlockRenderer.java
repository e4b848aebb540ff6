// Stand-in for software.bernie.geckolib.renderer.GeoBlockRenderer (skeleton: members are added as the build needs them).
package software.bernie.geckolib.renderer;

public class GeoBlockRenderer<T> {
}
