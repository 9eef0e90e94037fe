/*
 * Shows a list of other apps built from the JSON array stored under the remote config key
 * "more_apps". The list appears in a vertical RecyclerView through MoreAppsAdapter, and the
 * activity closes itself when the key is empty.
 */
package com.evrenex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.instasquare.R;

import org.json.JSONArray;
import org.json.JSONException;

import adapter.MoreAppsAdapter;
import config.RemoteConfig;

public final class MoreAppsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);

        Toolbar toolbar = findViewById(R.id.appbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Sets a fixed title on the same action bar that got the up arrow above.
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("More Apps (Ads)");
        }

        RecyclerView recyclerView = findViewById(R.id.moreAppsRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        String moreApps = RemoteConfig.getInstance().getString("more_apps");

        try {
            // An empty or missing string closes the screen. Malformed JSON is only logged, which
            // leaves the screen open with no adapter.
            if (!TextUtils.isEmpty(moreApps)) {
                JSONArray apps = new JSONArray(moreApps);
                recyclerView.setAdapter(new MoreAppsAdapter(this, apps));
            } else {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
