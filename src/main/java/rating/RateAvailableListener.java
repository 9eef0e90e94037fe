/*
 * Callback RateUsDialog.showIfNeeded invokes when it does not show.
 */
package rating;

public interface RateAvailableListener {
    void onRateAvailable();
}
