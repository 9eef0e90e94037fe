/*
 * Receives RateUsDialog's star rating, cast to int, after the store or feedback step.
 */
package rating;

public interface RatingCallback {
    void onRatingSelected(int rating);
}
