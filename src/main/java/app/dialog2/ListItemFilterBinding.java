/*
 * Binds one filter entry of list_item_filter: a background view, a rounded preview image, a
 * premium marker icon and a text label under a ConstraintLayout root. bind finds bg, imageView,
 * ivIsPremium and textView in that order and reuses the root as contentLayout. It throws with the
 * name of the first absent id; inflate builds the tree and calls bind.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evrenex.instasquare.R;

public final class ListItemFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class under the id bg satisfies the lookup.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final AppCompatImageView ivIsPremium;

  /**
   * The root itself under another name; contentLayout and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textView;

  private ListItemFilterBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull RoundedImageView imageView, @NonNull AppCompatImageView ivIsPremium,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.bg = bg;
    this.imageView = imageView;
    this.ivIsPremium = ivIsPremium;
    this.contentLayout = contentLayout;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivIsPremium;
      AppCompatImageView ivIsPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivIsPremium == null) {
        break missingId;
      }

      // No lookup and no break here; id still holds R.id.ivIsPremium, but it is reassigned to
      // R.id.textView before the next possible break.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ListItemFilterBinding((ConstraintLayout) rootView, bg, imageView, ivIsPremium,
          contentLayout, textView);
    }
    // For example, if ivIsPremium is absent, bg and imageView were found, the textView lookup was
    // skipped, and the message names ivIsPremium.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
