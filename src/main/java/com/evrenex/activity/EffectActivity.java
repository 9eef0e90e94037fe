/*
 * Shows one image in a GPU preview, applies filters chosen in the filter panel, and then returns
 * to the caller or exports the image. onCreate gets the starting image from the intent's Uri or
 * from MainApplication. setupEditor keeps it as originalBitmap, and layoutPreview sizes the
 * preview container to it. applyFilter renders the bitmap held by MainApplication through a filter
 * off screen on a worker thread. showBitmap then puts the result into a new GPUImageView and
 * stores it back in MainApplication. The apply button exports when a Uri was given; otherwise it
 * finishes, reporting RESULT_OK only if the held bitmap changed.
 */
package com.evrenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.activity.MainApplication;
import com.evrenex.ninecut.ui.activity.SquareResultActivity;
import com.evrenex.panel.EffectPanel;

import base.BaseActivity;

import helper.ImageExporter;
import helper.ProgressHelper;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import listener.BackStateListener;
import listener.ExportCallback;

import util.ImageLoader;
import util.ViewUtils;

public class EffectActivity extends BaseActivity
{
	private ImageButton applyButton;
	private ImageButton backButton;
	private FrameLayout previewContainer;

	/**
	 * The image the editor opened with; reset shows it again, and the apply branch compares the
	 * application's bitmap against it.
	 */
	private Bitmap originalBitmap;
	private EffectPanel filterPanel;

	private ImageButton resetButton;
	private GPUImageView previewView;

	/**
	 * Needs previewContainer, previewView and filterPanel to be assigned already, because
	 * layoutPreview and the listener use them.
	 */
	private void setupEditor()
	{
		originalBitmap = ((MainApplication) getApplication()).takeBitmap(true, false);

		layoutPreview();

		filterPanel.setIOnBackStateChangeListener(new BackStateListener()
		{
			@Override
			public void onBackStateChanged(boolean showTopBar)
			{
				ViewUtils.setViewVisible(findViewById(R.id.top_bar_ac), showTopBar);
			}
		});
	}

	/**
	 * Each call replaces the preview with a new GPUImageView and re-attaches the panel to it. It
	 * also hands the bitmap to MainApplication, which is where applyFilter and the apply button
	 * read the current image.
	 */
	public void showBitmap(Bitmap bitmap)
	{
		Log.e("Effect", "Effect Applied 1");
		previewView = new GPUImageView(this);
		previewContainer.removeAllViews();
		previewContainer.addView(previewView);
		filterPanel.attachView(this, previewView);
		previewView.setImage(bitmap);
		((MainApplication) getApplication()).setBitmap(bitmap, true, true);
		previewView.invalidate();
	}

	/**
	 * Called from onCreate on the UI thread, where runOnUiThread runs the block at once. The
	 * isFinishing and null check skips the layout when there is nothing to show.
	 */
	protected void layoutPreview()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (isFinishing() || originalBitmap == null)
				{
					return;
				}

				// Fit the preview below the top bar, keeping the bitmap's aspect ratio
				int maxWidth = ViewUtils.screenWidth;
				// Example: on a 1080x1920 screen where 120dp is 360px, maxHeight = 1920 - 480 -
				// 360 = 1080.
				int maxHeight = ViewUtils.screenHeight - ViewUtils.screenHeight / 4 - (int) ViewUtils.dpToPx(120);
				int width = originalBitmap.getWidth();
				int height = originalBitmap.getHeight();
				// A 2000x1500 bitmap takes the full width, giving 1080x810; maxHeight is not used
				// in this branch. A 1500x2000 bitmap takes maxHeight, giving 810x1080.
				if (width >= height)
				{
					height = (int) (maxWidth * (height * 1.0f / width));
					width = maxWidth;
				}
				else
				{
					width = (int) (maxHeight * (width * 1.0f / height));
					height = maxHeight;
				}
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
				params.addRule(RelativeLayout.BELOW, R.id.top_bar_ac);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.topMargin = 10;
				previewContainer.setLayoutParams(params);
				previewContainer.removeAllViews();
				previewContainer.addView(previewView);
				previewView.setImage(originalBitmap);
				filterPanel.attachView(EffectActivity.this, previewView);
			}
		});
	}

	/**
	 * A null filter does nothing. Otherwise a progress indicator is shown and hidden again on the
	 * UI thread once the result is displayed.
	 */
	public void applyFilter(final GPUImageFilter filter)
	{
		if (filter != null)
		{
			ProgressHelper.show(this);
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					final Bitmap bitmap = ((MainApplication) getApplication()).takeBitmap(false, false).copy(Bitmap.Config.ARGB_8888, true);
					if (bitmap == null || bitmap.isRecycled())
					{
						return;
					}
					// Renders into a PixelBuffer the size of the bitmap, so the filtered image
					// keeps its full resolution instead of the preview's size.
					final GPUImageRenderer renderer = new GPUImageRenderer(filter);
					renderer.setImageBitmap(bitmap, false);
					final PixelBuffer pixelBuffer = new PixelBuffer(bitmap.getWidth(),
							bitmap.getHeight());
					pixelBuffer.setRenderer(renderer);
					final Bitmap result = pixelBuffer.getBitmap();
					// GL resources are released on the worker thread before the result is posted.
					renderer.deleteImage();
					pixelBuffer.destroy();
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							// Only the temporary copy is recycled; result is a separate bitmap and
							// is what gets shown and stored.
							if (bitmap != null && !bitmap.isRecycled())
								bitmap.recycle();
							showBitmap(result);
							ProgressHelper.hide();
						}
					});
				}
			}).start();
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v.getId() == R.id.ib_efct_back)
			{
				onBackPressed();
			}
			else if (v.getId() == R.id.ib_efct_apply)
			{
				// Opened with a Uri: exports the current bitmap and opens SquareResultActivity with
				// request code 100. Export errors are ignored.
				if (getIntent().getData() != null)
				{
					new ImageExporter(((MainApplication) getApplication()).takeBitmap(false, false)).export(new ExportCallback()
					{
						@Override
						public void onError()
						{
						}

						@Override
						public void onExported(Uri uri)
						{
							startActivityForResult(new Intent(getActivity(), SquareResultActivity.class).putExtra("path", uri.toString()), 100);
						}

						@Override
						public Activity getActivity()
						{
							return EffectActivity.this;
						}
					});
				}
				else
				{
					// Report a result only when the current bitmap is no longer the one that was opened
					if (originalBitmap != ((MainApplication) getApplication()).takeBitmap(false, false))
					{
						Intent intent = new Intent();
						// The caller's slot index is echoed back only if it was passed in.
						if (getIntent().hasExtra(ViewUtils.EXTRA_INDEX))
						{
							intent.putExtra(ViewUtils.EXTRA_INDEX, getIntent().getIntExtra(ViewUtils.EXTRA_INDEX, -1));
						}
						setResult(Activity.RESULT_OK, intent);
					}
					overridePendingTransition(R.anim.start_bottom_in, R.anim.start_bottom_out);
					finish();
				}
			}
			else if (v.getId() == R.id.ib_efct_reset)
			{
				showBitmap(originalBitmap);
			}
		}
	};

	@Override
	public void onBackPressed()
	{
		// The filter panel gets the back press first; the activity closes only when the panel does
		// not consume it.
		if (!filterPanel.handleBack())
		{
			super.onBackPressed();
			overridePendingTransition(R.anim.start_bottom_in, R.anim.start_bottom_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.start_bottom_in, R.anim.start_bottom_out);
		setContentView(R.layout.activity_effect);

		setupWindow(this);

		filterPanel = findViewById(R.id.panel_filter_menu);
		// Created before setupEditor so that layoutPreview has a view to add to the container.
		previewView = new GPUImageView(this);
		previewContainer = findViewById(R.id.rel_content);
		applyButton = findViewById(R.id.ib_efct_apply);
		backButton = findViewById(R.id.ib_efct_back);
		resetButton = findViewById(R.id.ib_efct_reset);

		if (getIntent().getData() != null)
		{
			// Stored in the application too, since setupEditor reads originalBitmap back from
			// there.
			this.originalBitmap = ImageLoader.getInstance().loadBitmap(this, getIntent().getData(), 1);
			((MainApplication) getApplication()).setBitmap(originalBitmap, true, true);
			ViewUtils.setButtonIcon(applyButton, R.drawable.ic_save);
			setupEditor();
		}
		else
		{
			ViewUtils.setButtonIcon(applyButton, R.drawable.ic_done);
			setupEditor();
		}
		backButton.setOnClickListener(clickListener);
		applyButton.setOnClickListener(clickListener);
		resetButton.setOnClickListener(clickListener);
		loadAds(this);
	}

	@Override
	protected Activity getHostActivity()
	{
		return this;
	}
}
