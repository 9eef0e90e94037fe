/*
 * Gives typed access to the thirteen child views of the rate_us_dialog layout: four LinearLayouts,
 * a RatingBar, five TextViews and three plain Views. Inflating always goes through bind, which
 * looks up each view in a fixed order. It builds the binding only when every view is present;
 * otherwise it throws, naming the first absent ID. All references are final and set once in the
 * private constructor, so a binding stays tied to one inflated tree, and getRoot returns that
 * tree's ConstraintLayout.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrenex.instasquare.R;

import androidx.viewbinding.ViewBindings;

public final class RateUsDialogBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout linearNever;

  public final LinearLayout linearNotNow;

  public final LinearLayout linearRateUs;

  public final LinearLayout llTitleMessageHolder;

  public final RatingBar ratingBar;

  public final TextView tvMessage;

  public final TextView tvNever;

  public final TextView tvNotNow;

  public final TextView tvRateUs;

  public final TextView tvTitle;

  public final View vSepBtn1;

  public final View vSepBtn2;

  public final View vSepBtn3;

  private RateUsDialogBinding(ConstraintLayout rootView, LinearLayout linearNever,
      LinearLayout linearNotNow, LinearLayout linearRateUs, LinearLayout llTitleMessageHolder,
      RatingBar ratingBar, TextView tvMessage, TextView tvNever, TextView tvNotNow,
      TextView tvRateUs, TextView tvTitle, View vSepBtn1, View vSepBtn2, View vSepBtn3) {
    this.rootView = rootView;
    this.linearNever = linearNever;
    this.linearNotNow = linearNotNow;
    this.linearRateUs = linearRateUs;
    this.llTitleMessageHolder = llTitleMessageHolder;
    this.ratingBar = ratingBar;
    this.tvMessage = tvMessage;
    this.tvNever = tvNever;
    this.tvNotNow = tvNotNow;
    this.tvRateUs = tvRateUs;
    this.tvTitle = tvTitle;
    this.vSepBtn1 = vSepBtn1;
    this.vSepBtn2 = vSepBtn2;
    this.vSepBtn3 = vSepBtn3;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout params declared on the XML root are dropped from the inflated
   * root.
   */
  public static RateUsDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RateUsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The attach flag passed here is always false, and attaching happens in the addView call below
    // instead. If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.rate_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation is shared with bind, so a layout missing any required child fails here instead of
    // returning a partial binding.
    return bind(root);
  }

  public static RateUsDialogBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in field declaration order, and a break skips the constructor call and lands on
    // the error path with id set to the failed lookup. For example, if ratingBar is missing, the
    // four LinearLayouts are found first, the break happens with id equal to R.id.ratingBar, and
    // the eight views after it are never looked up.
    missingId: {
      id = R.id.linearNever;
      LinearLayout linearNever = ViewBindings.findChildViewById(rootView, id);
      if (linearNever == null) {
        break missingId;
      }

      id = R.id.linearNotNow;
      LinearLayout linearNotNow = ViewBindings.findChildViewById(rootView, id);
      if (linearNotNow == null) {
        break missingId;
      }

      id = R.id.linearRateUs;
      LinearLayout linearRateUs = ViewBindings.findChildViewById(rootView, id);
      if (linearRateUs == null) {
        break missingId;
      }

      id = R.id.llTitleMessageHolder;
      LinearLayout llTitleMessageHolder = ViewBindings.findChildViewById(rootView, id);
      if (llTitleMessageHolder == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNever;
      TextView tvNever = ViewBindings.findChildViewById(rootView, id);
      if (tvNever == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tvRateUs;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSepBtn1;
      View vSepBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vSepBtn1 == null) {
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

      // Reached only when all thirteen views were found; if the given root is not a
      // ConstraintLayout, the cast throws ClassCastException instead of the missing-view error.
      return new RateUsDialogBinding((ConstraintLayout) rootView, linearNever, linearNotNow,
          linearRateUs, llTitleMessageHolder, ratingBar, tvMessage, tvNever, tvNotNow, tvRateUs,
          tvTitle, vSepBtn1, vSepBtn2, vSepBtn3);
    }
    // Converts the integer ID into its qualified resource name, so the message points to the entry
    // in the layout XML instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
