// Stand-in for com.gartevan.ntgl.common.data.holders.ProjectileType (skeleton: members are added as the build needs them).
package com.gartevan.ntgl.common.data.holders;

public class ProjectileType {
}
