/*
 * Wraps a position into the range 0 to size-1, stepping back one when isDown. For example, isDown
 * with position 0 and size 5 gives (0-1+5)%5 = 4.
 */
package com.belrobex.renren.ui.util;

public class BannerUtils {

    public static int loopIndex(boolean isDown, int position, int size) {
        return ((isDown ? position - 1 : position) + size) % size;
    }

}
