// Stand-in for com.gartevan.ntgl.common.foundation.blockentity.WorkbenchBlockEntity (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.common.foundation.blockentity;

public class WorkbenchBlockEntity {
}
