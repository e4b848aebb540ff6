// Stand-in for com.gartevan.chassis_core.client.gui.ui.IconButton (skeleton: members are added as the build needs them).
package com.gartevan.chassis_core.client.gui.ui;

public class IconButton {
}
