/*
 * Declares the callback SplitTileAdapter makes before a grid item click.
 */
package split;

/**
 * Told which tile of a split picture was tapped (its position in the row-major tile list).
 */
public interface TileTapListener {
    void onTileTapped(int position);
}
