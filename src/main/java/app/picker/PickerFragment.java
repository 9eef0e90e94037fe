/*
 * Lets the user collect up to maxSelection images in a preview strip, taken either from device
 * albums shown in a four-column grid or from the system document picker. Grid taps and picker
 * results both go through addSelectedUri, which refuses images once the strip holds maxSelection
 * and refreshes the counter. The album drop-down reloads the grid through loadAlbumImages.
 * Finishing hands the preview adapter's image list to onDoneListener. The limits should be set
 * before onViewCreated, which reads them to build the prompt and to hide the strip in single-image
 * mode.
 */
package app.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AlbumAdapter;
import adapter.ImageGridAdapter;
import adapter.SelectedImageAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.evrenex.instasquare.R;

import app.dialog2.FragmentImagePickerBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import log.Logger;

import com.evrenex.imagepicker.model.Album;

import presets.FilterPresets;

import kotlin.collections.CollectionsKt;

import repository.ImageRepository;

public final class PickerFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the create factory, which returns a fragment with both limits at their default of 1,
     * so it runs in single-image mode unless the setters are called.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Built on the first view setup that finds albums, then reattached on later setups without
     * reloading.
     */
    private AlbumAdapter albumAdapter;
    /**
     * Assigned in onCreateView; every method that touches views dereferences it, so none of them
     * may run before the view exists.
     */
    private FragmentImagePickerBinding binding;
    /**
     * Holds the chosen images; its item count is the selection size compared with maxSelection by
     * the gallery button, by addSelectedUri and by the picker result.
     */
    private SelectedImageAdapter previewAdapter;
    private ImageGridAdapter gridAdapter;
    /**
     * Registered in the constructor because AndroidX only accepts result registration before the
     * fragment is created.
     */
    private ActivityResultLauncher<Intent> pickImageLauncher;
    /**
     * Receives the preview adapter's image list on finish. While it is null, finishing only
     * toggles the progress views.
     */
    private Function1 onDoneListener;
    private Function0 onBackPressListener;
    /**
     * Together with maxSelection, a value of 1 on both switches the fragment to single-image mode.
     */
    private int minSelection = 1;
    private int maxSelection = 1;

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        // The nested checks dispatch by id: title toggles the album panel, then back, remove,
        // gallery and Done; any other id returns.
        if (viewId == null || viewId.intValue() != binding.linearTitleHolder.getId()) {
            if (viewId == null || viewId.intValue() != binding.btnBackSet.getId()) {
                if (viewId == null || viewId.intValue() != binding.ivRemoveImages.getId()) {
                    if (viewId == null || viewId.intValue() != binding.linearImageFromGallery.getId()) {
                        if (viewId == null || viewId.intValue() != binding.tvDone.getId()) {
                            return;
                        }
                        finishSelection();
                        return;
                    }
                    SelectedImageAdapter selectedImageAdapter = this.previewAdapter;
                    // The gallery button is refused once the preview holds exactly maxSelection
                    // images, and a short Snackbar explains why.
                    if ((selectedImageAdapter != null ? selectedImageAdapter.getItemCount() : 0) == this.maxSelection) {
                        Snackbar.make(binding.getRoot(), R.string.msg_full_image, Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    launchPicker();
                } else {
                    // The remove icon calls refresh on the preview adapter and then recounts, so
                    // the label and icon follow whatever the adapter holds afterwards.
                    if (this.previewAdapter != null) {
                        this.previewAdapter.refresh();
                    }
                    updateCounter();
                }
            } else {
                // When the album panel is showing, back only closes it. With the
                // panel hidden, back reaches onBackPressListener, and without a listener it does
                // nothing.
                if (binding.rcvAlbumList.getVisibility() != View.VISIBLE) {
                    Function0 backPressListener = this.onBackPressListener;
                    if (backPressListener != null) {
                        backPressListener.invoke();
                        return;
                    }
                    return;
                }
                hideAlbumPanel();
            }
        } else {
            // INVISIBLE is the state hideAlbumPanel leaves the panel in. Any other state is
            // treated as open, and the click closes it.
            if (binding.rcvAlbumList.getVisibility() == View.INVISIBLE) {
                // The panel starts one height above its place and slides down to 0 over 300 ms;
                // with a height of 600 it moves from -600 to 0. The arrow turns 180 degrees, and
                // hideAlbumPanel sets it to 360.
                float height = -(float) binding.rcvAlbumList.getHeight();
                Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, height, 0.0f);
                translateAnimation.setDuration(300);
                binding.rcvAlbumList.startAnimation(translateAnimation);
                binding.rcvAlbumList.setVisibility(View.VISIBLE);
                binding.ivArrowAlbumList.setRotation(180.0f);
                return;
            }
            hideAlbumPanel();
        }
    }

    public PickerFragment() {
        // The callback goes through the static onPickImageResult, which reads the fragment's
        // current limits and preview adapter.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onPickImageResult(this, (ActivityResult) result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.pickImageLauncher = launcher;
    }

    private final void setupRecyclerViews() {
        // Horizontal and not reversed, so the preview strip scrolls sideways.
        binding.rcvPreviewImageList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rcvAlbumList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The grid shows four images per row.
        binding.recyclerPickerList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // Each adapter is created once per fragment. Grid taps reach addSelectedUri through the
        // static onUriPicked.
        if (this.gridAdapter == null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context);
            this.gridAdapter = imageGridAdapter;
            imageGridAdapter.setOnImageClickListener(new Function1<Uri, Unit>() {
                @Override
                public Unit invoke(Uri it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    onUriPicked(PickerFragment.this, it);
                    return Unit.INSTANCE;
                }
            });
        }
        // A recreated view gets the adapters that the fragment already holds.
        binding.recyclerPickerList.setAdapter(this.gridAdapter);
        if (this.previewAdapter == null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            SelectedImageAdapter selectedImageAdapter = new SelectedImageAdapter(context);
            this.previewAdapter = selectedImageAdapter;
            // The removed image's string is ignored; only the counter is refreshed, which also
            // hides the remove icon at zero.
            selectedImageAdapter.setOnImageRemovedListener(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    onImageSelectionChanged(PickerFragment.this);
                    return Unit.INSTANCE;
                }
            });
        }
        binding.rcvPreviewImageList.setAdapter(this.previewAdapter);
        // Albums are queried again on every view setup, passing the name Recent and two empty
        // lists to the repository.
        ImageRepository imageRepository = new ImageRepository();
        ContentResolver contentResolver = requireContext().getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
        ArrayList<Album> albums = imageRepository.getAlbums(contentResolver, "Recent", CollectionsKt.emptyList(), CollectionsKt.emptyList());
        // With no albums, the title shows the no-album text, the not-found message appears and the
        // grid is removed. No album adapter is created, so the album list has nothing
        // to show.
        if (albums.isEmpty()) {
            binding.tvTitle.setText(getString(R.string.no_album));
            binding.tvAlbumNotFound.setVisibility(View.VISIBLE);
            binding.recyclerPickerList.setVisibility(View.GONE);
        } else if (this.albumAdapter == null) {
            Logger.Companion.log("albumListAdapter size : " + albums.size() + " -- " + albums);
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // Album clicks go through DropDownClickHandler to onAlbumSelected and then to
            // onDropDownClick.
            this.albumAdapter = new AlbumAdapter(context, albums, new DropDownClickHandler(this));
            binding.rcvAlbumList.setAdapter(this.albumAdapter);
            Album firstAlbum = albums.get(0);
            Intrinsics.checkNotNullExpressionValue(firstAlbum, "get(...)");
            loadAlbumImages(firstAlbum);
        } else {
            this.binding.rcvAlbumList.setAdapter(this.albumAdapter);
        }
    }

    private final void finishSelection() {
        // Done is hidden and the progress indicator shown while the listener runs. Since the
        // listener is called synchronously, both views are restored as soon as it returns.
        binding.tvDone.setVisibility(View.INVISIBLE);
        binding.piCrop.setVisibility(View.VISIBLE);
        SelectedImageAdapter selectedImageAdapter = this.previewAdapter;
        if (selectedImageAdapter != null) {
            ArrayList images = selectedImageAdapter.getImages();
            // Nothing is delivered when the adapter, its image list or the listener is missing.
            if (images != null) {
                Function1 doneListener = this.onDoneListener;
                if (doneListener != null) {
                    doneListener.invoke(images);
                }
            }
        }
        binding.piCrop.setVisibility(View.GONE);
        binding.tvDone.setVisibility(View.VISIBLE);
    }

    private final void addSelectedUri(Uri uri) {
        Logger.Companion.log("Selected uri : " + uri);
        // Stays 0 when there is no adapter, so the scroll below targets position -1.
        int count = 0;
        SelectedImageAdapter selectedImageAdapter = this.previewAdapter;
        // Uses the same full test as the gallery button; when full, the uri is dropped and only
        // the Snackbar appears.
        if ((selectedImageAdapter != null ? selectedImageAdapter.getItemCount() : 0) == this.maxSelection) {
            Snackbar.make(binding.getRoot(), R.string.msg_full_image, Snackbar.LENGTH_SHORT).show();
        } else {
            if (this.previewAdapter != null) {
                this.previewAdapter.addImage(uri);
            }
            RecyclerView recyclerView = binding.rcvPreviewImageList;
            if (this.previewAdapter != null) {
                count = this.previewAdapter.getItemCount();
            }
            // Scrolls to the newest item: after adding the third image, count is 3 and position 2
            // is shown.
            recyclerView.smoothScrollToPosition(count - 1);
            updateCounter();
        }
        // Single-image mode finishes as soon as one image is picked
        if (this.minSelection == 1 && this.maxSelection == 1) {
            // This runs even when the add was refused as full, so in single-image mode another tap
            // finishes again with the image already held. refresh is then called on the preview
            // adapter.
            finishSelection();
            if (this.previewAdapter != null) {
                this.previewAdapter.refresh();
            }
        }
    }

    /**
     * The label shows the count in parentheses, so 3 becomes "(3)". The remove icon is shown
     * for any nonzero count and removed at zero. A null adapter counts as zero.
     */
    private final void updateCounter() {
        View view;
        int visibility;
        SelectedImageAdapter selectedImageAdapter = this.previewAdapter;
        int itemCount = selectedImageAdapter != null ? selectedImageAdapter.getItemCount() : 0;
        binding.tvSelectedImageCount.setText("(" + itemCount + ")");
        if (itemCount != 0) {
            view = binding.ivRemoveImages;
            visibility = View.VISIBLE;
        } else {
            view = binding.ivRemoveImages;
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }

    /**
     * Kotlin's null check throws on null, so the listener can be replaced but not cleared.
     */
    public final void setOnDoneListener(Function1 listenerOnDone) {
        Intrinsics.checkNotNullParameter(listenerOnDone, "listenerOnDone");
        this.onDoneListener = listenerOnDone;
    }

    public final void setOnBackPressListener(Function0 onBackPress) {
        Intrinsics.checkNotNullParameter(onBackPress, "onBackPress");
        this.onBackPressListener = onBackPress;
    }

    private final void onDropDownClick(Album album) {
        hideAlbumPanel();
        String name = album.getName();
        // Names longer than 13 characters keep their first 13 and get "..." appended, so a
        // 20-character name becomes 16 characters shown.
        if (album.getName().length() > 13) {
            name = StringsKt.replaceRange(name, 13, name.length(), "...").toString();
        }
        binding.tvTitle.setText(name);
        loadAlbumImages(album);
    }

    private final void launchPicker() {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (this.maxSelection > 1) {
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        }
        intent.addCategory("android.intent.category.OPENABLE");
        this.pickImageLauncher.launch(intent);
    }

    private final void loadAlbumImages(Album album) {
        ImageRepository imageRepository = new ImageRepository();
        ContentResolver contentResolver = requireContext().getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
        // Images are queried by album id and replace the grid's contents. If the grid adapter does
        // not exist yet, the query result is discarded.
        ArrayList<Uri> images = imageRepository.getImages(contentResolver, album.getId(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        ImageGridAdapter imageGridAdapter = this.gridAdapter;
        if (imageGridAdapter != null) {
            imageGridAdapter.setImages(images);
        }
    }

    /**
     * Slides the panel up by its own height over 300 ms. setFillAfter(false) keeps the end
     * translation from sticking. INVISIBLE rather than GONE keeps the height measured for the
     * next open and matches the check in onClick.
     */
    private final void hideAlbumPanel() {
        float height = -(float) binding.rcvAlbumList.getHeight();
        Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, height);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(false);
        binding.rcvAlbumList.startAnimation(translateAnimation);
        binding.rcvAlbumList.setVisibility(View.INVISIBLE);
        binding.ivArrowAlbumList.setRotation(360.0f);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Logger.Companion.log("FRAGMENT>>> onCreateView filterModelNone : " + FilterPresets.defaultFilter());
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        FragmentImagePickerBinding binding = FragmentImagePickerBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;
        ConstraintLayout rootView = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Single-image mode removes the preview strip and Done, since the pick itself
        // finishes the selection.
        if (this.minSelection == 1 && this.maxSelection == 1) {
            binding.linearImageViewHolder.setVisibility(View.GONE);
            binding.tvDone.setVisibility(View.GONE);
        }
        // With the defaults the prompt reads "Select 1-1 photos"; with limits 2 and 5 it reads
        // "Select 2-5 photos".
        binding.tvSelectPhotoBetween.setText("Select " + this.minSelection + "-" + this.maxSelection + " photos");
        // Adapters and albums are in place before any click listener is attached.
        setupRecyclerViews();
        // All five views share this fragment as listener, and onClick tells them apart by id.
        binding.linearTitleHolder.setOnClickListener(this);
        binding.btnBackSet.setOnClickListener(this);
        binding.tvDone.setOnClickListener(this);
        binding.ivRemoveImages.setOnClickListener(this);
        binding.linearImageFromGallery.setOnClickListener(this);
    }

    /**
     * Also read on every add and picker result, so a change after the view exists alters the limit
     * check but not the prompt or the hidden strip.
     */
    public final void setMinSelection(int minSelection) {
        this.minSelection = minSelection;
    }

    public final void setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
    }

    /**
     * These public static bridges let the listener objects and DropDownClickHandler reach the
     * private methods.
     */
    public static final void onUriPicked(PickerFragment pickerFragment, Uri uri) {
        pickerFragment.addSelectedUri(uri);
    }

    public static final void onImageSelectionChanged(PickerFragment pickerFragment) {
        pickerFragment.updateCounter();
    }

    public static final void onAlbumSelected(PickerFragment pickerFragment, Album album) {
        pickerFragment.onDropDownClick(album);
    }

    private static final void onPickImageResult(PickerFragment pickerFragment, ActivityResult result) {
        Intrinsics.checkNotNullParameter(pickerFragment, "this$0");
        // Any result code other than RESULT_OK changes nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            ArrayList<String> uris = new ArrayList<>();
            Intent intent = result.getData();
            // A multiple pick returns its items in ClipData. getData is used only when there is no
            // ClipData, as with a single pick.
            ClipData clipData = intent != null ? intent.getClipData() : null;
            int i = 0;
            if (clipData != null) {
                ClipData countedClipData = intent.getClipData();
                int itemCount = countedClipData != null ? countedClipData.getItemCount() : 0;
                for (int index = 0; index < itemCount; index++) {
                    ClipData itemClipData = intent.getClipData();
                    if (itemClipData != null) {
                        ClipData.Item item = itemClipData.getItemAt(index);
                        if (item != null) {
                            Uri itemUri = item.getUri();
                            if (itemUri != null) {
                                // Keep read access to the picked document
                                pickerFragment.requireContext().getContentResolver().takePersistableUriPermission(itemUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                uris.add(itemUri.toString());
                            }
                        }
                    }
                }
            } else if ((intent != null ? intent.getData() : null) != null) {
                Uri data = intent.getData();
                if (data != null) {
                    // Read permission only: the picker only reads.
                    pickerFragment.requireContext().getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uris.add(data.toString());
                }
            }
            int maxSelection = pickerFragment.maxSelection;
            SelectedImageAdapter selectedImageAdapter = pickerFragment.previewAdapter;
            // Room left is maxSelection minus what the strip already holds. With max 5, 3 held and
            // 4 picked, remaining is 2, so only the first two uris are added.
            int remaining = maxSelection - (selectedImageAdapter != null ? selectedImageAdapter.getItemCount() : 0);
            if (uris.size() > remaining) {
                // Each uri still passes through addSelectedUri, which checks fullness and scrolls
                // the strip again on every add.
                for (; i < remaining; i++) {
                    Uri uri = Uri.parse(uris.get(i));
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                    pickerFragment.addSelectedUri(uri);
                }
            } else {
                int size = uris.size();
                for (; i < size; i++) {
                    Uri uri = Uri.parse(uris.get(i));
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                    pickerFragment.addSelectedUri(uri);
                }
            }
        }
    }

    /**
     * The constructor that takes the marker only forwards to the private one; create is the way to
     * obtain a fragment.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final PickerFragment create() {
            return new PickerFragment();
        }
    }
}
