/*
 * Keeps static slots, indexed 0 to MAX_COUNT - 1, for the collage flow: the chosen URIs, their
 * previews and per-slot flags, plus the grid's look and the grid view on screen. The picker writes
 * the slots. The grid screen reads them and the gridOptions row that currentIndex picks, and
 * ThumbList changes one preview in both the slot and the visible grid. init resets only the look,
 * while release also drops the selection.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.evrenex.grids.BaseGridView;

/**
 * Shared state of the older collage flow (the util. and utils. PickState of earlier versions):
 * the picker fills the selection slots, GridActivity builds its grid from them.
 */
public class PickState {
    /** The picker takes at most this many photos. */
    public static final int MAX_COUNT = 10;

    /**
     * A null slot is empty, and slots need not be filled in order.
     */
    public static Uri[] selectedUris = new Uri[MAX_COUNT];
    /** One preview per selected photo; the grid cells show these. */
    public static Bitmap[] gridImages = new Bitmap[MAX_COUNT];
    public static boolean[] edited = new boolean[MAX_COUNT];
    public static boolean[] imageSelected = new boolean[MAX_COUNT];

    /**
     * Null whenever no grid is on screen; setThumb checks for this.
     */
    public static BaseGridView gridView;
    public static int gridCount;
    public static float cornerRadius;
    public static Drawable squareBackground;
    /** Negative: no top colour. */
    public static int backgroundTopColor = -1;
    /** Negative: no border. */
    public static int customBorderId = -1;

    /**
     * Grid numbers offered for 1..MAX_COUNT photos (row = photo count - 1). A number below 256 is
     * a StandardGridView layout, 256 and above an ExtendedGridView one; the low four bits are the
     * variant, the next bits the number of cells.
     */
    public static int[][] gridOptions = new int[MAX_COUNT][];

    static {
        // Example: 4 cells give 4 << 4 = 64, so the row is {66, 64, 65, 67, 320, 321}. A single
        // photo has one option only, 16.
        for (int i = 0; i < MAX_COUNT; i++) {
            int cells = i + 1;
            gridOptions[i] = cells == 1
                    ? new int[]{cells << 4}
                    : new int[]{(cells << 4) | 2, cells << 4, (cells << 4) | 1, (cells << 4) | 3,
                    256 | (cells << 4), 256 | (cells << 4) | 1};
        }
    }

    /** Replace mode updates one slot's preview, in the grid too when it is shown. */
    public static final ThumbList thumbList = new ThumbList();

    public static class ThumbList {
        public void setThumb(Bitmap thumb, int index) {
            // The index must be within 0 to MAX_COUNT - 1, or the array write throws.
            gridImages[index] = thumb;
            if (gridView != null) gridView.setImageAt(thumb, index);
        }
    }

    public static int getSelectedCount() {
        int count = 0;
        // Counts filled slots wherever they are, so gaps don't shorten the count.
        for (Uri uri : selectedUris) {
            if (uri != null) count++;
        }
        return count;
    }

    /** Row of gridOptions for the current selection. */
    public static int currentIndex() {
        // No selection also maps to row 0, the single-photo row.
        return Math.max(0, getSelectedCount() - 1);
    }

    /** Resets the grid's look; the picker's selection stays. */
    public static void init() {
        gridView = null;
        gridCount = 0;
        cornerRadius = 0;
        squareBackground = null;
        backgroundTopColor = -1;
        customBorderId = -1;
        // The picker's marks are cleared here, but the URIs and previews stay for the grid.
        imageSelected = new boolean[MAX_COUNT];
    }

    /** Drops the grid and the selection. */
    public static void release() {
        init();
        // Fresh arrays replace the old ones, so anyone still holding an old array keeps its
        // contents.
        selectedUris = new Uri[MAX_COUNT];
        gridImages = new Bitmap[MAX_COUNT];
        edited = new boolean[MAX_COUNT];
    }

    /** Entries of the editors' top-bar menu. */
    public static String[] getMenuItems() {
        return new String[]{"Save", "Share"};
    }
}
