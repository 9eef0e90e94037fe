/*
 * Wraps the activity_photo_picker layout, whose root LinearLayout is the only view it binds.
 * inflate builds the tree and passes its root to bind, which only checks and casts that root
 * before calling the private constructor.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrenex.instasquare.R;

public final class ActivityPhotoPickerBinding {
  private final LinearLayout rootView;

  public final LinearLayout contentView;

  private ActivityPhotoPickerBinding(LinearLayout rootView, LinearLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent and false leave the root unattached and without parent layout params.
   */
  public static ActivityPhotoPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPhotoPickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false passed here, the inflater returns the layout root itself, which bind requires to
    // be a LinearLayout.
    View root = inflater.inflate(R.layout.activity_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups happen here. The root is also the content view, so contentView and getRoot()
   * return the same object.
   */
  public static ActivityPhotoPickerBinding bind(View rootView) {
    // Checked explicitly because no lookup would fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout root is a LinearLayout.
    LinearLayout contentView = (LinearLayout) rootView;

    return new ActivityPhotoPickerBinding((LinearLayout) rootView, contentView);
  }
}
