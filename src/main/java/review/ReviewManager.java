/*
 * Requests review info and launches the in-app review flow.
 */
package review;

import android.app.Activity;

public interface ReviewManager {

    d5.i_2 launchReviewFlow(Activity activity, ReviewInfo reviewInfo);

    d5.i_2 requestReviewFlow();
}
