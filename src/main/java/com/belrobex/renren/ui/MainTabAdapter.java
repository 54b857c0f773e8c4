/*
 * Switches the main screen between tab fragments in one container. addTab pairs each tab view with
 * its fragment and numbers it in call order. A click, or a direct showTab call, hides the shown
 * fragment, shows or first adds the chosen one, and marks the selected tab view. current is the
 * state these steps share, and the listener hears of each switch only after the transaction is
 * applied.
 */
package com.belrobex.renren.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tab bar: each tab view shows its fragment in the container; the other tabs'
 * fragments are hidden, not destroyed.
 */
public class MainTabAdapter {
    public interface OnTabFragmentShowListener {
        void onTabShown(Fragment fragment, int position);
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final OnTabFragmentShowListener listener;
    private final List<View> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays -1 until the first showTab, so that first call hides nothing.
     */
    private int current = -1;

    public MainTabAdapter(FragmentManager fragmentManager, int containerId, OnTabFragmentShowListener listener) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.listener = listener;
    }

    public void addTab(View tab, Fragment fragment) {
        // Taken before the add, so the first tab is 0, the second 1, and so on.
        int position = tabs.size();
        tabs.add(tab);
        fragments.add(fragment);
        tab.setOnClickListener(v -> showTab(position));
    }

    public void showTab(int position) {
        // Tapping the tab already shown does nothing and does not call the listener again.
        if (position < 0 || position >= fragments.size() || position == current) {
            return;
        }
        Fragment fragment = fragments.get(position);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
            tabs.get(current).setSelected(false);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commitNow();
        tabs.get(position).setSelected(true);
        current = position;
        listener.onTabShown(fragment, position);
    }

    public int getCurrentTab() {
        return current;
    }
}
