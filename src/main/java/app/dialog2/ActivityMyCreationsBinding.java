/*
 * Binds the activity_my_creations layout to typed fields so callers reach its views without doing
 * their own lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds seven required children under that root and only then calls the private constructor. bind
 * is also public, for a tree inflated elsewhere. Because the constructor is private and reached
 * only after every lookup returned non-null, no public field of an instance is ever null.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.instasquare.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_my_creations, each looked up once at bind time and exposed as a
 * final field.
 */
public final class ActivityMyCreationsBinding {
  /**
   * Private, so getRoot() is the only way out, typed as the ConstraintLayout that the cast at the
   * end of bind demands.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout appbar;

  public final AppCompatImageView ivBack;

  public final LinearLayout linAdContainer;

  public final RecyclerView rcvImageAdapter;

  public final TextView tvActivityName;

  public final TextView tvNoData;

  public final View vDividerAppBar;

  private ActivityMyCreationsBinding(ConstraintLayout rootView, LinearLayout appbar,
      AppCompatImageView ivBack, LinearLayout linAdContainer, RecyclerView rcvImageAdapter,
      TextView tvActivityName, TextView tvNoData, View vDividerAppBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivBack = ivBack;
    this.linAdContainer = linAdContainer;
    this.rcvImageAdapter = rcvImageAdapter;
    this.tvActivityName = tvActivityName;
    this.tvNoData = tvNoData;
    this.vDividerAppBar = vDividerAppBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and stays unattached
   * until the caller places getRoot() itself.
   */
  public static ActivityMyCreationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only goes to the inflater so the root's layout params resolve. Attaching is a
   * separate addView step, so attachToParent true with a null parent throws there.
   */
  public static ActivityMyCreationsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false at this call, whatever the argument, so the inflater returns
    // the layout's own root rather than parent, and bind then casts that root.
    View root = inflater.inflate(R.layout.activity_my_creations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMyCreationsBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks out with id still holding that view's id. The order of the steps
    // below therefore decides which id is reported when several are missing.
    missingId: {
      id = R.id.appbar;
      // The declared type casts the generic result, so a view under this id that is not a
      // LinearLayout throws ClassCastException here instead of reaching the missing-view message.
      LinearLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linAdContainer;
      LinearLayout linAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (linAdContainer == null) {
        break missingId;
      }

      id = R.id.rcvImageAdapter;
      RecyclerView rcvImageAdapter = ViewBindings.findChildViewById(rootView, id);
      if (rcvImageAdapter == null) {
        break missingId;
      }

      id = R.id.tvActivityName;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.vDividerAppBar;
      View vDividerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vDividerAppBar == null) {
        break missingId;
      }

      // The layout's root must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityMyCreationsBinding((ConstraintLayout) rootView, appbar, ivBack, linAdContainer,
          rcvImageAdapter, tvActivityName, tvNoData, vDividerAppBar);
    }
    // Only reached by a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the name from getResourceName, of the form package:id/tvNoData when
    // tvNoData was the first view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
