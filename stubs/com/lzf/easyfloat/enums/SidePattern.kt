// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry here):
// where a dragged float settles when let go.
package com.lzf.easyfloat.enums

enum class SidePattern {
    /** Stays where it is let go. */
    DEFAULT,

    /** Moves to the nearest edge of the screen when let go. */
    RESULT_SIDE,
}
