/*
 * Builds a star-rating prompt: callers chain the setters, then call showIfNeeded, which either
 * shows the dialog or, if it was dismissed for the current version, notifies the
 * RateAvailableListener. onCreate lays out the view from the stored fields and attaches handlers
 * for the rating bar and the Rate Us, Never and Not Now buttons. A rating at or above
 * storeRatingThreshold leads to the store listing, and a lower one to the RatingListener or, with
 * none set, a support email. Rate Us and Never store a version marker that later showIfNeeded
 * calls check.
 */
package rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.evrenex.instasquare.R;

import app.dialog2.RateUsDialogBinding;

import analytics.AnalyticsTracker;

import log.Logger;

import java.util.Objects;

public final class RateUsDialog extends AppCompatDialog {
    private RateAvailableListener rateAvailableListener;
    private RatingListener ratingListener;
    private RatingCallback ratingCallback;
    private Context context;
    private SharedPreferences sharedPrefs;
    private int launchCount;
    private String title;
    private String supportEmail;
    private String description;
    /**
     * Stays 0 until set, and every rating is at least 0, so every rating then takes the store
     * path.
     */
    private int storeRatingThreshold;
    /**
     * When true, dragging the bar to a value at or above the threshold opens the store at once,
     * before any button is pressed.
     */
    private boolean openStoreEnabled;
    /**
     * Controls both writing the version marker and honouring it in showIfNeeded; the constructor
     * sets it to true.
     */
    private boolean persistDismissal;
    private boolean showNeverButton;

    public RateUsDialog(Context mContext) {
        super(mContext, R.style.CustomAlertDialog);
        this.context = mContext;
        this.title = "Title";
        this.supportEmail = "";
        this.description = "Describtion";
        this.persistDismissal = true;
        this.showNeverButton = true;
    }

    /**
     * Writes the same literal that showIfNeeded compares against, so the two strings must match
     * for a dismissal to stick; apply saves in the background.
     */
    private void saveAppVersion() {
        SharedPreferences.Editor editor = this.sharedPrefs.edit();
        editor.putString("appVersion", "2.6");
        editor.apply();
    }

    private void openStore() {
        AnalyticsTracker.INSTANCE.logEvent("Rate", this.context);
        String packageName = this.context.getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            this.context.startActivity(webIntent);
        }
    }

    private void sendSupportEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/email");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{this.supportEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, "App Report (" + this.context.getPackageName() + ")");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        this.context.startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    /**
     * Setters return this for chaining; title, description and showNeverButton are read in
     * onCreate, so set them before the first show.
     */
    public final RateUsDialog setShowNeverButton(boolean showNeverButton) {
        this.showNeverButton = showNeverButton;
        return this;
    }

    public final RateUsDialog setRatingCallback(RatingCallback listener) {
        this.ratingCallback = listener;
        return this;
    }

    public final RateUsDialog setSharedPrefs(SharedPreferences sharedPrefs) {
        this.sharedPrefs = sharedPrefs;
        return this;
    }

    public final RateUsDialog setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
        return this;
    }

    public final RateUsDialog setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
        return this;
    }

    public final RateUsDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public final RateUsDialog setStoreRatingThreshold(int storeRatingThreshold) {
        this.storeRatingThreshold = storeRatingThreshold;
        return this;
    }

    // Shows the dialog unless it was already dismissed for the current app version.
    public final void showIfNeeded(boolean force) {
        // sharedPrefs must be set first; a missing key reads as empty, which differs from the
        // version, so a first run always shows.
        String lastAppVersion = this.sharedPrefs.getString("appVersion", "");
        String currentVersion = "2.6";
        // Example: with the marker stored, force false and persistDismissal true, nothing is shown
        // and only the listener, if set, is called.
        if (!Objects.equals(lastAppVersion, currentVersion) || force || !this.persistDismissal) {
            this.show();
        } else if (this.rateAvailableListener != null) {
            Log.e("Rate", "RateAvailable called 2");
            this.rateAvailableListener.onRateAvailable();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RateUsDialogBinding binding = RateUsDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setCancelable(true);
        binding.tvTitle.setText(this.title);
        binding.tvMessage.setText(this.description);
        binding.tvNotNow.setText("Not Now");
        binding.tvNever.setText("Never");
        binding.tvRateUs.setText("Rate Us");
        binding.ratingBar.setRating(5.0f);

        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // The label depends only on exactly 5 stars, not on the threshold, so 4.5 shows
            // Feedback.
            binding.tvRateUs.setText(rating == 5.0f ? "Rate Us" : "Feedback");
            // With openStoreEnabled and a threshold of 4, moving to 4.0 opens the store and
            // reports 4; this path neither dismisses nor writes the marker.
            if (this.openStoreEnabled && rating >= this.storeRatingThreshold) {
                this.openStore();
                if (this.ratingCallback != null) {
                    this.ratingCallback.onRatingSelected((int) ratingBar.getRating());
                }
            }
        });

        if (this.showNeverButton) {
            binding.linearNever.setVisibility(View.VISIBLE);
        } else {
            binding.linearNever.setVisibility(View.GONE);
        }
        binding.linearNever.setOnClickListener(v -> {
            Logger.INSTANCE.log("RATEUS tvNever");
            if (this.persistDismissal) {
                this.saveAppVersion();
            }
            this.dismiss();
        });

        binding.linearRateUs.setOnClickListener(v -> {
            Logger.INSTANCE.log("RATEUS tvRateUs");
            // The float rating is compared with the int threshold: with a threshold of 4, 3.5 goes
            // to feedback and 4.0 goes to the store.
            if (binding.ratingBar.getRating() < this.storeRatingThreshold) {
                if (this.ratingListener == null) {
                    this.sendSupportEmail();
                } else {
                    // A set RatingListener replaces the support email; the int cast drops
                    // fractions, so 3.5 is reported as 3.
                    this.ratingListener.onFeedbackSubmitted((int) binding.ratingBar.getRating());
                }
            } else {
                this.openStore();
            }
            // The marker is written on both paths, so with persistDismissal set any Rate Us tap
            // hides later prompts for this version.
            if (this.persistDismissal) {
                this.saveAppVersion();
            }
            if (this.ratingCallback != null) {
                this.ratingCallback.onRatingSelected((int) binding.ratingBar.getRating());
            }
            this.dismiss();
        });

        binding.linearNotNow.setOnClickListener(v -> {
            Logger.INSTANCE.log("RATEUS tvNotNow");
            // Not Now writes no marker, so the next showIfNeeded shows the dialog again.
            this.dismiss();
        });
    }

    public final RateUsDialog setDescription(String desc) {
        this.description = desc;
        return this;
    }

    public final RateUsDialog setOpenStoreEnabled(boolean openStoreEnabled) {
        this.openStoreEnabled = openStoreEnabled;
        return this;
    }

    public final RateUsDialog setRatingListener(RatingListener listener) {
        this.ratingListener = listener;
        return this;
    }
}
