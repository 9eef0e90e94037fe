/*
 * Adapts a list of tile bitmaps to a grid. Each row view is a square cellWidth on a side and shows
 * its tile and its posting number, counted down from the list size. A tap is reported in two ways:
 * first to the TileTapListener with the tile's position, then as the grid's own item click.
 */
package split;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrenex.instasquare.R;

import java.util.ArrayList;

/**
 * Shows the tiles of a split picture, one cell wide each, labelled with the order in which they
 * are posted: the last tile first, so that the feed rebuilds the picture.
 */
public class SplitTileAdapter extends BaseAdapter {
    private final Context context;
    private final TileTapListener listener;
    private final ArrayList<Bitmap> tiles;
    /**
     * Side length of every square cell, in pixels.
     */
    private final int cellWidth;

    public SplitTileAdapter(Context context, TileTapListener listener, ArrayList<Bitmap> tiles, int cellWidth) {
        this.context = context;
        this.listener = listener;
        this.tiles = tiles;
        this.cellWidth = cellWidth;
    }

    @Override
    public int getCount() {
        // Reads the caller's list each time, so changes to it appear once the grid redraws.
        return tiles.size();
    }

    @Override
    public Bitmap getItem(int position) {
        return tiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_split_tile, parent, false);
        }
        ImageView image = view.findViewById(R.id.grid_image);
        // Every recycled or new cell is forced to cellWidth by cellWidth, whatever the layout
        // declares.
        image.setLayoutParams(new android.widget.FrameLayout.LayoutParams(cellWidth, cellWidth));
        image.setImageBitmap(tiles.get(position));
        TextView label = view.findViewById(R.id.grid_text);
        // Example: with 9 tiles, position 0 (the top-left tile) shows 9 and position 8 shows 1, so
        // the tile posted first is labelled 1.
        label.setText(String.valueOf(tiles.size() - position));

        // A tap hands the tile on to the listener, then goes on as the grid's item click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured here is the one this view was last bound to, because every
                // bind sets a new listener. The cast needs the parent to be an AdapterView, such
                // as a GridView.
                listener.onTileTapped(position);
                ((AdapterView<?>) parent).performItemClick(v, position, getItemId(position));
            }
        });
        return view;
    }
}
