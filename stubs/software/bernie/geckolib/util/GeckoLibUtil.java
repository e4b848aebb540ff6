// Stand-in for software.bernie.geckolib.util.GeckoLibUtil (skeleton: members are added as the build needs them).
package software.bernie.geckolib.util;

public class GeckoLibUtil {
}
