/*
 * Looks up the one required view of activity_filter, the ad container linAdContainer, with the
 * same inflate-then-bind steps as the crop binding. When the view is missing, it throws
 * NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evrenex.instasquare.R;

/**
 * Holds the views of activity_filter. The fragment container R.id.linearFilterContainer is found
 * by id, not through this binding.
 */
public final class ActivityFilterBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout linAdContainer;

  private ActivityFilterBinding(ConstraintLayout rootView, LinearLayout linAdContainer) {
    this.rootView = rootView;
    this.linAdContainer = linAdContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind sees the layout's own root. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFilterBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.linAdContainer;
      LinearLayout linAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (linAdContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityFilterBinding((ConstraintLayout) rootView, linAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
