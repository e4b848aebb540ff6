// Stand-in for software.bernie.geckolib.renderer.layer.GeoRenderLayer (skeleton: members are added as the build needs them).
package software.bernie.geckolib.renderer.layer;

public class GeoRenderLayer<T> {
}
