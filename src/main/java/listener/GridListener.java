/*
 * onGridTouched also passes the touch point in the cell's own coordinates.
 */
package listener;

import android.graphics.Point;

/** The older collage grid reports a touched or selected cell. */
public interface GridListener {
    void onGridTouched(int index, Point localPos);

    void onGridSelected(int index);
}
