// Stand-in for software.bernie.geckolib.animatable.GeoItem (skeleton: members are added as the build needs them).
package software.bernie.geckolib.animatable;

public interface GeoItem extends GeoAnimatable {
}
