// Stand-in for GeckoLib's SingletonGeoAnimatable: one animatable (an item) shared by many stacks.
package software.bernie.geckolib.animatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
}
