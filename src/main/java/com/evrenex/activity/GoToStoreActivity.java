/*
 * Reads a "package" string extra and, when it is non-empty, passes it to
 * ImageUtils.launchIntentApk; otherwise it does nothing more.
 */
package com.evrenex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.gallery.ImageUtils;

public class GoToStoreActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String packageName = getIntent().getStringExtra("package");
		if (!TextUtils.isEmpty(packageName))
			ImageUtils.launchIntentApk(this, packageName);
	}
}
