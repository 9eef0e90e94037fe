/*
 * Builds a new list of filter models on every call, with the no-filter entry always first.
 */
package presets;

import java.util.ArrayList;

import app.model.FilterModel;

/**
 * Holds the filter choices. Each name is also the thumbnail's file name in assets/filter_thumb
 * (filter_thumb/<name>.jpg). noOfFilters counts the steps of the filter string, so the adjust
 * steps that FilterFragment appends after it start at that index.
 */
public abstract class FilterPresets {
    /** No filter: an empty filter string, neutral adjustments, full intensity. */
    public static final FilterModel defaultFilter() {
        return new FilterModel("", "None", 1.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F, false, false, 0);
    }

    public static final ArrayList<FilterModel> filters() {
        ArrayList<FilterModel> arrayList = new ArrayList<>();
        arrayList.add(defaultFilter());
        // Its last argument is 2, matching the two @adjust steps in its filter string, just as the
        // empty default has 0.
        arrayList.add(new FilterModel("@adjust saturation 1.5 @adjust contrast 1.15", "Vivid", 1.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F, false, false, 2));
        return arrayList;
    }
}
