package com.gartevan.nukacraft.common.ntgl;

/**
 * The hold pose of the GRENADE grip: the grenade held up in the main hand, the off hand free.
 */
public class GrenadePose {
}
