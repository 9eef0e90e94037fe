/*
 * Binds the exit dialog layout: the cancel and exit rows with their texts, a message, two
 * separators, a shimmer container, a native ad frame and template, and a nested custom ad block.
 * inflate creates the view tree and hands it to bind, which resolves every child by id in a fixed
 * order and throws if one is absent. The nested ad block is found here and then passed to
 * CustomAdBinding.bind, so its own children must be present too.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.views.nativetemplates.TemplateView;

/**
 * Holds the views of the exit_dialog layout.
 */
public final class ExitDialogBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout frmNativeAdContainer;

  public final LinearLayout linearCancel;

  public final LinearLayout linearExit;

  public final CustomAdBinding customAd;

  public final TemplateView nativeAdContainer;

  public final ShimmerFrameLayout shimmerViewContainer;

  public final TextView tvCancel;

  public final TextView tvExit;

  public final TextView tvMessage;

  public final View vSepBtn2;

  public final View vSepBtn3;

  private ExitDialogBinding(ConstraintLayout rootView, FrameLayout frmNativeAdContainer,
      LinearLayout linearCancel, LinearLayout linearExit, CustomAdBinding customAd,
      TemplateView nativeAdContainer, ShimmerFrameLayout shimmerViewContainer, TextView tvCancel,
      TextView tvExit, TextView tvMessage, View vSepBtn2, View vSepBtn3) {
    this.rootView = rootView;
    this.frmNativeAdContainer = frmNativeAdContainer;
    this.linearCancel = linearCancel;
    this.linearExit = linearExit;
    this.customAd = customAd;
    this.nativeAdContainer = nativeAdContainer;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.tvMessage = tvMessage;
    this.vSepBtn2 = vSepBtn2;
    this.vSepBtn3 = vSepBtn3;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not applied against any container
   * and the caller must attach the returned root itself.
   */
  public static ExitDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExitDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens by hand below; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExitDialogBinding bind(View rootView) {
    // Tracks the id being looked up so the failure message names the first missing view, in the
    // order listed below.
    int id;
    missingId: {
      id = R.id.frmNativeAdContainer;
      FrameLayout frmNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (frmNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.linearCancel;
      LinearLayout linearCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearCancel == null) {
        break missingId;
      }

      id = R.id.linearExit;
      LinearLayout linearExit = ViewBindings.findChildViewById(rootView, id);
      if (linearExit == null) {
        break missingId;
      }

      id = R.id.myCustomAd;
      View myCustomAd = ViewBindings.findChildViewById(rootView, id);
      if (myCustomAd == null) {
        break missingId;
      }
      // A missing child inside the custom ad block is not caught by this block's break:
      // CustomAdBinding.bind throws its own exception naming that inner id.
      CustomAdBinding customAd = CustomAdBinding.bind(myCustomAd);

      id = R.id.native_ad_container;
      TemplateView nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vSepBtn2;
      View vSepBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (vSepBtn2 == null) {
        break missingId;
      }

      id = R.id.vSepBtn3;
      View vSepBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (vSepBtn3 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the root is cast to ConstraintLayout, so binding
      // a view of another type throws ClassCastException.
      return new ExitDialogBinding((ConstraintLayout) rootView, frmNativeAdContainer, linearCancel,
          linearExit, customAd, nativeAdContainer, shimmerViewContainer, tvCancel, tvExit, tvMessage,
          vSepBtn2, vSepBtn3);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing tvExit, for example, is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
