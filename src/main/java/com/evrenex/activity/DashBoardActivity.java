/*
 * Home screen whose buttons each record a pending action and then request runtime permissions
 * through Dexter. Once all of them are granted, the action runs: the image picker in edit or
 * select mode, the camera, or the system content picker. A picked image opens ActivityInstaGrid
 * with its uri as a string extra, while a photo taken by the camera opens InstaActivity. onCreate
 * also counts launches in SharedPreferences to gate the rating dialog, and loads a native ad into
 * the template view. cameraFilePath links openCamera to onActivityResult and is kept in the
 * instance state so it outlives recreation.
 */
package com.evrenex.activity;

import base.BaseActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.views.nativetemplates.TemplateView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import ads.AdStyles;
import rating.RateUsDialog;
import rating.RatingCallback;
import rating.RatingListener;
import util.ImageLoader;
import util.ViewUtils;

public class DashBoardActivity extends BaseActivity implements RatingListener, RatingCallback {
    TemplateView adContainer;
    /**
     * cameraMode and promoMode are action codes for pendingAction. They must differ from
     * ViewUtils.MODE_EDIT and MODE_SELECT, since requestPermissions compares pendingAction
     * against all four.
     */
    private int cameraMode = 10;
    private int promoMode = 11;
    /**
     * Path of the file handed to the camera app. It is read back when request code 1 returns
     * RESULT_OK.
     */
    private String cameraFilePath;
    /**
     * -1 matches none of the four action codes, so a permission result before any button press
     * opens nothing.
     */
    private int pendingAction = -1;
    /**
     * Request code for the system content picker; in onActivityResult only this code leads to
     * openEditor.
     */
    private static int requestCodeImage = 11;

    @Override
    public void onRatingSelected(int whichButton) {

    }

    /**
     * The ad unit id comes from a string resource. The container is only made visible from the
     * load callback, so it keeps its layout visibility if no ad arrives.
     */
    private void loadNativeAd() {
        adContainer = findViewById(R.id.native_ad_container);
        AdLoader.Builder builder = new AdLoader.Builder(DashBoardActivity.this, getResources().getString(R.string.native_ads_admob_id));


        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Show the ad.
                AdStyles styles = new AdStyles.Builder().build();
                adContainer.setStyles(styles);
                adContainer.setNativeAd(nativeAd);
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Feedback from the rating dialog opens a chooser for an email with a fixed subject. The
     * message/rfc822 type limits the chooser to mail apps, and a failure to start is logged.
     */
    @Override
    public void onFeedbackSubmitted(int whichButton) {

        try {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Feedback : Insta Square Size Pic Editor v2.4");
            email.putExtra(Intent.EXTRA_TEXT, "");

            //need this to prompts email client only
            email.setType("message/rfc822");

            startActivity(Intent.createChooser(email, "Select Email Sending App :"));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, requestCodeImage);
    }


    /**
     * The settings screen is started with request code 101, which onActivityResult does not act
     * on.
     */
    private void openAppSettings() {
        /*
         * To open App settings after user denies the permission
         * */
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private void showPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(DashBoardActivity.this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openAppSettings();

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();


    }

    /**
     * The mode is passed both as the extra and as the request code.
     */
    private void openImagePicker(int mode) {
        startActivityForResult(new Intent(DashBoardActivity.this, ImagePickerActivity.class)
                .putExtra(ViewUtils.EXTRA_PICK_MODE, mode), mode);
    }

    /**
     * A null uri does nothing. The string form is parsed back with Uri.parse in ActivityInstaGrid.
     */
    private void openEditor(Uri uri) {

        if (uri != null) {
            Intent intent = new Intent(DashBoardActivity.this, ActivityInstaGrid.class);
            intent.putExtra("imageUri", uri.toString());
            startActivity(intent);
        }
    }

    /**
     * Asks for image read access (READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE before
     * that), and adds write access only without scoped storage. If a permission is denied but none
     * permanently, no action runs and nothing is shown. A permanent denial shows the settings
     * dialog instead.
     */
    private void requestPermissions() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!ViewUtils.isScopedStorage())
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Dexter.withContext(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (pendingAction == ViewUtils.MODE_EDIT) {
                                openImagePicker(ViewUtils.MODE_EDIT);
                            } else if (pendingAction == ViewUtils.MODE_SELECT) {
                                openImagePicker(ViewUtils.MODE_SELECT);
                            } else if (pendingAction == cameraMode) {
                                openCamera();
                            } else if (pendingAction == promoMode) {
                                openGallery();
                            }
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showPermissionDialog();

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues without showing a rationale, so the system prompt appears
                        // directly.
                        token.continuePermissionRequest();
                    }


                }).onSameThread().check();
    }

    /**
     * Requires mounted external storage. It creates the target file through ImageLoader, exposes
     * it via FileProvider under an authority equal to the package name, and starts capture with
     * request code 1. Any exception, e.g. a failed file creation, is logged and nothing starts.
     */
    public void openCamera() {
        Log.d("Camera B", "OpenCameera called");
        try {

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Log.d("Camera B", "OpenCameera called 1");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraFilePath = ImageLoader.createImageFile(this).getAbsolutePath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(DashBoardActivity.this, getApplicationContext().getPackageName(), new File(cameraFilePath)));
                startActivityForResult(intent, 1);
            } else {
                showMessage("No storage found");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    private void showMessage(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // A captured photo goes to InstaActivity, not the grid editor, under request code
            // MODE_EDIT.
            startActivityForResult(new Intent(DashBoardActivity.this, InstaActivity.class).setData(Uri.fromFile(new File(cameraFilePath))), ViewUtils.MODE_EDIT);
        }


        if (requestCode == requestCodeImage) {

            // Both a cancelled pick and a result without data show the toast.
            if (resultCode == RESULT_OK && null != data) {
                //Get the Uri of the selected file
                Uri uri = data.getData();
                //Open the selected image in the grid editor
                openEditor(uri);
            } else {
                //Display toast for no photo selected.
                Toast.makeText(this, "No photo was selected", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Does not call super, so back never closes the dashboard; it opens MoreAppsActivity instead.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(DashBoardActivity.this, MoreAppsActivity.class));
    }

    /**
     * These handlers take a View, the signature that android:onClick layout attributes require.
     * Each only records the action and defers to requestPermissions.
     */
    public void onCamera(View view) {
        pendingAction = cameraMode;
        requestPermissions();
    }

    public void onCollage(View view) {
        pendingAction = ViewUtils.MODE_SELECT;
        requestPermissions();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        AdManager.init(getApplicationContext());

        // A true "killApp" extra finishes this instance right after the layout is set and
        // AdManager is initialised, so ratings and ads are skipped.
        if (getIntent().getBooleanExtra("killApp", false)) {
            finish();
            return;
        }
        setupActivity(DashBoardActivity.this);
        // The rating prompt shows from the 4th launch on.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The counter is written before the check. The first launch stores 1 and the fourth stores
        // 4, the first value that passes launches >= 4.
        int launches = prefs.getInt("dashboardLaunches", 0) + 1;
        prefs.edit().putInt("dashboardLaunches", launches).apply();
        RateUsDialog rateDialog = new RateUsDialog(DashBoardActivity.this)
                .setSharedPrefs(prefs)
                .setSupportEmail("support@mail.example")
                .setDescription(getString(R.string.rate_popup))
                .setDialogTitle("Rate App")
                .setStoreRatingThreshold(5)
                .setRatingListener(DashBoardActivity.this)
                .setRatingCallback(this);
        if (launches >= 4) rateDialog.showIfNeeded(false);
        loadNativeAd();
    }

    public void onMoreApps(View view) {
        startActivity(new Intent(DashBoardActivity.this, MoreAppsActivity.class));

    }

    public void onPromo(View view) {
        pendingAction = promoMode;
        requestPermissions();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path saved in onSaveInstanceState, so a capture result after recreation
        // still finds its file.
        cameraFilePath = savedInstanceState.getString("cameraFileName");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFileName", cameraFilePath);
    }

    /**
     * Shares a plain-text invitation that names this package's store page, through a chooser.
     */
    public void onShare(View view) {
        String text = "Hey friend, Download this awesome InstaSize Square Photo app with Stickers and Amazing features : https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    public void onSingle(View view) {
        pendingAction = ViewUtils.MODE_EDIT;
        requestPermissions();
    }

    /**
     * Returns this activity for BaseActivity, which declares the method.
     */
    @Override
    protected Activity getHostActivity() {
        return this;
    }
}
