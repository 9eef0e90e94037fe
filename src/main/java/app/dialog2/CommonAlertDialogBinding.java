/*
 * Wraps the views of the common_alert_dialog layout so callers get typed references instead of
 * repeated lookups. Both inflate methods build the view tree and pass it to bind, which finds all
 * nine child views in a fixed order and only then calls the private constructor. The fields are
 * final, so a binding stays tied to one view tree, and getRoot returns that tree's
 * ConstraintLayout for use as the dialog content.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrenex.instasquare.R;

import androidx.viewbinding.ViewBindings;

public final class CommonAlertDialogBinding {
  private final ConstraintLayout rootView;

  public final TextView btnOne;

  public final TextView btnThree;

  public final TextView btnTwo;

  public final LinearLayout llTitleMessageHolder;

  public final TextView tvMessage;

  public final TextView tvTitle;

  public final View vSepBtn1;

  public final View vSepBtn2;

  public final View vSepBtn3;

  private CommonAlertDialogBinding(ConstraintLayout rootView, TextView btnOne, TextView btnThree,
      TextView btnTwo, LinearLayout llTitleMessageHolder, TextView tvMessage, TextView tvTitle,
      View vSepBtn1, View vSepBtn2, View vSepBtn3) {
    this.rootView = rootView;
    this.btnOne = btnOne;
    this.btnThree = btnThree;
    this.btnTwo = btnTwo;
    this.llTitleMessageHolder = llTitleMessageHolder;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vSepBtn1 = vSepBtn1;
    this.vSepBtn2 = vSepBtn2;
    this.vSepBtn3 = vSepBtn3;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so layout params declared on the XML root are not applied
   * to the inflated root.
   */
  public static CommonAlertDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonAlertDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The attach flag passed here is always false, and the parent only supplies layout params;
    // attaching is done by the addView below, so attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.common_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonAlertDialogBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just tried, so the
    // error path knows which one was missing. For example, if btnTwo and tvTitle are both absent,
    // the message names btnTwo because it is checked first.
    missingId: {
      id = R.id.btnOne;
      TextView btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btnThree;
      TextView btnThree = ViewBindings.findChildViewById(rootView, id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btnTwo;
      TextView btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.llTitleMessageHolder;
      LinearLayout llTitleMessageHolder = ViewBindings.findChildViewById(rootView, id);
      if (llTitleMessageHolder == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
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

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new CommonAlertDialogBinding((ConstraintLayout) rootView, btnOne, btnThree, btnTwo,
          llTitleMessageHolder, tvMessage, tvTitle, vSepBtn1, vSepBtn2, vSepBtn3);
    }
    // Turns the integer ID into its package-qualified resource name so the message can be matched
    // to the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
