/*
 * Binds a layout whose root is itself a RecyclerView, so getRoot and the recyclerView field return
 * the same object.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.instasquare.R;

public final class FragmentStickerPackLayoutBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentStickerPackLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerPackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sticker_pack_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerPackLayoutBinding bind(@NonNull View rootView) {
    // No child lookup runs that would touch rootView first, so null is rejected here explicitly,
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is needed because the root is the list; both casts hit the same object and throw
    // ClassCastException if it is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentStickerPackLayoutBinding((RecyclerView) rootView, recyclerView);
  }
}
