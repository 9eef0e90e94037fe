/*
 * Exactly one of the three methods is called for each tap.
 */
package listener;

/** ThreeButtonDialog reports which of its buttons was tapped (first, second, third). */
public interface ConfirmDialogListener {
    void onButtonOneClick();

    void onButtonTwoClick();

    void onButtonThreeClick();
}
