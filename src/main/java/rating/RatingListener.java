/*
 * Takes ratings below the threshold in place of the support email.
 */
package rating;

public interface RatingListener {
    void onFeedbackSubmitted(int rating);
}
