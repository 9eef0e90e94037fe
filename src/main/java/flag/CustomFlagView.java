/*
 * Shows the colour under the picker's selector. onRefresh writes its hex code, prefixed with "#",
 * to the text and paints the swatch with the same colour. onFlipped rotates the text back so it
 * stays readable.
 */
package flag;

import android.content.Context;
import android.widget.TextView;

import com.evrenex.instasquare.R;
import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.flag.FlagView;

/**
 * The colour picker's flag: a swatch and the hex code of the colour under the selector. The layout
 * (custom_flag_view) must hold flag_color_layout and flag_color_code.
 */
public class CustomFlagView extends FlagView {
    private final TextView textView;
    private final AlphaTileView alphaTileView;

    public CustomFlagView(Context context, int layout) {
        super(context, layout);
        // Found after super has inflated the layout that was passed in.
        textView = findViewById(R.id.flag_color_code);
        alphaTileView = findViewById(R.id.flag_color_layout);
    }

    @Override
    public void onRefresh(ColorEnvelope colorEnvelope) {
        textView.setText("#" + colorEnvelope.getHexCode());
        alphaTileView.setPaintColor(colorEnvelope.getColor());
    }

    /** A flipped flag is turned upside down, so its text is turned back to stay readable. */
    @Override
    public void onFlipped(Boolean isFlipped) {
        // A null isFlipped counts as not flipped.
        textView.setRotation(Boolean.TRUE.equals(isFlipped) ? 180f : 0f);
    }
}
