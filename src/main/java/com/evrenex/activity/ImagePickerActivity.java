/*
 * Lets the user browse device albums and pick photos, either to open one image in the editor or to
 * collect several for a grid. onCreate reads the pick mode and an optional replace index from the
 * intent, then setupViews loads the albums through MediaLoader and fills the photo grid from the
 * remembered album or the first one. Every tap on a photo, and every image returned by the system
 * gallery, goes through onImagePicked, which checks that the URI can be opened before acting on
 * it. In select mode the Next button copies the chosen URIs into the static arrays in PickState,
 * then either starts GridActivity or overwrites one slot and returns.
 */
package com.evrenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrenex.instasquare.R;
import com.evrenex.widget.HorizontalListView;

import base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import helper.MediaLoader;
import model.MediaItem;
import util.ImageLoader;
import util.PickState;
import util.ViewUtils;

public class ImagePickerActivity extends BaseActivity {

    private TextView countText, maxText;
    private GridView photoGrid;
    private ListView albumList;
    private HorizontalListView selectedList;
    /**
     * Upper bound on photos in the selected strip. It drops to 1 in replace mode, and
     * onImagePicked ignores taps beyond it.
     */
    private int maxCount = 10;
    /**
     * -1 means a normal multi-select. A value of 0 or more is the slot in the PickState arrays
     * being replaced, and it is only read from the intent in select mode.
     */
    private int replaceIndex = -1;
    private int pickMode = 0;
    /**
     * Position of the highlighted album row. It is static so the static PickerAdapter can read it,
     * and so it survives into the next instance of this activity.
     */
    private static int selectedAlbum = 0;
    /**
     * Id of the album last loaded. setupViews uses it to reopen that album if it still appears in
     * the newly loaded list.
     */
    private static long selectedAlbumId = 0;
    private PickerAdapter photoAdapter, albumAdapter, selectedAdapter;
    /**
     * Edge length in pixels of every thumbnail, read by the static holder classes. onCreate sets
     * it to screen width / 4.1, so a 1080 px screen gives 263.
     */
    private static int thumbSize;

    private void initViews() {
        albumList = findViewById(R.id.lv_ip_album);
        photoGrid = findViewById(R.id.gv_ip_photo);
        countText = findViewById(R.id.tv_ip_count);
        maxText = findViewById(R.id.tv_ip_max);
        selectedList = findViewById(R.id.hlv_ip);

        // The album column is one thumbnail plus 10 px wide. thumbSize must be computed before
        // initViews runs, which onCreate guarantees.
        albumList.setLayoutParams(new RelativeLayout.LayoutParams(thumbSize + 10, ViewGroup.LayoutParams.MATCH_PARENT));

        ViewUtils.setButtonIcon(findViewById(R.id.ib_ip_back), R.drawable.ic_cross);
        ViewUtils.setButtonIcon(findViewById(R.id.ib_ip_clear), R.drawable.ic_clear_all);
    }

    /**
     * Stores the id before the asynchronous load, so even an album with no photos is remembered as
     * the current one.
     */
    private void loadAlbum(long albumId) {
        selectedAlbumId = albumId;
        MediaLoader.loadAlbumItems(this, albumId, new MediaLoader.MediaLoaderCallback() {
            @Override
            public void onMediaLoaded(List<MediaItem> items) {
                if (items == null || items.isEmpty()) {
                    // Before the first album with photos there is no grid to empty.
                    if (photoAdapter != null) photoAdapter.replaceItems(new ArrayList<MediaItem>());
                    return;
                }

                // The grid adapter is created once and reused. Later albums are copied into its
                // list by replaceItems.
                if (photoAdapter == null) {
                    photoAdapter = new PickerAdapter(ImagePickerActivity.this, items, 1);
                } else {
                    photoAdapter.replaceItems(items);
                }

                photoGrid.setAdapter(photoAdapter);
            }
        });
    }

    /**
     * Opens the stream only to probe that the image is readable, and closes it at once. Any
     * exception, such as a missing file or an unparsable URI, counts as "not exist" and stops the
     * pick.
     */
    private void onImagePicked(MediaItem item) {
        boolean imageExists = false;
        InputStream input = null;
        try {
            input = getContentResolver().openInputStream(Uri.parse(item.getUri()));
            imageExists = true;
        } catch (Exception e) {
            imageExists = false;
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!imageExists) {
            Toast.makeText(getApplicationContext(), "Image not exist!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Outside select mode only MODE_EDIT does anything: it opens the editor on this image with
        // request code 122. Any other non-select mode ignores the pick.
        if (pickMode != ViewUtils.MODE_SELECT) {
            Uri imageUri = Uri.parse(item.getUri());
            if (pickMode == ViewUtils.MODE_EDIT) {
                startActivityForResult(new Intent(ImagePickerActivity.this,
                                InstaActivity.class).setData(imageUri),
                        122);
            }
        } else if (replaceIndex >= 0) {
            // In replace mode the strip holds exactly one image, so a new pick swaps it and the
            // count stays at 1.
            selectedAdapter.setSingleItem(item);
        } else if (selectedAdapter.getCount() < maxCount) {
            selectedAdapter.addItem(item);
            updateCountView();
        }
    }

    /**
     * Must run after initViews and after onCreate has set pickMode and replaceIndex, because both
     * decide whether the selected strip exists.
     */
    private void setupViews() {
        countText.setText(String.valueOf(0));
        maxText.setText(getString(R.string.max_to_d_photos));

        MediaLoader.loadAlbums(this, new MediaLoader.MediaLoaderCallback() {
            @Override
            public void onMediaLoaded(List<MediaItem> items) {
                if (items == null || items.isEmpty()) return;
                albumAdapter = new PickerAdapter(ImagePickerActivity.this, items, 0);
                albumList.setAdapter(albumAdapter);

                // Reopens the previously viewed album only if its id is still present. In that
                // case selectedAlbum keeps its stored position; otherwise both fall back to the
                // first album.
                if (selectedAlbumId != 0) {
                    for (MediaItem item : items) {
                        if (item.getId() == selectedAlbumId) {
                            loadAlbum(selectedAlbumId);
                            return;
                        }
                    }
                }

                selectedAlbum = 0;
                loadAlbum(items.get(0).getId());
            }
        });

        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedAlbum = position;
                // getItemId returns the album's media id, not the row position, which is what
                // loadAlbum expects.
                loadAlbum(albumAdapter.getItemId(position));
                // Redraws the album rows so the highlight moves to the new selectedAlbum.
                albumAdapter.notifyDataSetChanged();
            }
        });

        if (pickMode == ViewUtils.MODE_SELECT) {
            selectedAdapter = new PickerAdapter(ImagePickerActivity.this, new ArrayList<MediaItem>(), 2);
            // In replace mode the strip starts with the image already in that slot, so pressing
            // Next without a new pick keeps it. Only the path is set on this item.
            if (replaceIndex >= 0) {

                String uri = PickState.selectedUris[replaceIndex].toString();
                MediaItem mediaItem = new MediaItem();
                mediaItem.setPath(uri);
                selectedAdapter.addItem(mediaItem);
            }
            selectedList.setAdapter(selectedAdapter);
        }

        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImagePicked(photoAdapter.getItem(position));
            }
        });
    }

    /**
     * Requires selectedAdapter to exist. The clear button creates one when it is missing for that
     * reason.
     */
    private void updateCountView() {
        countText.setText(String.valueOf(selectedAdapter.getCount()));
    }

    /**
     * Uses request code 100, which onActivityResult matches. Any exception from starting the
     * picker, such as no app handling ACTION_PICK, is swallowed and nothing happens.
     */
    public void openGallery() {
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, 100);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned image takes the same path as a grid tap, including the readability check
        // and the mode rules. Only its path is filled in.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {

                MediaItem mediaItem = new MediaItem();
                mediaItem.setPath(uri.toString());
                onImagePicked(mediaItem);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the exit animation before finishing, mirroring the slide-in from the bottom chosen
        // in onCreate.
        overridePendingTransition(android.R.anim.fade_in, R.anim.start_bottom_out);
        super.onBackPressed();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.ib_ip_back) {
            onBackPressed();
        } else if (v.getId() == R.id.ib_ip_gallery) {
            openGallery();
        } else if (v.getId() == R.id.ib_ip_clear) {
            // Empties the strip. Outside select mode no adapter exists, so an empty one is made to
            // let updateCountView read a count of 0.
            if (selectedAdapter != null) selectedAdapter.replaceItems(new ArrayList<MediaItem>());
            else selectedAdapter = new PickerAdapter(ImagePickerActivity.this, new ArrayList<MediaItem>(), 2);
            updateCountView();
        } else if (v.getId() == R.id.btn_ip_next) {
            // Next acts only in select mode. The strip's list is the adapter's own list.
            if (pickMode != ViewUtils.MODE_SELECT) return;
            List<MediaItem> mediaItems = selectedAdapter.getItems();
            if (mediaItems.size() <= 0) {
                Toast.makeText(getActivity(), "Please select at least a photo", Toast.LENGTH_LONG).show();
            } else {
                // Multi-select case: fills PickState slots 0 to n-1 in the order the photos were
                // picked, marks each as unedited, and loads thumbnails sized with n as the hint.
                // Slots from n onward are left untouched. GridActivity is started with request
                // code 121.
                if (maxCount > 1) {
                    int i = 0;
                    for (MediaItem item : mediaItems) {
                        PickState.selectedUris[i] = Uri.parse(item.getUri());
                        PickState.gridImages[i] = ImageLoader.getInstance().loadThumb(getApplicationContext(), PickState.selectedUris[i], mediaItems.size());
                        PickState.edited[i] = false;
                        i++;
                    }
                    startActivityForResult(new Intent(ImagePickerActivity.this, GridActivity.class), 121);
                } else {
                    // maxCount is 1 only when replaceIndex was set in onCreate. This branch
                    // rewrites that one slot's URI, thumbnail and edited flag, then returns the
                    // index so the caller knows which cell changed.
                    if (replaceIndex >= 0) {
                        PickState.selectedUris[replaceIndex] = Uri.parse(mediaItems.get(0).getUri());
                        PickState.thumbList.setThumb(ImageLoader.getInstance().loadThumb(getApplicationContext(), PickState.selectedUris[replaceIndex], PickState.getSelectedCount()), replaceIndex);
                        PickState.edited[replaceIndex] = false;
                        Intent data = new Intent();
                        data.putExtra("replaceIndex", replaceIndex);
                        setResult(RESULT_OK, data);
                    }
                    onBackPressed();
                }
            }
        }
    }

    /**
     * The order matters: thumbSize is set before initViews uses it for layout, and pickMode and
     * replaceIndex are set before setupViews reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.start_bottom_in, android.R.anim.fade_out);
        setContentView(R.layout.activity_imagepicker);
        applyTheme(this);
        pickMode = getIntent().getIntExtra(ViewUtils.EXTRA_PICK_MODE, 0);
        thumbSize = (int) ((float) ViewUtils.screenWidth / 4.1f);
        initViews();

        // The "show_im" view is hidden outside select mode. The replace index is only read from
        // the intent in select mode.
        if (pickMode != ViewUtils.MODE_SELECT) findViewById(R.id.show_im).setVisibility(View.GONE);
        else if (getIntent().hasExtra(ViewUtils.EXTRA_REPLACE_INDEX))
            replaceIndex = getIntent().getIntExtra(ViewUtils.EXTRA_REPLACE_INDEX, -1);

        if (replaceIndex >= 0) maxCount = 1;

        setupViews();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * One adapter class serves three lists, chosen by mode. It keeps the list it is given as its
     * own backing list, and getItems hands that same list out.
     */
    private static class PickerAdapter extends BaseAdapter {
        private List<MediaItem> items;
        private LayoutInflater inflater;
        // 0: album list, 1: photo grid, 2: selected photos strip
        private int mode;
        ImagePickerActivity activity;

        PickerAdapter(ImagePickerActivity activity, List<MediaItem> items, int mode) {
            this.activity = activity;
            this.items = items;
            this.mode = mode;
            inflater = activity.getLayoutInflater();
        }

        public void addItem(MediaItem item) {
            items.add(item);
            notifyDataSetChanged();
        }

        /**
         * Clears the backing list and then copies the new items in, so the adapter keeps one list
         * instance for its whole life.
         */
        public void replaceItems(List<MediaItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public List<MediaItem> getItems() {
            return items;
        }

        @Override
        public MediaItem getItem(int position) {
            return items.get(position);
        }

        /**
         * Leaves the list holding only the given item and refreshes through addItem.
         */
        public void setSingleItem(MediaItem item) {
            items.clear();
            addItem(item);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Returns the item's media id rather than the position. The album click handler depends on
         * this.
         */
        @Override
        public long getItemId(int position) {
            return items.get(position).getId();
        }

        /**
         * Each adapter has a fixed mode, so a recycled view always carries the holder subclass
         * made for that mode, and the casts below hold.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ThumbHolder holder;
            if (view == null) {
                if (mode == 0) {
                    view = inflater.inflate(R.layout.adapter_item_album, parent, false);
                    holder = new AlbumHolder(view);
                } else if (mode == 2) {
                    view = inflater.inflate(R.layout.adapter_item_scroll, parent, false);
                    holder = new SelectedHolder(view);
                } else {
                    view = inflater.inflate(R.layout.adapter_item_photo, parent, false);
                    holder = new ThumbHolder(view);
                }
                view.setTag(holder);
            } else {
                holder = (ThumbHolder) view.getTag();
            }

            if (mode == 0) {
                // The chosen album row gets a solid background. Every other row gets the same
                // colour with alpha 00, which makes it fully transparent.
                if (selectedAlbum == position) {
                    view.setBackgroundColor(Color.parseColor("#283037"));
                } else {
                    view.setBackgroundColor(Color.parseColor("#00283037"));
                }

                ((AlbumHolder) holder).titleView.setText(items.get(position).getTitle());
            } else if (mode == 2) {
                ((SelectedHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener keeps the position from when the row was bound. The check
                        // stops a removal past the current end of the list.
                        if (position < items.size()) {
                            items.remove(position);
                            notifyDataSetChanged();
                            activity.updateCountView();
                        }
                    }
                });
            }

            // Glide loads each item's URI into its thumbnail in all three modes.
            com.bumptech.glide.Glide.with(activity).load(Uri.parse(items.get(position).getUri())).into((ImageView) holder.thumbView);

            return view;
        }

        private static class AlbumHolder extends ThumbHolder {
            final TextView titleView;

            AlbumHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.tv_row_album);
            }
        }

        private static class SelectedHolder extends ThumbHolder {
            final ImageButton deleteButton;

            SelectedHolder(View view) {
                super(view);
                // Strip cells sit in a FrameLayout, so this replaces the LinearLayout params that
                // the base constructor set.
                thumbView.setLayoutParams(new FrameLayout.LayoutParams(thumbSize, thumbSize));
                deleteButton = view.findViewById(R.id.im_row_delete);
                ViewUtils.setButtonIcon(deleteButton, R.drawable.ic_clear);
            }
        }

        private static class ThumbHolder {
            final View thumbView;

            ThumbHolder(View view) {
                thumbView = view.findViewById(R.id.im_row_album);
                // Gives every thumbnail a square of thumbSize pixels per side.
                thumbView.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
            }
        }
    }
}
