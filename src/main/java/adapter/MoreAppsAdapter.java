/*
 * Shows a JSONArray of app entries as rows from item_more_apps. Each holder finds its icon, title,
 * description and install views once. onBindViewHolder reads the entry at its position with the
 * opt readers, which don't throw on a missing key, and the install button passes the entry's
 * package string to ImageUtils.launchIntentApk. The array is held by reference, and its length is
 * the row count.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrenex.instasquare.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.gallery.ImageUtils;

/**
 * Rows of the "more_apps" remote-config list: each object gives appName, appDesc, appIcon (an
 * image URL) and package; the row's button opens that package's store page.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {
    private final Context context;
    private final JSONArray apps;

    public MoreAppsAdapter(Context context, JSONArray apps) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_apps, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final JSONObject app = apps.optJSONObject(position);
        // An entry that is not a JSONObject gives null and is skipped, so nothing in that row is
        // set for it; getItemCount still counts it.
        if (app == null) return;
        holder.title.setText(app.optString("appName"));
        holder.description.setText(app.optString("appDesc"));
        // appIcon is handed to Glide as a URL string, with no crop applied.
        Glide.with(context).load(app.optString("appIcon")).into(holder.icon);
        holder.install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package string is read from the captured entry when the button is tapped,
                // not when the row is bound.
                ImageUtils.launchIntentApk(context, app.optString("package"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.length();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView description;
        final Button install;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivIcon);
            title = itemView.findViewById(R.id.tvTitle);
            description = itemView.findViewById(R.id.tvDescription);
            install = itemView.findViewById(R.id.btnInstall);
        }
    }
}
