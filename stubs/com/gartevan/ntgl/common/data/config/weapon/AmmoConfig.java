// Stand-in for ntgl's AmmoConfig: an ammunition's settings (the mod only names the type).
package com.gartevan.ntgl.common.data.config.weapon;

public class AmmoConfig {
}
