/*
 * Tests the text dialog's Done button. Entered text arrives trimmed in onComplete, followed by
 * onDismiss, and an empty field leads only to onDismiss.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.evrenex.instasquare.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.TextInputCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextInputDialogTest {

    @Test
    public void doneDeliversTrimmedTextThenDismisses() {
        List<String> calls = new ArrayList<>();
        TextInputDialog dialog = new TextInputDialog(RuntimeEnvironment.getApplication());
        dialog.setCompleteCallBack(new TextInputCallback() {
            @Override public void onComplete(String text) { calls.add("complete:" + text); }
            @Override public void onDismiss() { calls.add("dismiss"); }
        });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_bubble_input)).setText("  Hi there ");
        dialog.findViewById(R.id.tv_action_done).performClick();
        // The order in the list checks that onComplete runs before onDismiss.
        assertEquals(Arrays.asList("complete:Hi there", "dismiss"), calls);

        calls.clear();
        // The same dialog is shown again, so the callback set earlier still applies.
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_bubble_input)).setText("");
        dialog.findViewById(R.id.tv_action_done).performClick();
        // With nothing entered, onComplete is skipped and only the dismissal is reported.
        assertEquals(Arrays.asList("dismiss"), calls);
    }
}
