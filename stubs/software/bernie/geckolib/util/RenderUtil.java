// Stand-in for software.bernie.geckolib.util.RenderUtil (skeleton: members are added as the build needs them).
package software.bernie.geckolib.util;

public class RenderUtil {
}
