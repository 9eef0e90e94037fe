/*
 * Loads every font that FontPresets lists through Typeface.createFromAsset, using the same
 * "fonts/" prefix as the code that loads them elsewhere. Each font must give a non-null Typeface.
 */
package presets;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Typeface;

import app.model.FontModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontPresetsTest {

    @Test
    public void everyPresetFontLoadsFromAssetsAsTheAdapterLoadsIt() {
        Context context = RuntimeEnvironment.getApplication();
        for (Object font : FontPresets.getFontList()) {
            // getFontPath holds a name relative to the fonts/ asset folder; the prefix is added
            // here, not stored in the model.
            assertNotNull(Typeface.createFromAsset(context.getAssets(), "fonts/" + ((FontModel) font).getFontPath()));
        }
    }
}
