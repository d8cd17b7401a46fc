/*
 * Static math helpers: base-2 logarithms of a float found by stepping through powers of two, and
 * clamping for int, float and long.
 */
package com.ixlanor.botrip.common.PicChangeBiggerOrSmaller;

// MathUtils includes some math functions to be used in Gallery3D.
public class MathUtils {

    /**
     * Smallest i with 2^i >= value, e.g. 5 gives 3 because 8 is the first power reaching 5; values
     * up to 1 give 0.
     */
    public static int ceilLog2(float value) {
        int i;
        for (i = 0; i < 31; i++) {
            if ((1 << i) >= value) break;
        }
        return i;
    }

    /**
     * Largest i with 2^i <= value, e.g. 5 gives 2; values below 1 give -1 and exactly 1 gives 0.
     */
    public static int floorLog2(float value) {
        int i;
        for (i = 0; i < 31; i++) {
            if ((1 << i) > value) break;
        }
        return i - 1;
    }

    public static int clamp(int x, int min, int max) {
        return (x > max) ? max : ((x < min) ? min : x);
    }

    public static float clamp(float x, float min, float max) {
        return (x > max) ? max : ((x < min) ? min : x);
    }

    public static long clamp(long x, long min, long max) {
        return (x > max) ? max : ((x < min) ? min : x);
    }
}
