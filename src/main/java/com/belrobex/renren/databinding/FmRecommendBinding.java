/*
 * Binds the fm_recommend layout, whose FrameLayout root holds a banner, two LinearLayout
 * containers and a swipe-to-refresh wrapper. The inflate methods build the tree and pass its root
 * to bind. bind checks each child id in turn, throws on the first absent one, and otherwise
 * returns an instance whose final fields stay tied to that tree.
 */
package com.belrobex.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrobex.renren.R;
import com.youth.banner.Banner;

public final class FmRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGridContainer;

  @NonNull
  public final FrameLayout rootFl;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so an instance exists only after bind has resolved every view.
   */
  private FmRecommendBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llGridContainer,
      @NonNull FrameLayout rootFl, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.llContent = llContent;
    this.llGridContainer = llGridContainer;
    this.rootFl = rootFl;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens separately so the returned tree
    // starts at the layout root.
    View root = inflater.inflate(R.layout.fm_recommend, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmRecommendBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_grid_container;
      LinearLayout llGridContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGridContainer == null) {
        break missingId;
      }

      // rootFl is not searched for: it is the root itself, which findChildViewById never returns,
      // so it is taken by casting and is the same object as rootView.
      FrameLayout rootFl = (FrameLayout) rootView;

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FmRecommendBinding((FrameLayout) rootView, banner, llContent, llGridContainer,
          rootFl, swipeRefreshLayout);
    }
    // Reached only through a break, with id still holding the missing view's id, for example
    // R.id.ll_content if the banner was found but ll_content was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
