// Stand-in for ntgl's IWeaponModifier: a modifier a weapon item carries.
package com.gartevan.ntgl.common.util.interfaces;

public interface IWeaponModifier {
}
