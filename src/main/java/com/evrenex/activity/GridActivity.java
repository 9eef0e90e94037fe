/*
 * A collage editor that puts a grid view into the layout, fills its cells and lets the collage
 * panel, sticker fragment and text fragment edit it. The grid view, images, counts and overlay
 * live in static PickState and EditorHelper fields, which outlive the activity. For this reason
 * onCreate calls PickState.init and clears the overlay before building the grid, and onDestroy
 * detaches the views and calls PickState.release. Cell touches select cells, and images returned
 * for REQUEST_PICK_IMAGE go into the returned cell. Save exports through ImageExporter.
 */
package com.evrenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evrenex.grids.ExtendedGridView;
import com.evrenex.grids.StandardGridView;
import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.activity.MainApplication;
import com.evrenex.ninecut.ui.activity.SquareResultActivity;
import com.evrenex.panel.CollagePanel;

import editor.EditorHelper;
import editor.StickerFragment;
import editor.TextFragment;

import helper.ImageExporter;

import listener.BackStateListener;
import listener.ExportCallback;
import listener.GridListener;

import util.PickState;
import util.ViewUtils;

public class GridActivity extends BaseEditorActivity implements GridListener
{
	private ImageButton menuButton;
	private CollagePanel collagePanel;
	private ImageButton saveButton;
	private ImageButton backButton;

	/**
	 * Expects PickState.gridImages to have at least getImageListSize() entries; cell i gets image
	 * i.
	 */
	private void loadGridImages()
	{
		if (PickState.gridView != null)
		{
			int imageListSize = PickState.gridView.getImageListSize();
			for (int i = 0; i < imageListSize; i++)
			{
				if (PickState.gridView != null)
				{
					PickState.gridView.setImageAt(PickState.gridImages[i], i);
				}
			}
		}
	}

	@Override
	protected void saveCollage(int outputWidth, final boolean shareAfterSave)
	{
		// Exports at outputWidth. The result is then shared or opened in SquareResultActivity with request
		// code 100.
		new ImageExporter().setOutputSize(outputWidth).export(new ExportCallback()
		{
			@Override
			public void onError()
			{
				Toast.makeText(getActivity(), "Error occured", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onExported(Uri uri)
			{
				if (shareAfterSave)
				{
					shareCollage();
				}
				else
				{
					startActivityForResult(new Intent(getActivity(), SquareResultActivity.class).putExtra("path", uri.toString()), 100);
				}
			}

			@Override
			public Activity getActivity()
			{
				return GridActivity.this;
			}
		});
	}

	@Override
	public void showStickerMenu()
	{
		// The "sticker" and "text" tags are what onBackPressed looks up to close these fragments.
		getSupportFragmentManager().beginTransaction().add(R.id.rel_content, new StickerFragment(), "sticker").commit();
	}

	@Override
	public void showTextMenu()
	{
		getSupportFragmentManager().beginTransaction().add(R.id.rel_content, new TextFragment(), "text").commit();
	}

	public void setGridCount(int gridCount)
	{
		PickState.gridCount = gridCount;
		RelativeLayout gridContainer = findViewById(R.id.rel_colz_work_view);
		// Grid numbers below 256 use the standard grid view, the others the extended one;
		// a new view is built when the current one is missing or of the other kind
		if (PickState.gridView == null
				|| (PickState.gridCount < 256 && !(PickState.gridView instanceof StandardGridView))
				|| (PickState.gridCount >= 256 && !(PickState.gridView instanceof ExtendedGridView)))
		{
			// The overlay is detached from the old grid first so that it can be re-added to the
			// new one.
			if (PickState.gridView != null)
			{
				if (EditorHelper.overlay != null)
				{
					PickState.gridView.removeView(EditorHelper.overlay);
				}
				gridContainer.removeView(PickState.gridView.getView());
			}

			// Example: a count of 9 builds a StandardGridView, and a count of 300 builds an
			// ExtendedGridView.
			if (PickState.gridCount < 256)
			{
				PickState.gridView = new StandardGridView(this);
			}
			else
			{
				PickState.gridView = new ExtendedGridView(this);
			}
			final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtils.workWidth,
					ViewUtils.workHeight);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			PickState.gridView.setLayoutParams(layoutParams);
			gridContainer.addView(PickState.gridView.getView());
			PickState.gridView.setGridNumber(PickState.gridCount);
			PickState.gridView.setCornerRadious(PickState.cornerRadius);

			// A square background takes precedence over the top color, and a negative top color
			// means none is applied.
			if (PickState.squareBackground != null)
			{
				PickState.gridView.setSquareBackground(PickState.squareBackground);
			}
			else if (PickState.backgroundTopColor >= 0)
			{
				PickState.gridView.setBackgroundTopColor(PickState.backgroundTopColor);
			}
			PickState.gridView.setCustomBorderId(PickState.customBorderId);
			if (EditorHelper.overlay != null)
				PickState.gridView.addView(EditorHelper.overlay);
		}
		else
		{
			PickState.gridView.setGridNumber(PickState.gridCount);
		}
		// The overlay is created once, at the work area's size. bringToFront then keeps it above
		// the grid cells on every call.
		if (EditorHelper.overlay == null)
		{
			EditorHelper.overlay = new RelativeLayout(this);
			final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtils.workWidth,
					ViewUtils.workHeight);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			EditorHelper.overlay.setLayoutParams(layoutParams);
			PickState.gridView.addView(EditorHelper.overlay);
		}
		EditorHelper.overlay.bringToFront();
	}

	@Override
	public void onGridTouched(final int index, Point localPos)
	{
		// Touches are ignored while the top bar is hidden by the panel's back-state listener.
		if (findViewById(R.id.top_bar_ac).getVisibility() == View.VISIBLE)
		{
			PickState.gridView.setSelection(true, index);
			// Cells without an image are highlighted without selecting a panel item.
			if (PickState.gridImages[index] != null)
			{
				collagePanel.selectItem(index);
			}
		}
	}

	@Override
	public void onGridSelected(int index)
	{
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ViewUtils.REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK)
		{
			int index = data.getIntExtra(ViewUtils.EXTRA_INDEX, -1);
			// An index of -1 means the result carried no slot, so nothing is placed.
			if (index >= 0)
			{
				PickState.gridView.setImageAt(((MainApplication) getApplication()).takeBitmap(true, true), index);
				PickState.imageSelected[index] = true;
			}
		}
		else if (requestCode == ViewUtils.REQUEST_EDIT && resultCode == Activity.RESULT_OK)
		{
			data.getIntExtra(ViewUtils.EXTRA_INDEX, -1);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back closes the text fragment, or else the sticker fragment. Either case restores the
		// top bar, clears the selection and hides the panel menu, and consumes the press.
		Fragment textFragment = getSupportFragmentManager().findFragmentByTag("text");
		if (textFragment != null)
		{
			getSupportFragmentManager().beginTransaction().remove(textFragment).commit();
			ViewUtils.setViewVisible(findViewById(R.id.top_bar_ac), true);
			EditorHelper.clearSelection();
			collagePanel.hideMenu();
			return;
		}
		Fragment stickerFragment = getSupportFragmentManager().findFragmentByTag("sticker");
		if (stickerFragment != null)
		{
			getSupportFragmentManager().beginTransaction().remove(stickerFragment).commit();
			ViewUtils.setViewVisible(findViewById(R.id.top_bar_ac), true);
			EditorHelper.clearSelection();
			collagePanel.hideMenu();
			return;
		}
		// With no fragment open, the selection and grid highlight are cleared before the panel
		// gets the back press. The activity closes only if the panel does not consume it.
		EditorHelper.clearSelection();
		if (PickState.gridView != null)
		{
			PickState.gridView.setSelection(false, -1);
		}
		if (!collagePanel.handleBack())
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collage);

		PickState.init();
		EditorHelper.overlay = null;
		setupWindow(this);
		// The grid number is the first entry of the current row of gridOptions. The grid must
		// exist before loadGridImages fills it.
		setGridCount(PickState.gridOptions[PickState.currentIndex()][0]);
		collagePanel = findViewById(R.id.panel_clmenu);
		collagePanel.setIOnBackStateChangeListener(new BackStateListener()
		{
			@Override
			public void onBackStateChanged(boolean showTopBar)
			{
				ViewUtils.setViewVisible(findViewById(R.id.top_bar_ac), showTopBar);
			}
		});
		loadGridImages();
		backButton = findViewById(R.id.ib_col_back);
		saveButton = findViewById(R.id.ib_col_save);
		menuButton = findViewById(R.id.ib_col_menu);
		ViewUtils.setButtonIcon(saveButton, R.drawable.ic_save);
		backButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		menuButton.setOnClickListener(clickListener);
		loadAds(this);
	}

	@Override
	protected void onDestroy()
	{
		((RelativeLayout) findViewById(R.id.rel_colz_work_view)).removeAllViews();
		PickState.release();
		System.gc();
		super.onDestroy();
	}

	@Override
	protected Activity getHostActivity()
	{
		return this;
	}

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v.getId() == R.id.ib_col_back)
			{
				closeEditor();
			}
			else if (v.getId() == R.id.ib_col_menu)
			{
				showMenu(findViewById(R.id.ib_col_menu), PickState.getMenuItems());
			}
			else if (v.getId() == R.id.ib_col_save)
			{
				// The export width is the screen height; on a 1080x1920 screen that gives a
				// collage 1920 px wide, opened in the result screen rather than shared.
				saveCollage(ViewUtils.screenHeight, false);
			}
		}
	};
}
