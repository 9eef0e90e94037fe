/*
 * Shows a prompt that sends the user to another app, with a title, a message, an action button
 * labelled by the caller and an optional cancel row. The constructor only stores the values.
 * onCreate inflates the layout, sizes the window and binds the values, so they are read once, when
 * the dialog is first created. The dismissible flag controls both back-press and outside-touch
 * cancellation and whether the cancel row is shown.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.evrenex.instasquare.R;

import app.gallery.ImageUtils;

import app.dialog2.DialogUpdateAppBinding;

public final class OpenAppDialog extends AppCompatDialog {
    private final String buttonName;
    private final boolean dismissible;
    private final String message;
    private final String packageName;
    private final String title;

    public OpenAppDialog(Context mContext,String title,String message,String packageName,String buttonName,boolean dismissible) {
        super(mContext, R.style.CustomAlertDialog_TransparentBg);
        this.title = title;
        this.message = message;
        this.packageName = packageName;
        this.buttonName = buttonName;
        this.dismissible = dismissible;
    }

    /**
     * Both paths pass the stored package name to ImageUtils.launchIntentApk, and the dialog is not
     * dismissed here, so it stays open after the click.
     */
    private static final void handleOpenClick(OpenAppDialog dialog, View view) {
        if (!dialog.dismissible) {
            ImageUtils.launchIntentApk(dialog.getContext(), dialog.packageName);
        } else {
            ImageUtils.launchIntentApk(dialog.getContext(), dialog.packageName);
        }
    }

    private static final void handleDismissClick(OpenAppDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogUpdateAppBinding binding = DialogUpdateAppBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // The width is 85% of the screen width, truncated to an int, so a 1080-pixel-wide display
        // gives 918 pixels, while the height wraps the content.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // When not dismissible, back presses and outside touches no longer close the dialog, and
        // with the cancel row hidden below, the action button is the only control left.
        setCancelable(dismissible);
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.tvDone.setText(buttonName);

        binding.linearDone.setOnClickListener(v -> handleOpenClick(this, v));

        if (!dismissible) {
            // INVISIBLE, so the cancel row keeps its space in the layout instead of collapsing.
            binding.linearCancel.setVisibility(View.INVISIBLE);
        }

        binding.linearCancel.setOnClickListener(v -> handleDismissClick(this, v));
    }
}
