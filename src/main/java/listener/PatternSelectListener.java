/*
 * The reset entry has its own method rather than a special path.
 */
package listener;

/** PatternAdapter reports the tapped pattern's asset path, or the reset entry. */
public interface PatternSelectListener {
    void onPatternSelected(String path);

    void onPatternReset();
}
