/*
 * Lays out a horizontal list of the main menu items and taps two rows. A tool row is passed to the
 * click callback and becomes the adapter's selection. A preset row is also passed to the callback
 * but leaves the selection empty.
 */
package app.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.instasquare.R;

import java.util.ArrayList;
import java.util.List;

import app.model.MenuItem2;
import presets.MenuPresets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubMenuAdapterTest {

    private static void layout(RecyclerView recycler) {
        // An exact 2000 by 200 size makes the list lay out and bind rows up to position 7, so
        // findViewHolderForAdapterPosition can find them.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 2000, 200);
    }

    @Test
    public void tapSelectsAToolButAPresetIdStaysUnselected() {
        // The app theme supplies the themed attributes the inflated rows need.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ArrayList items = MenuPresets.getMainMenuItems();
        List<MenuItem2> clicked = new ArrayList<>();
        // Every click is appended to clicked, so clicked.get(1) is the second tap.
        SubMenuAdapter adapter = new SubMenuAdapter(items, clicked::add, context, true);
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recycler.setAdapter(adapter);
        layout(recycler);

        recycler.findViewHolderForAdapterPosition(2).itemView.performClick(); // menu_transform
        assertSame(items.get(2), clicked.get(0));
        assertSame(items.get(2), adapter.getSelectedItem());

        // The second layout picks up the rebound rows before the next tap.
        layout(recycler); // the click rebinds all rows
        recycler.findViewHolderForAdapterPosition(7).itemView.performClick(); // menu_crop, a preset id
        assertEquals("menu_crop", clicked.get(1).getItemId());
        assertNull(adapter.getSelectedItem());
    }
}
