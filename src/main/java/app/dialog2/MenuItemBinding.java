/*
 * Binds one menu_item row: inflate builds the tree and passes its root to bind, which finds the
 * icon and then the title by ID and wraps them with the root. container is the root cast to
 * LinearLayout rather than a looked-up child, so container and getRoot() return the same view.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evrenex.instasquare.R;

/**
 * Binding for menu_item: a LinearLayout root (container) holding the icon and the title.
 */
public final class MenuItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout container;

  /**
   * Private; bind is the only caller, so icon and title are non-null whenever a binding exists.
   */
  private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon, @NonNull TextView title, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    // Added only after inflation with attach false, so inflate's result is this row's root whether
    // or not it was attached; true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is cast instead of searched
      // for by ID.
      LinearLayout container = (LinearLayout) rootView;

      return new MenuItemBinding((LinearLayout) rootView, icon, title, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
