// Stand-in for com.gartevan.ntgl.common.foundation.event.WorkbenchCraftEvent (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.common.foundation.event;

public class WorkbenchCraftEvent {
}
