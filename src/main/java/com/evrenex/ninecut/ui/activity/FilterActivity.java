/*
 * Shows a filter editor for the image whose Uri text arrives in the "path" extra, and saves the
 * filtered result. onCreate decodes the bitmap, reuses or creates a FilterFragment under the tag
 * "image_filter_fragment", and gives it a callback. When the fragment reports a saved bitmap, the
 * activity writes it in a format derived from the source Uri and opens SquareResultActivity with
 * the new path. Back presses and the fragment's back callback open one lazily built three-button
 * dialog: leave for the main screen, keep editing, or save through the fragment. A banner ad loads
 * once at first layout unless AppPrefs disables ads.
 */
package com.evrenex.ninecut.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ads.AdManager;
import analytics.AnalyticsTracker;
import base.BaseActivity;
import databinding.ActivityFilterBinding;
import app.dialog.ThreeButtonDialog;
import app.filter.ui.FilterFragment;
import app.gallery.AppPrefs;
import app.gallery.ImageUtils;
import app.gallery.MediaStorage;
import app.model.CommonDialogButtonInfo;
import app.model.FilterModel;

import com.evrenex.instasquare.R;

import listener.ConfirmDialogListener;
import listener.FilterCallback;

import log.Logger;

import org.wysaid.nativePort.CGENativeLibrary;

import presets.FilterPresets;

/**
 * Screen that applies filters to the selected image and saves the result.
 */
public final class FilterActivity extends BaseActivity {
	/**
	 * Built on the first showExitDialog call and reused afterwards; dismissed in onDestroy.
	 */
	private ThreeButtonDialog exitDialog;
	private String imagePath;
	private ActivityFilterBinding binding; // Declare ViewBinding
	/**
	 * Guards against repeat loads, because the global-layout listener fires on every layout pass
	 * and is never removed.
	 */
	private boolean adLoaded = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Initialize ViewBinding
		binding = ActivityFilterBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupAdContainer();
		
		Intent intent = getIntent();
		// When the extra is missing, String.valueOf turns the null reference into the text "null",
		// and Uri.parse then receives that text.
		imagePath = String.valueOf(intent != null ? intent.getStringExtra("path") : null);
		
		FilterCallback listener = new FilterCallback() {
			@Override
			public void onBackClick() {
				showExitDialog();
			}
			
			@Override
			public void onBitmapSaved(@NonNull Bitmap bitmap, @NonNull FilterModel filter) {
				Uri imageUri = Uri.parse(imagePath);
				
				String mimeType = ImageUtils.getFileExtension(FilterActivity.this, imageUri);
				Logger.instance.log("FILTERTRNASPARENT >>>> uri = " + Uri.parse(imagePath));
				Logger.instance.log("FILTERTRNASPARENT >>>> onImageDone mimeType " + mimeType);
				// The extension string from getFileExtension picks the compress format, so the
				// saved file keeps the source image's type.
				Bitmap.CompressFormat compressFormat = MediaStorage.Companion.parseFormat(mimeType);
				long timeStamp = System.currentTimeMillis();
				// String.valueOf maps a null return to the text "null", which is the value the
				// check below compares against.
				String savedPath = String.valueOf(
						MediaStorage.Companion.saveBitmap(FilterActivity.this, compressFormat,
								bitmap, -1, "Filter", timeStamp
						)
				);
				
				// log event
				AnalyticsTracker.INSTANCE.logEvent("Filter", FilterActivity.this);
				
				// A failed save (null) opens no result screen.
				if (!"null".equals(savedPath)) openActivity(FilterActivity.this, new Intent(FilterActivity.this, SquareResultActivity.class).putExtra("path",
								savedPath)
				);
			}
			
			@Override
			public void onSaveStart() {
				showLoading("Saving image...");
			}
		};
		
		// Registered before the fragment is attached below, so the native filter library has its
		// image loader set when filtering starts.
		CGENativeLibrary.setLoadImageCallback(ImageUtils.getImageLoadCallback(), null);
		
		Bitmap bitmap = ImageUtils.decodeBitmapFromUri(FilterActivity.this, Uri.parse(imagePath));
		
		// After recreation the fragment manager has restored the fragment under the same tag; it
		// gets the bitmap and listener again. If decoding fails, no fragment is added.
		if (bitmap != null) {
			FragmentManager fm = getSupportFragmentManager();
			Fragment restored = fm.findFragmentByTag("image_filter_fragment");
			// The cast assumes that only a FilterFragment is ever stored under this tag.
			FilterFragment fragment = restored != null ? (FilterFragment) restored : FilterFragment.Companion.create();
			fragment.setBitmap(bitmap);
			// Runs on every onCreate, recreation included, so the fragment's current filter is
			// reset to the default each time.
			fragment.setCurrentFilter(FilterPresets.defaultFilter());
			fragment.setListener(listener);
			// This tag must match the lookup in onButtonThreeClick.
			ImageUtils.addOrShowFragment(fragment, fm, R.id.linearFilterContainer, "image_filter_fragment");
		}
	}
	
	
	private void setupAdContainer() {
		AppPrefs appPrefs = AppPrefs.Companion.getInstance(this);
		
		// A null AppPrefs is treated like disabled ads, and the container is hidden so it takes no
		// space.
		if (appPrefs == null || appPrefs.isAdsDisabled()) {
			binding.linAdContainer.setVisibility(View.GONE);
			return;
		}
		
		binding.linAdContainer.setVisibility(View.VISIBLE);
		
		binding.linAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> loadBannerAd(this));
		
	}
	
	private void loadBannerAd(FilterActivity activity) {
		if (adLoaded) {
			return;
		}
		adLoaded = true;
		AdManager.Companion.loadBanner(activity, binding.linAdContainer, null);
	}
	
	private void showExitDialog() {
		// The dialog and its listener are created once; later calls only show the existing
		// instance.
		if (exitDialog == null) {
			exitDialog = new ThreeButtonDialog(
					this,
					true,
					getString(R.string.save_img),
					getString(R.string.filter_result_back),
					new CommonDialogButtonInfo(getString(R.string.go_to_home)),
					
					new CommonDialogButtonInfo(getString(R.string.continue_to_edit)),
					new CommonDialogButtonInfo(getString(R.string.save),
							R.color.app_color
					),
					
					
					new ConfirmDialogListener() {
						// The first button ("Go to home") dismisses, then opens the main screen.
						// The second only dismisses. The third starts the save on the fragment.
						@Override
						public void onButtonOneClick() {
							AppCompatDialog dialog = exitDialog;
							if (dialog != null) {
								dialog.dismiss();
							}
							ImageUtils.openMainActivityWithAd(FilterActivity.this);
							
						}
						
						@Override
						public void onButtonTwoClick() {
							AppCompatDialog dialog = exitDialog;
							if (dialog != null) {
								dialog.dismiss();
							}
						}
						
						
						@Override
						public void onButtonThreeClick() {
							// With no fragment (for example when decoding failed), this button
							// only dismisses the dialog. Otherwise the save is started before
							// dismissal, and the fragment reports back through onSaveStart and
							// onBitmapSaved.
							Fragment fragment = FilterActivity.this.getSupportFragmentManager().findFragmentByTag("image_filter_fragment");
							if (fragment != null) {
								((FilterFragment) fragment).startSave();
							}
							AppCompatDialog dialog = exitDialog;
							if (dialog != null) {
								dialog.dismiss();
							}
							
						}
					}
			);
		}
		Dialog dialog = exitDialog;
		if (dialog != null) {
			dialog.show();
		}
	}
	
	
	@SuppressLint("GestureBackNavigation")
	@Override
	public void onBackPressed() {
		
		// super is not called, so back never finishes the activity directly; leaving goes only
		// through the dialog's buttons.
		showExitDialog();
	}
	
	
	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing before the window goes away avoids a
		// leaked-window error.
		AppCompatDialog dialog = exitDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		refreshAds();
		super.onResume();
	}
	
	
}
