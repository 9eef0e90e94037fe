/*
 * Builds an alert with a title, a message and up to three optional buttons, and forwards each
 * button press to a ConfirmDialogListener. Each button is described by a CommonDialogButtonInfo
 * that gives its text and a color resource. onCreate shows and styles only the buttons whose info
 * is non-null, together with each one's separator. The dialog never dismisses itself on a press,
 * so closing it is left to the listener, or to cancellation when cancelable is true.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.evrenex.instasquare.R;

import listener.ConfirmDialogListener;

import app.model.CommonDialogButtonInfo;

import app.dialog2.CommonAlertDialogBinding;

public final class ThreeButtonDialog extends AppCompatDialog {
    private final boolean cancelable;
    private final ConfirmDialogListener callbacks;
    private final CommonDialogButtonInfo firstButton;
    private final CommonDialogButtonInfo secondButton;
    private final CommonDialogButtonInfo thirdButton;
    private final String message;
    private final String title;

    /**
     * dialogButtonCallbacks is dereferenced on every button press without a null check, so it must
     * be non-null whenever a button can be clicked.
     */
    public ThreeButtonDialog(Context mContext, boolean cancelable, String title, String message, CommonDialogButtonInfo firstButton, CommonDialogButtonInfo secondButton, CommonDialogButtonInfo thirdButton, ConfirmDialogListener dialogButtonCallbacks) {
        super(mContext, R.style.CustomAlertDialog);
        this.cancelable = cancelable;
        this.title = title;
        this.message = message;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        callbacks = dialogButtonCallbacks;
    }

    private static final void handleFirstClick(ThreeButtonDialog dialog, View view) {
        dialog.callbacks.onButtonOneClick();
    }

    private static final void handleSecondClick(ThreeButtonDialog dialog, View view) {
        dialog.callbacks.onButtonTwoClick();
    }

    private static final void handleThirdClick(ThreeButtonDialog dialog, View view) {
        dialog.callbacks.onButtonThreeClick();
    }

    /**
     * info.getBtnTextColor() is a color resource id rather than a color value, so it is resolved
     * through ContextCompat, and only a button using R.color.app_color is also set bold.
     */
    private final void styleButton(TextView button,CommonDialogButtonInfo info) {
        button.setVisibility(View.VISIBLE);
        button.setText(info.getBtnText());
        button.setTextColor(ContextCompat.getColor(getContext(), info.getBtnTextColor()));
        if (info.getBtnTextColor() == R.color.app_color) {
            button.setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonAlertDialogBinding binding = CommonAlertDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setCancelable(cancelable);
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);

        // A null button info skips both the button and its separator, leaving them at whatever
        // visibility the layout declares.
        if (firstButton != null) {
            binding.vSepBtn1.setVisibility(View.VISIBLE);
            styleButton(binding.btnOne, firstButton);
        }

        if (secondButton != null) {
            binding.vSepBtn2.setVisibility(View.VISIBLE);
            styleButton(binding.btnTwo, secondButton);
        }

        if (thirdButton != null) {
            binding.vSepBtn3.setVisibility(View.VISIBLE);
            styleButton(binding.btnThree, thirdButton);
        }

        // Listeners are attached to all three buttons whether or not they were configured, and
        // each button calls the listener method matching its position.
        binding.btnOne.setOnClickListener(v -> handleFirstClick(this, v));
        binding.btnTwo.setOnClickListener(v -> handleSecondClick(this, v));
        binding.btnThree.setOnClickListener(v -> handleThirdClick(this, v));
    }
}
