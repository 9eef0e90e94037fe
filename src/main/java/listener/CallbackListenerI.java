package listener;

/** PatternAdapter reports the tapped pattern's asset path, or the reset entry. */
public interface CallbackListenerI {
    void onPatternSelected(String path);

    void onPatternReset();
}
