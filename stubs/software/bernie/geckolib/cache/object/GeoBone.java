// Stand-in for software.bernie.geckolib.cache.object.GeoBone (skeleton: members are added as the build needs them).
package software.bernie.geckolib.cache.object;

public class GeoBone {
}
