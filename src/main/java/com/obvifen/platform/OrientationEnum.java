/*
 * Holds the orientation codes as constants with the same values as IGameSdk: 0 to 3, and -1 for
 * unknown.
 */
package com.obvifen.platform;

public final class OrientationEnum {
    public static final int kOrientation_LandscapeLeft = 1;
    public static final int kOrientation_LandscapeRight = 3;
    public static final int kOrientation_Portrait = 0;
    public static final int kOrientation_PortraitUpsideDown = 2;
    public static final int kOrientation_Unkown = -1;
}
