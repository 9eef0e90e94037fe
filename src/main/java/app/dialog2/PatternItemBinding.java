/*
 * Binds a pattern_item tile: inflate creates it from the layout, optionally adds it to parent, and
 * passes the root to bind. bind requires the RoundedImageView patternImage and the
 * selectedIndicator view, checked in that order, and casts the root to FrameLayout; if either is
 * absent it throws a NullPointerException carrying that view's resource name.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evrenex.instasquare.R;

/**
 * Binding for pattern_item: the pattern image with its selection mark on top.
 */
public final class PatternItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView patternImage;

  @NonNull
  public final View selectedIndicator;

  /**
   * Only bind constructs this, after both lookups succeed.
   */
  private PatternItemBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView patternImage, @NonNull View selectedIndicator) {
    this.rootView = rootView;
    this.patternImage = patternImage;
    this.selectedIndicator = selectedIndicator;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatternItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pattern_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatternItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.patternImage;
      // The generic lookup takes its type from the variable, so a view with this ID but of another
      // class fails with ClassCastException, not with the missing-view exception.
      RoundedImageView patternImage = ViewBindings.findChildViewById(rootView, id);
      if (patternImage == null) {
        break missingId;
      }

      id = R.id.selectedIndicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // A root of any class other than FrameLayout throws ClassCastException at this cast.
      return new PatternItemBinding((FrameLayout) rootView, patternImage, selectedIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
