/*
 * Binds the activity_square_result layout to fifteen typed public fields plus the root. Either
 * inflate overload builds the view tree and gives its root to bind. bind looks up every child in a
 * fixed order and throws on the first absent one; only then does it cast the root and call the
 * private constructor. Because that constructor is private, an instance never exists with a null
 * field. bind is public as well, for a tree inflated elsewhere.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.views.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_square_result, each looked up once at bind time and exposed as a
 * final field.
 */
public final class ActivitySquareResultBinding {
  /**
   * Private and exposed only through getRoot(), typed by the cast at the end of bind.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout appbar;

  /**
   * This FrameLayout is found under R.id.frmNativeAdContainer, a different id and a different view
   * from nativeAdContainer below, and bind needs both to be present.
   */
  public final FrameLayout frmNativeAdContainer;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivFacebook;

  public final AppCompatImageView ivInstagram;

  public final AppCompatImageView ivMessenger;

  public final AppCompatImageView ivShare;

  public final AppCompatImageView ivWhatsApp;

  public final LinearLayout llShareHolder;

  /**
   * The field is camelCase, but its lookup below uses R.id.native_ad_container. Renaming one does
   * not rename the other.
   */
  public final TemplateView nativeAdContainer;

  /**
   * The view under shimmer_view_container must be a ShimmerFrameLayout, or the implicit cast in
   * bind throws ClassCastException.
   */
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Looked up by R.id.square_result_image_view. This class only binds it and sets no image.
   */
  public final AppCompatImageView squareResultImageView;

  public final TextView tvActivityName;

  public final TextView tvImageSaved;

  public final View vDividerAppBar;

  /**
   * Arguments are positional, and seven of them are AppCompatImageView. Swapping any two compiles
   * and binds, for example, the share icon under another icon's field.
   */
  private ActivitySquareResultBinding(ConstraintLayout rootView, LinearLayout appbar,
      FrameLayout frmNativeAdContainer, AppCompatImageView ivBack, AppCompatImageView ivFacebook,
      AppCompatImageView ivInstagram, AppCompatImageView ivMessenger, AppCompatImageView ivShare,
      AppCompatImageView ivWhatsApp, LinearLayout llShareHolder, TemplateView nativeAdContainer,
      ShimmerFrameLayout shimmerViewContainer, AppCompatImageView squareResultImageView,
      TextView tvActivityName, TextView tvImageSaved, View vDividerAppBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.frmNativeAdContainer = frmNativeAdContainer;
    this.ivBack = ivBack;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivMessenger = ivMessenger;
    this.ivShare = ivShare;
    this.ivWhatsApp = ivWhatsApp;
    this.llShareHolder = llShareHolder;
    this.nativeAdContainer = nativeAdContainer;
    this.shimmerViewContainer = shimmerViewContainer;
    this.squareResultImageView = squareResultImageView;
    this.tvActivityName = tvActivityName;
    this.tvImageSaved = tvImageSaved;
    this.vDividerAppBar = vDividerAppBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent and false leave the root unattached and without parent layout params, so the
   * caller adds getRoot() itself.
   */
  public static ActivitySquareResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lets the inflater resolve layout params. Attachment is a separate addView, so
   * attachToParent true requires a non-null parent.
   */
  public static ActivitySquareResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here makes the inflater return the layout root rather than parent, and the
    // ConstraintLayout cast in bind depends on that.
    View root = inflater.inflate(R.layout.activity_square_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySquareResultBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before every lookup and left as is on a break. The order of these steps therefore
    // decides which single id is reported when several views are missing.
    missingId: {
      id = R.id.appbar;
      // The declared type casts the generic result, so a view of another class under this id
      // throws ClassCastException instead of reaching the missing-view message.
      LinearLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.frmNativeAdContainer;
      FrameLayout frmNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (frmNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The icons from here to ivWhatsApp each need their own id. If the layout drops any one of
      // them, bind throws even though the rest are present.
      id = R.id.ivFacebook;
      AppCompatImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      AppCompatImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivMessenger;
      AppCompatImageView ivMessenger = ViewBindings.findChildViewById(rootView, id);
      if (ivMessenger == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivWhatsApp;
      AppCompatImageView ivWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsApp == null) {
        break missingId;
      }

      id = R.id.llShareHolder;
      LinearLayout llShareHolder = ViewBindings.findChildViewById(rootView, id);
      if (llShareHolder == null) {
        break missingId;
      }

      // The ids for this view and the next two are snake_case while their fields are camelCase.
      // Look them up by these R.id names.
      id = R.id.native_ad_container;
      // The view under native_ad_container must be a TemplateView or a subclass, or the implicit
      // cast throws ClassCastException.
      TemplateView nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.square_result_image_view;
      AppCompatImageView squareResultImageView = ViewBindings.findChildViewById(rootView, id);
      if (squareResultImageView == null) {
        break missingId;
      }

      id = R.id.tvActivityName;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tvImageSaved;
      TextView tvImageSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSaved == null) {
        break missingId;
      }

      // vDividerAppBar is typed as plain View, so any view class under this id passes, and only
      // its absence fails.
      id = R.id.vDividerAppBar;
      View vDividerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vDividerAppBar == null) {
        break missingId;
      }

      // The root of activity_square_result must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivitySquareResultBinding((ConstraintLayout) rootView, appbar, frmNativeAdContainer,
          ivBack, ivFacebook, ivInstagram, ivMessenger, ivShare, ivWhatsApp, llShareHolder,
          nativeAdContainer, shimmerViewContainer, squareResultImageView, tvActivityName,
          tvImageSaved, vDividerAppBar);
    }
    // Only a break leads here, so id is always the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the name from getResourceName, such as package:id/native_ad_container
    // for the snake_case ids, so it shows the id name rather than the field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
