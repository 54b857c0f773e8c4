/*
 * Holds typed references to the views of the fm_movie_detail layout so callers can reach them
 * without repeated lookups. Either inflate method builds the view tree from
 * R.layout.fm_movie_detail and hands its root to bind. bind looks up each required child by id and
 * throws a NullPointerException naming the first absent id. If all are found, it wraps the root
 * and all 23 children in a new instance. Every reference is final and set once in the private
 * constructor, so an instance always points at one fixed tree; binding a different tree takes
 * another call to bind or inflate.
 */
package com.belrobex.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.iplayer.widget.VideoPlayer;
import com.belrobex.renren.R;
import com.belrobex.renren.v2.widget.ad.FeedAdView;
import com.xiaweizi.marquee.MarqueeTextView;

import org.raphets.roundimageview.RoundImageView;

public final class FmMovieDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object bind received, cast to LinearLayout; kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedAdView adContainer;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final ImageView ivDanmaku;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView likeList;

  @NonNull
  public final LinearLayout llDanmaku;

  @NonNull
  public final LinearLayout llDescContent;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RecyclerView movieEpisodeList;

  @NonNull
  public final RecyclerView movieSourceList;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final MarqueeTextView tvMarquee;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoPlayer videoPlayer;

  private FmMovieDetailBinding(@NonNull LinearLayout rootView, @NonNull FeedAdView adContainer,
      @NonNull RoundImageView ivCover, @NonNull ImageView ivDanmaku, @NonNull ImageView ivLike,
      @NonNull ImageView ivShare, @NonNull RecyclerView likeList, @NonNull LinearLayout llDanmaku,
      @NonNull LinearLayout llDescContent, @NonNull LinearLayout llInfo, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llShare, @NonNull RecyclerView movieEpisodeList,
      @NonNull RecyclerView movieSourceList, @NonNull FrameLayout playerContainer,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvDesc, @NonNull TextView tvFav,
      @NonNull TextView tvIntroduction, @NonNull TextView tvLike,
      @NonNull MarqueeTextView tvMarquee, @NonNull TextView tvRemark, @NonNull TextView tvTitle,
      @NonNull VideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivCover = ivCover;
    this.ivDanmaku = ivDanmaku;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.likeList = likeList;
    this.llDanmaku = llDanmaku;
    this.llDescContent = llDescContent;
    this.llInfo = llInfo;
    this.llLike = llLike;
    this.llShare = llShare;
    this.movieEpisodeList = movieEpisodeList;
    this.movieSourceList = movieSourceList;
    this.playerContainer = playerContainer;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
    this.tvFav = tvFav;
    this.tvIntroduction = tvIntroduction;
    this.tvLike = tvLike;
    this.tvMarquee = tvMarquee;
    this.tvRemark = tvRemark;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes cannot be turned into LayoutParams and
    // nothing is attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies the root's LayoutParams;
    // attaching is done separately below so the returned tree starts at the layout root rather
    // than at the parent.
    View root = inflater.inflate(R.layout.fm_movie_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches only beneath rootView and
   * not rootView itself, so every id here must belong to a descendant. Checks run in a fixed order
   * and stop at the first null, so when several views are absent only the earliest in this order
   * is reported.
   */
  @NonNull
  public static FmMovieDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being checked; for example, if
      // ad_container is found but iv_cover is not, the break leaves id equal to R.id.iv_cover.
      id = R.id.ad_container;
      FeedAdView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_danmaku;
      ImageView ivDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmaku == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.like_list;
      RecyclerView likeList = ViewBindings.findChildViewById(rootView, id);
      if (likeList == null) {
        break missingId;
      }

      id = R.id.ll_danmaku;
      LinearLayout llDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (llDanmaku == null) {
        break missingId;
      }

      id = R.id.ll_desc_content;
      LinearLayout llDescContent = ViewBindings.findChildViewById(rootView, id);
      if (llDescContent == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.movie_episode_list;
      RecyclerView movieEpisodeList = ViewBindings.findChildViewById(rootView, id);
      if (movieEpisodeList == null) {
        break missingId;
      }

      id = R.id.movie_source_list;
      RecyclerView movieSourceList = ViewBindings.findChildViewById(rootView, id);
      if (movieSourceList == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      TextView tvFav = ViewBindings.findChildViewById(rootView, id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_marquee;
      MarqueeTextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type passed to bind
      // throws ClassCastException here, after all lookups have succeeded.
      return new FmMovieDetailBinding((LinearLayout) rootView, adContainer, ivCover, ivDanmaku,
          ivLike, ivShare, likeList, llDanmaku, llDescContent, llInfo, llLike, llShare,
          movieEpisodeList, movieSourceList, playerContainer, scrollView, tvDesc, tvFav,
          tvIntroduction, tvLike, tvMarquee, tvRemark, tvTitle, videoPlayer);
    }
    // getResourceName turns the numeric id back into a readable name of the form package:id/entry,
    // so the iv_cover case above yields a message ending in id/iv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
