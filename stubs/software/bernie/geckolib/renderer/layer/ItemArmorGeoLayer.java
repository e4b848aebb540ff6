// Stand-in for software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer (skeleton: members are added as the build needs them).
package software.bernie.geckolib.renderer.layer;

public class ItemArmorGeoLayer<T> {
}
