// Stand-in for GeckoLib's BakedGeoModel: the top-level bones of a baked model.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class BakedGeoModel {
    private final List<GeoBone> topLevelBones = new ArrayList<>();

    public List<GeoBone> topLevelBones() {
        return topLevelBones;
    }

    public Optional<GeoBone> getBone(String name) {
        return find(topLevelBones, name);
    }

    private static Optional<GeoBone> find(List<GeoBone> bones, String name) {
        for (GeoBone bone : bones) {
            if (bone.getName().equals(name)) {
                return Optional.of(bone);
            }
            Optional<GeoBone> child = find(bone.getChildBones(), name);
            if (child.isPresent()) {
                return child;
            }
        }
        return Optional.empty();
    }
}
