/*
 * Gives typed access to the children of the inflated fragment_image_picker layout, so callers do
 * not have to look up each view by id. inflate builds the tree and passes it to bind, and bind
 * also works on a view a caller already holds. bind finds all sixteen children and hands them to
 * the private constructor, so an instance exists only when every field is non-null. If a child is
 * absent, bind throws and names the first one it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evrenex.instasquare.R;

public final class FragmentImagePickerBinding {
  /**
   * The view bind was given, cast to ConstraintLayout, so bind throws ClassCastException if the
   * layout's root is another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appbar;

  @NonNull
  public final AppCompatImageView btnBackSet;

  @NonNull
  public final AppCompatImageView ivArrowAlbumList;

  @NonNull
  public final AppCompatImageView ivRemoveImages;

  /**
   * Filled from the child with id linearImageFromGallary, whose spelling differs from the field
   * name, so searching the ids for the field name will not find it.
   */
  @NonNull
  public final AppCompatImageView linearImageFromGallery;

  @NonNull
  public final LinearLayout linearImageViewHolder;

  @NonNull
  public final LinearLayout linearTitleHolder;

  @NonNull
  public final CircularProgressIndicator piCrop;

  @NonNull
  public final RecyclerView rcvAlbumList;

  @NonNull
  public final RecyclerView rcvPreviewImageList;

  /**
   * Filled from recycler_picker_list, and tvTitle from tv_title; these two ids use underscores
   * unlike the rest.
   */
  @NonNull
  public final RecyclerView recyclerPickerList;

  @NonNull
  public final TextView tvAlbumNotFound;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvSelectPhotoBetween;

  @NonNull
  public final TextView tvSelectedImageCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each stored reference is
   * known to be present.
   */
  private FragmentImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appbar, @NonNull AppCompatImageView btnBackSet,
      @NonNull AppCompatImageView ivArrowAlbumList, @NonNull AppCompatImageView ivRemoveImages,
      @NonNull AppCompatImageView linearImageFromGallery,
      @NonNull LinearLayout linearImageViewHolder, @NonNull LinearLayout linearTitleHolder,
      @NonNull CircularProgressIndicator piCrop, @NonNull RecyclerView rcvAlbumList,
      @NonNull RecyclerView rcvPreviewImageList, @NonNull RecyclerView recyclerPickerList,
      @NonNull TextView tvAlbumNotFound, @NonNull TextView tvDone,
      @NonNull TextView tvSelectPhotoBetween, @NonNull TextView tvSelectedImageCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBackSet = btnBackSet;
    this.ivArrowAlbumList = ivArrowAlbumList;
    this.ivRemoveImages = ivRemoveImages;
    this.linearImageFromGallery = linearImageFromGallery;
    this.linearImageViewHolder = linearImageViewHolder;
    this.linearTitleHolder = linearTitleHolder;
    this.piCrop = piCrop;
    this.rcvAlbumList = rcvAlbumList;
    this.rcvPreviewImageList = rcvPreviewImageList;
    this.recyclerPickerList = recyclerPickerList;
    this.tvAlbumNotFound = tvAlbumNotFound;
    this.tvDone = tvDone;
    this.tvSelectPhotoBetween = tvSelectPhotoBetween;
    this.tvSelectedImageCount = tvSelectedImageCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Every public field is a view found below this root.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets a non-null parent supply layout params for
    // the root, while the returned value stays the inflated view that bind needs and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_image_picker, parent, false);
    // A caller that passes true must also pass a parent to add the view to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed, while the views found inside the block go out of scope.
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns null rather than throwing when no child has the id, and that
      // null is what triggers each break.
      LinearLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnBackSet;
      AppCompatImageView btnBackSet = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSet == null) {
        break missingId;
      }

      id = R.id.ivArrowAlbumList;
      AppCompatImageView ivArrowAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowAlbumList == null) {
        break missingId;
      }

      id = R.id.ivRemoveImages;
      AppCompatImageView ivRemoveImages = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveImages == null) {
        break missingId;
      }

      id = R.id.linearImageFromGallary;
      AppCompatImageView linearImageFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (linearImageFromGallery == null) {
        break missingId;
      }

      id = R.id.linearImageViewHolder;
      LinearLayout linearImageViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearImageViewHolder == null) {
        break missingId;
      }

      id = R.id.linearTitleHolder;
      LinearLayout linearTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearTitleHolder == null) {
        break missingId;
      }

      id = R.id.piCrop;
      CircularProgressIndicator piCrop = ViewBindings.findChildViewById(rootView, id);
      if (piCrop == null) {
        break missingId;
      }

      id = R.id.rcvAlbumList;
      RecyclerView rcvAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (rcvAlbumList == null) {
        break missingId;
      }

      id = R.id.rcvPreviewImageList;
      RecyclerView rcvPreviewImageList = ViewBindings.findChildViewById(rootView, id);
      if (rcvPreviewImageList == null) {
        break missingId;
      }

      id = R.id.recycler_picker_list;
      RecyclerView recyclerPickerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPickerList == null) {
        break missingId;
      }

      id = R.id.tvAlbumNotFound;
      TextView tvAlbumNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumNotFound == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvSelectPhotoBetween;
      TextView tvSelectPhotoBetween = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPhotoBetween == null) {
        break missingId;
      }

      id = R.id.tvSelectedImageCount;
      TextView tvSelectedImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedImageCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; a root of the wrong type fails here with
      // ClassCastException, not with the missing-view message.
      return new FragmentImagePickerBinding((ConstraintLayout) rootView, appbar, btnBackSet,
          ivArrowAlbumList, ivRemoveImages, linearImageFromGallery, linearImageViewHolder,
          linearTitleHolder, piCrop, rcvAlbumList, rcvPreviewImageList, recyclerPickerList,
          tvAlbumNotFound, tvDone, tvSelectPhotoBetween, tvSelectedImageCount, tvTitle);
    }
    // For example, if ivArrowAlbumList is absent, id still equals R.id.ivArrowAlbumList, the
    // lookups after it were skipped, and its package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
