// Stand-in for net.neoforged.neoforge.common.data.ExistingFileHelper (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
