package com.belrobex.renren.base;

/**
 * Holds the item click callback the app's list adapters report to.
 */
public class MVPBaseRecyclerViewAdapter {
    public interface OnItemClickedListener<T> {
        void onItemClicked(int position, T item);
    }
}
