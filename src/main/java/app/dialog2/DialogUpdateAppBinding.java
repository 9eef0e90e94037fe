/*
 * Binds the nine views of the dialog_update_app layout so callers reach them as typed fields
 * instead of repeated findViewById calls. Both inflate overloads build the view tree and hand its
 * root to bind, which looks up each child by ID and either constructs the binding or throws naming
 * the first missing view. Instances come only from bind, so every field of a returned binding is
 * set, and none of them change afterwards.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evrenex.instasquare.R;

/**
 * Holds the views of the dialog_update_app layout.
 */
public final class DialogUpdateAppBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that class before storing
   * it.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout linearCancel;

  public final LinearLayout linearDone;

  public final TextView tvCancel;

  public final TextView tvDone;

  public final TextView tvMessage;

  public final TextView tvTitle;

  public final View vSepBtn2;

  public final View vSepBtn3;

  /**
   * Private: only bind calls it, after every lookup succeeded, so no argument is ever null.
   */
  private DialogUpdateAppBinding(ConstraintLayout rootView, LinearLayout linearCancel,
      LinearLayout linearDone, TextView tvCancel, TextView tvDone, TextView tvMessage,
      TextView tvTitle, View vSepBtn2, View vSepBtn3) {
    this.rootView = rootView;
    this.linearCancel = linearCancel;
    this.linearDone = linearDone;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vSepBtn2 = vSepBtn2;
    this.vSepBtn3 = vSepBtn3;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent to build LayoutParams from, so the root's own
   * layout attributes are not applied.
   */
  public static DialogUpdateAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUpdateAppBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is this layout's view and not the parent.
    // The parent only supplies LayoutParams here. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    // Attaching happens after inflation, so the root keeps the LayoutParams the parent produced;
    // with attachToParent false the caller must add the root to a parent itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only reads the tree, so attaching first does not change which views it finds.
    return bind(root);
  }

  /**
   * All eight children are required, and the first absent one throws NullPointerException with its
   * resource name. rootView must be a ConstraintLayout, or the cast below throws
   * ClassCastException.
   */
  public static DialogUpdateAppBinding bind(View rootView) {
    // Updated before each lookup so that after a break it holds the ID of the view that was
    // missing.
    int id;
    // A labeled block: the success path returns from inside it, so the code after the block runs
    // only when a break followed a lookup that returned null.
    missingId: {
      id = R.id.linearCancel;
      // The lookup order fixes which ID is reported: with both tvDone and tvTitle absent, the
      // message names tvDone, since its check comes first.
      LinearLayout linearCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearCancel == null) {
        break missingId;
      }

      id = R.id.linearDone;
      LinearLayout linearDone = ViewBindings.findChildViewById(rootView, id);
      if (linearDone == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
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

      return new DialogUpdateAppBinding((ConstraintLayout) rootView, linearCancel, linearDone,
          tvCancel, tvDone, tvMessage, tvTitle, vSepBtn2, vSepBtn3);
    }
    // getResourceName turns the int into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a name of the form package:id/entry, so the message ends in the
    // missing view's ID name, such as id/tvDone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
