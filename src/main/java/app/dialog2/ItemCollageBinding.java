/*
 * Binds the item_collage layout and gives typed access to a grid image and a SquareView below a
 * ConstraintLayout root. inflate builds the tree and then delegates to bind. bind finds the image
 * under ivGrid and the square view under squareCollageView, and throws naming the first id it
 * cannot find.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evrenex.collage.view.SquareView;
import com.evrenex.instasquare.R;

public final class ItemCollageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named gridImage but looked up by the id ivGrid.
   */
  @NonNull
  public final AppCompatImageView gridImage;

  /**
   * The lookup's result is assigned to SquareView, so a view under this id of another class fails
   * with ClassCastException at the assignment instead of breaking.
   */
  @NonNull
  public final SquareView squareCollageView;

  private ItemCollageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView gridImage, @NonNull SquareView squareCollageView) {
    this.rootView = rootView;
    this.gridImage = gridImage;
    this.squareCollageView = squareCollageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivGrid;
      AppCompatImageView gridImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImage == null) {
        break missingId;
      }

      id = R.id.squareCollageView;
      SquareView squareCollageView = ViewBindings.findChildViewById(rootView, id);
      if (squareCollageView == null) {
        break missingId;
      }

      return new ItemCollageBinding((ConstraintLayout) rootView, gridImage, squareCollageView);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
