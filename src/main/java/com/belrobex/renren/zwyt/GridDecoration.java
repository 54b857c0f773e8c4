/*
 * Gives every RecyclerView item the same fixed gap on its right and bottom sides, whatever its
 * position.
 */
package com.belrobex.renren.zwyt;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDecoration extends RecyclerView.ItemDecoration {
    //item水平间隔
    private final int rightSpacing;
    //item竖直间隔
    private final int bottomSpacing;

    public GridDecoration(int rightSpacing, int bottomSpacing) {
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Edge items get the gap too, so the last column and last row keep trailing space, while
        // left and top stay zero.
        outRect.right = rightSpacing;
        outRect.bottom = bottomSpacing;
    }
}
