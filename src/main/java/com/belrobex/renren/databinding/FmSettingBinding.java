/*
 * Binds the fm_setting layout: a LinearLayout root with an ad view, a log card, several
 * RelativeLayout rows and their text and arrow views. Callers either inflate a fresh tree or hand
 * an existing one to bind. bind resolves all ten children by id and stops with a
 * NullPointerException at the first absent one. Otherwise it returns an instance whose final
 * fields stay tied to that tree, with getRoot giving the view to place on screen.
 */
package com.belrobex.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrobex.renren.R;
import com.belrobex.renren.v2.widget.ad.FeedAdView;

public final class FmSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedAdView adView;

  @NonNull
  public final CardView itemLog;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlDisclaimer;

  @NonNull
  public final RelativeLayout rlLog;

  @NonNull
  public final RelativeLayout rlPrivateAgreement;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvLog;

  /**
   * Reachable only from bind, so each argument has already been checked non-null.
   */
  private FmSettingBinding(@NonNull LinearLayout rootView, @NonNull FeedAdView adView,
      @NonNull CardView itemLog, @NonNull ImageView ivArrow, @NonNull RelativeLayout rlClearCache,
      @NonNull RelativeLayout rlDisclaimer, @NonNull RelativeLayout rlLog,
      @NonNull RelativeLayout rlPrivateAgreement, @NonNull TextView tvCache,
      @NonNull TextView tvExit, @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.adView = adView;
    this.itemLog = itemLog;
    this.ivArrow = ivArrow;
    this.rlClearCache = rlClearCache;
    this.rlDisclaimer = rlDisclaimer;
    this.rlLog = rlLog;
    this.rlPrivateAgreement = rlPrivateAgreement;
    this.tvCache = tvCache;
    this.tvExit = tvExit;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached and the root gets no container LayoutParams, so the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is a separate step so the returned tree's
    // root is the layout root.
    View root = inflater.inflate(R.layout.fm_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; a null one makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are searched only among descendants of rootView; a view carrying one of these ids at the
   * root itself would not be found.
   */
  @NonNull
  public static FmSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: with both ad_view and
      // tv_log absent, the error names ad_view.
      id = R.id.ad_view;
      FeedAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.item_log;
      CardView itemLog = ViewBindings.findChildViewById(rootView, id);
      if (itemLog == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_disclaimer;
      RelativeLayout rlDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (rlDisclaimer == null) {
        break missingId;
      }

      id = R.id.rl_log;
      RelativeLayout rlLog = ViewBindings.findChildViewById(rootView, id);
      if (rlLog == null) {
        break missingId;
      }

      id = R.id.rl_private_agreement;
      RelativeLayout rlPrivateAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivateAgreement == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // The cast requires bind to receive a tree whose root is a LinearLayout, else a
      // ClassCastException is thrown after all lookups pass.
      return new FmSettingBinding((LinearLayout) rootView, adView, itemLog, ivArrow, rlClearCache,
          rlDisclaimer, rlLog, rlPrivateAgreement, tvCache, tvExit, tvLog);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
