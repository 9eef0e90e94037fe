/*
 * Hands the whole FontModel over, not an index into the adapter.
 */
package listener;

import app.model.FontModel;

/** FontAdapter reports the tapped font. */
public interface FontClickListener {
    void onFontClick(FontModel fontModel);
}
