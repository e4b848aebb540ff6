// Stand-in for software.bernie.geckolib.model.GeoModel (skeleton: members are added as the build needs them).
package software.bernie.geckolib.model;

public class GeoModel<T> {
}
