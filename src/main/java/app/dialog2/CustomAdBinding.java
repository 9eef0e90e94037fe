/*
 * Wraps an inflated custom ad layout in typed references to its root, install button, icon and
 * three text views. bind finds each child by resource id in a fixed order and fails fast if any is
 * absent, so a binding that exists always has every field non-null.
 */
package app.dialog2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evrenex.instasquare.R;

/**
 * Holds the views of the custom ad layout.
 */
public final class CustomAdBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton btnInstall;

  public final AppCompatImageView ivAppIcon;

  public final TextView tvAd;

  public final TextView tvAppDesc;

  public final TextView tvAppName;

  private CustomAdBinding(ConstraintLayout rootView, AppCompatButton btnInstall,
      AppCompatImageView ivAppIcon, TextView tvAd, TextView tvAppDesc, TextView tvAppName) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.ivAppIcon = ivAppIcon;
    this.tvAd = tvAd;
    this.tvAppDesc = tvAppDesc;
    this.tvAppName = tvAppName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomAdBinding bind(View view) {
    // Holds the id last tried, so the error below can name the first one that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw; reaching the return means all five
    // views were found.
    missingId: {
      id = R.id.btnInstall;
      AppCompatButton btnInstall = ViewBindings.findChildViewById(view, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(view, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAd;
      TextView tvAd = ViewBindings.findChildViewById(view, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tvAppDesc;
      TextView tvAppDesc = ViewBindings.findChildViewById(view, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(view, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The cast assumes the passed view is the layout's ConstraintLayout root; a view of any
      // other type throws ClassCastException here.
      return new CustomAdBinding((ConstraintLayout) view, btnInstall, ivAppIcon, tvAd, tvAppDesc,
          tvAppName);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
