/*
 * Binds the activity_settings layout to typed fields: a ConstraintLayout app bar, a back icon, six
 * LinearLayout rows, four text views and a separator. Either inflate overload builds the tree and
 * passes its root to bind. bind looks up the thirteen children one by one, throws on the first
 * that is absent, and only then calls the private constructor. Because that constructor is private
 * and reached only after every lookup succeeded, no field of an instance is ever null. bind is
 * public too, for a tree inflated by other code.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrenex.instasquare.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_settings, each found once at bind time and kept as a final field.
 */
public final class ActivitySettingsBinding {
  /**
   * Kept private and returned only by getRoot(), typed by the cast at the end of bind.
   */
  private final ConstraintLayout rootView;

  /**
   * In this layout the app bar is a ConstraintLayout, unlike the LinearLayout app bars in
   * ActivityMyCreationsBinding and ActivitySquareResultBinding.
   */
  public final ConstraintLayout appbar;

  public final AppCompatImageView ivBack;

  /**
   * Each LinearLayout field holds whatever view carries the matching id anywhere under the root.
   * bind checks only that the view exists and is a LinearLayout, not where it sits in the tree.
   */
  public final LinearLayout linearAppVersion;

  public final LinearLayout linearFeedbackAndReport;

  public final LinearLayout linearGdprConsent;

  public final LinearLayout linearPrivacyPolicy;

  public final LinearLayout linearRateUs;

  public final LinearLayout linearShare;

  public final TextView tvAbout;

  public final TextView tvActivityName;

  /**
   * This class sets no text on tvAppVersion or on any other view, so what they show comes from the
   * layout or from the caller.
   */
  public final TextView tvAppVersion;

  public final TextView tvGeneral;

  public final View vSepAppBar;

  /**
   * Arguments are matched by position. Six LinearLayout and four TextView parameters sit side by
   * side, so reordering them compiles and silently binds the wrong views.
   */
  private ActivitySettingsBinding(ConstraintLayout rootView, ConstraintLayout appbar,
      AppCompatImageView ivBack, LinearLayout linearAppVersion,
      LinearLayout linearFeedbackAndReport, LinearLayout linearGdprConsent,
      LinearLayout linearPrivacyPolicy, LinearLayout linearRateUs, LinearLayout linearShare,
      TextView tvAbout, TextView tvActivityName, TextView tvAppVersion, TextView tvGeneral,
      View vSepAppBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivBack = ivBack;
    this.linearAppVersion = linearAppVersion;
    this.linearFeedbackAndReport = linearFeedbackAndReport;
    this.linearGdprConsent = linearGdprConsent;
    this.linearPrivacyPolicy = linearPrivacyPolicy;
    this.linearRateUs = linearRateUs;
    this.linearShare = linearShare;
    this.tvAbout = tvAbout;
    this.tvActivityName = tvActivityName;
    this.tvAppVersion = tvAppVersion;
    this.tvGeneral = tvGeneral;
    this.vSepAppBar = vSepAppBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and false, so the root has no parent layout params and is not attached. The
   * caller places getRoot() itself.
   */
  public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The root is added afterwards by
   * addView, so attachToParent true with a null parent fails there.
   */
  public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The hardcoded false makes the inflater return the activity_settings root rather than parent,
    // and bind and its cast rely on that.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingsBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step overwrites id before looking the view up. A break therefore leaves id pointing at
    // the first missing view in this order, and the later views are never checked.
    missingId: {
      id = R.id.appbar;
      // The assignment casts the generic result, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException instead of breaking to the error below.
      ConstraintLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linearAppVersion;
      // The steps run in the same order as the constructor parameters. A view added to the layout
      // therefore needs a field, a parameter, an argument and a step here, at matching positions.
      LinearLayout linearAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (linearAppVersion == null) {
        break missingId;
      }

      id = R.id.linearFeedbackAndReport;
      LinearLayout linearFeedbackAndReport = ViewBindings.findChildViewById(rootView, id);
      if (linearFeedbackAndReport == null) {
        break missingId;
      }

      id = R.id.linearGdprConsent;
      LinearLayout linearGdprConsent = ViewBindings.findChildViewById(rootView, id);
      if (linearGdprConsent == null) {
        break missingId;
      }

      id = R.id.linearPrivacyPolicy;
      LinearLayout linearPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (linearPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.linearRateUs;
      LinearLayout linearRateUs = ViewBindings.findChildViewById(rootView, id);
      if (linearRateUs == null) {
        break missingId;
      }

      id = R.id.linearShare;
      LinearLayout linearShare = ViewBindings.findChildViewById(rootView, id);
      if (linearShare == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvActivityName;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvGeneral;
      TextView tvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.vSepAppBar;
      View vSepAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vSepAppBar == null) {
        break missingId;
      }

      // The root of activity_settings must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, appbar, ivBack, linearAppVersion,
          linearFeedbackAndReport, linearGdprConsent, linearPrivacyPolicy, linearRateUs,
          linearShare, tvAbout, tvActivityName, tvAppVersion, tvGeneral, vSepAppBar);
    }
    // Reached only through a break, so id always refers to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with a name such as package:id/linearRateUs, which getResourceName produces
    // for the id left by the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
