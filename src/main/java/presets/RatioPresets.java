/*
 * Provides aspect-ratio choices as Ratio objects, each pairing two numbers with a label and
 * drawables. getRatios serves the general picker and includes a Free option. getRatiosForEdit
 * drops Free, uses the _for_edit drawables and takes its Square entry from getSquareRatioForEdit.
 */
package presets;

import com.evrenex.instasquare.R;

import java.util.ArrayList;

import app.model.Ratio;

public abstract class RatioPresets {
    public static final ArrayList getRatios() {
        ArrayList arrayList = new ArrayList<>();
        // Free uses -1 for both numbers, which no real ratio has. It is the only entry built with
        // the shorter constructor and with true as its last argument.
        arrayList.add(new Ratio(-1, -1, "Free", R.drawable.ic_crop_free, R.drawable.ratio_free, true));
        arrayList.add(new Ratio(1, 1, "Square", R.drawable.ic_ratio_instagram, R.drawable.ratio_square, false, 32, null));
        arrayList.add(new Ratio(4, 5, "4:5", R.drawable.ic_ratio_instagram, R.drawable.ratio_4_5, false, 32, null));
        // From here on, the first drawable is 0, which Android never assigns as a resource id.
        // Only Square and 4:5 carry an icon, and they pass 32 where these entries pass 40.
        arrayList.add(new Ratio(16, 9, "16:9", 0, R.drawable.ratio_16_9, false, 40, null));
        arrayList.add(new Ratio(9, 16, "9:16", 0, R.drawable.ratio_9_16, false, 40, null));
        arrayList.add(new Ratio(4, 3, "4:3", 0, R.drawable.ratio_4_3, false, 40, null));
        arrayList.add(new Ratio(1, 2, "1:2", 0, R.drawable.ratio_1_2, false, 40, null));
        arrayList.add(new Ratio(2, 3, "2:3", 0, R.drawable.ratio_2_3, false, 40, null));
        arrayList.add(new Ratio(3, 2, "3:2", 0, R.drawable.ratio_3_2, false, 40, null));
        arrayList.add(new Ratio(3, 4, "3:4", 0, R.drawable.ratio_3_4, false, 40, null));
        return arrayList;
    }

    public static final ArrayList getRatiosForEdit() {
        ArrayList arrayList = new ArrayList<>();
        // Built by the shared method so that this Square is constructed the same way as a
        // standalone one, though each call makes a new object.
        arrayList.add(getSquareRatioForEdit());
        arrayList.add(new Ratio(4, 5, "4:5", R.drawable.ic_ratio_instagram, R.drawable.ratio_4_5_for_edit, false, 32, null));
        arrayList.add(new Ratio(16, 9, "16:9", 0, R.drawable.ratio_16_9_for_edit, false, 40, null));
        arrayList.add(new Ratio(9, 16, "9:16", 0, R.drawable.ratio_9_16_for_edit, false, 40, null));
        arrayList.add(new Ratio(4, 3, "4:3", 0, R.drawable.ratio_4_3_for_edit, false, 40, null));
        arrayList.add(new Ratio(1, 2, "1:2", 0, R.drawable.ratio_1_2_for_edit, false, 40, null));
        arrayList.add(new Ratio(2, 3, "2:3", 0, R.drawable.ratio_2_3_for_edit, false, 40, null));
        arrayList.add(new Ratio(3, 2, "3:2", 0, R.drawable.ratio_3_2_for_edit, false, 40, null));
        arrayList.add(new Ratio(3, 4, "3:4", 0, R.drawable.ratio_3_4_for_edit, false, 40, null));
        return arrayList;
    }

    public static final Ratio getSquareRatioForEdit() {
        return new Ratio(1, 1, "Square", R.drawable.ic_ratio_instagram, R.drawable.ratio_square_for_edit, false, 32, null);
    }
}
