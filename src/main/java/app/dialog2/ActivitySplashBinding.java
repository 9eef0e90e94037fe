/*
 * Binds the activity_splash layout, made of an icon, a progress indicator and three text views, to
 * final fields. inflate builds the tree and hands its root to bind. bind looks up each child in
 * turn and throws on the first one that is absent; otherwise it casts the root and calls the
 * private constructor. Since the constructor is private, every instance has all five fields
 * non-null.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evrenex.instasquare.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_splash, each looked up once and kept as a final field.
 */
public final class ActivitySplashBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivIcon;

  public final LinearProgressIndicator lpProgressbar;

  public final TextView tvAppName;

  public final TextView tvLoadingAd;

  public final TextView tvPoweredBy;

  private ActivitySplashBinding(ConstraintLayout rootView, AppCompatImageView ivIcon,
      LinearProgressIndicator lpProgressbar, TextView tvAppName, TextView tvLoadingAd,
      TextView tvPoweredBy) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lpProgressbar = lpProgressbar;
    this.tvAppName = tvAppName;
    this.tvLoadingAd = tvLoadingAd;
    this.tvPoweredBy = tvPoweredBy;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent and false mean no parent layout params and no attachment, so the caller adds
   * getRoot() itself.
   */
  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater for layout params only, and attaching is a later addView.
   * A null parent with attachToParent true throws.
   */
  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Because false is passed here, the inflater returns the layout's own root, which bind expects
    // to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in this order and stop at the first null, so only that view's id is reported.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lpProgressbar;
      // The implicit cast on the generic result requires a LinearProgressIndicator or a subclass.
      // Any other view under this id throws ClassCastException, which the missing-view path does
      // not catch.
      LinearProgressIndicator lpProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (lpProgressbar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvLoadingAd;
      TextView tvLoadingAd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingAd == null) {
        break missingId;
      }

      id = R.id.tvPoweredBy;
      TextView tvPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPoweredBy == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of activity_splash is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivIcon, lpProgressbar, tvAppName,
          tvLoadingAd, tvPoweredBy);
    }
    // Reached only by a break. The name has the form package:id/tvLoadingAd when tvLoadingAd is
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
