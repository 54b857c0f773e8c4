/*
 * Helpers for Robolectric tests of v2 pages. open starts a page the way its callers do, through
 * BaseFmContainerActivity.createIntent, and then returns the fragment the activity holds. The
 * three tree walks search a shown page's views recursively and depth first, so a test can read its
 * texts, find a label to tap or get a filled list.
 */
package com.belrobex.renren.v2;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.AppRun;
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity;

import org.robolectric.RuntimeEnvironment;

/** Starting a v2 page as its callers do (in BaseFmContainerActivity) and reading its lists. */
final class V2Run {
    private V2Run() {
    }

    static Fragment open(AppRun run, Class<? extends Fragment> page) throws Exception {
        run.start(BaseFmContainerActivity.createIntent(RuntimeEnvironment.getApplication(), page, null));
        return shown(run);
    }

    static Fragment shown(AppRun run) {
        // Takes the first fragment the support manager lists, so the manager's order decides which
        // one is returned when several are added. With no fragment, get(0) throws, and an activity
        // that is not a FragmentActivity fails the cast.
        return ((FragmentActivity) run.activity).getSupportFragmentManager().getFragments().get(0);
    }

    /** The texts of the visible text views under view. */
    static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // An invisible or gone view hides its whole subtree, so the walk stops here and none of
        // its children's texts are collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty text views are skipped. TextView subclasses such as Button and EditText count as
        // well, and because a TextView is not a ViewGroup, the loop below adds nothing for them.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The first text view under view showing text. */
    static View withText(View view, String text) {
        // Unlike texts, this walk ignores visibility, so a hidden view can be returned. The match
        // is on the whole text, and a null text makes equals throw.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first RecyclerView under view (depth first) whose adapter holds items. */
    static RecyclerView list(View view) {
        // A RecyclerView with no adapter or with zero items is passed over but its children are
        // still searched. Null means no filled list was found anywhere under view.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
