/*
 * Binds one tool entry of item_collage_second_tool: an icon and a name label inside a
 * RelativeLayout root. bind finds the icon, takes the root itself as toolLayout, and then finds
 * the label. It throws with the resource name of the first missing child; inflate builds the tree
 * and calls bind.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evrenex.instasquare.R;

public final class ItemCollageSecondToolBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewToolIcon;

  /**
   * The same object that getRoot returns, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout toolLayout;

  @NonNull
  public final TextView textViewToolName;

  private ItemCollageSecondToolBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageViewToolIcon, @NonNull RelativeLayout toolLayout,
      @NonNull TextView textViewToolName) {
    this.rootView = rootView;
    this.imageViewToolIcon = imageViewToolIcon;
    this.toolLayout = toolLayout;
    this.textViewToolName = textViewToolName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollageSecondToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collage_second_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollageSecondToolBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.image_view_tool_icon;
      AppCompatImageView imageViewToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolIcon == null) {
        break missingId;
      }

      // toolLayout is the root cast, not looked up, so it cannot be missing; id still holds
      // R.id.image_view_tool_icon here, but no break can happen before id is reassigned.
      RelativeLayout toolLayout = (RelativeLayout) rootView;

      id = R.id.text_view_tool_name;
      TextView textViewToolName = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolName == null) {
        break missingId;
      }

      return new ItemCollageSecondToolBinding((RelativeLayout) rootView, imageViewToolIcon,
          toolLayout, textViewToolName);
    }
    // For example, with the icon present but no text_view_tool_name child, id is
    // R.id.text_view_tool_name here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
