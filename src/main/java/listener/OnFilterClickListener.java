/*
 * Hands over the whole FilterModel that was tapped, not its position.
 */
package listener;

import app.model.FilterModel;

/** FilterAdapter reports the tapped filter. */
public interface OnFilterClickListener {
    void onFilterClick(FilterModel filter);
}
