// Stand-in for software.bernie.geckolib.renderer.GeoArmorRenderer (skeleton: members are added as the build needs them).
package software.bernie.geckolib.renderer;

public class GeoArmorRenderer<T> {
}
