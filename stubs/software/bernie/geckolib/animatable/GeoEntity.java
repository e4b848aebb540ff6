// Stand-in for software.bernie.geckolib.animatable.GeoEntity (skeleton: members are added as the build needs them).
package software.bernie.geckolib.animatable;

public interface GeoEntity {
}
