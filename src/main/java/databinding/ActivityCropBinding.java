/*
 * Inflates or wraps the activity_crop layout and looks up its views once: the crop view, the ratio
 * list, the progress bar and the back, done, flip and rotate buttons. inflate always inflates
 * unattached and then calls bind. bind checks every required child and throws as soon as one is
 * missing, naming it. The fields are final and set only through bind, so they stay the same for
 * the binding's whole life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.evrenex.instasquare.R;

/**
 * Holds the views of activity_crop, each looked up once and kept as a final field.
 */
public final class ActivityCropBinding {
  /**
   * Private and read through getRoot; bind casts the layout's root to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView backButton;

  public final CropImageView cropImageView;

  public final TextView doneButton;

  public final AppCompatImageView flipHorizontalButton;

  public final AppCompatImageView flipVerticalButton;

  public final ProgressBar progressBar;

  public final RecyclerView ratioRecyclerView;

  public final AppCompatImageView rotateLeftButton;

  public final AppCompatImageView rotateRightButton;

  private ActivityCropBinding(ConstraintLayout rootView, AppCompatImageView backButton,
      CropImageView cropImageView, TextView doneButton, AppCompatImageView flipHorizontalButton,
      AppCompatImageView flipVerticalButton, ProgressBar progressBar,
      RecyclerView ratioRecyclerView, AppCompatImageView rotateLeftButton,
      AppCompatImageView rotateRightButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cropImageView = cropImageView;
    this.doneButton = doneButton;
    this.flipHorizontalButton = flipHorizontalButton;
    this.flipVerticalButton = flipVerticalButton;
    this.progressBar = progressBar;
    this.ratioRecyclerView = ratioRecyclerView;
    this.rotateLeftButton = rotateLeftButton;
    this.rotateRightButton = rotateRightButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCropBinding inflate(LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  public static ActivityCropBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and adds the view itself, so root is always the layout's
    // own top view when passed to bind. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCropBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found. For
    // example, with no cropImageView the message names R.id.cropImageView, even though backButton
    // was found.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.flipHorizontalButton;
      AppCompatImageView flipHorizontalButton = ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontalButton == null) {
        break missingId;
      }

      id = R.id.flipVerticalButton;
      AppCompatImageView flipVerticalButton = ViewBindings.findChildViewById(rootView, id);
      if (flipVerticalButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratioRecyclerView;
      RecyclerView ratioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ratioRecyclerView == null) {
        break missingId;
      }

      id = R.id.rotateLeftButton;
      AppCompatImageView rotateLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeftButton == null) {
        break missingId;
      }

      id = R.id.rotateRightButton;
      AppCompatImageView rotateRightButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateRightButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root throws ClassCastException here.
      return new ActivityCropBinding((ConstraintLayout) rootView, backButton, cropImageView,
          doneButton, flipHorizontalButton, flipVerticalButton, progressBar, ratioRecyclerView,
          rotateLeftButton, rotateRightButton);
    }
    // The resource name is looked up only when a view is missing. The failure is thrown as a
    // NullPointerException and never left behind as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
