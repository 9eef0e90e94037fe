/*
 * Hands the bitmap, the filter string and the intensity straight to
 * CGENativeLibrary.filterImage_MultipleEffects and returns its result, adding no checks of its
 * own; @JvmStatic lets Java call it as a plain static method.
 */
package app.filter

import android.graphics.Bitmap
import org.wysaid.nativePort.CGENativeLibrary

/**
 * Filters a bitmap off screen with a FilterModel's filter string, at the given intensity
 * (0 = unchanged, 1 = full effect). The input is left as it is; a new bitmap is returned.
 */
object BitmapFilterUtils {
    @JvmStatic
    fun applyFilter(bitmap: Bitmap, filter: String, intensity: Float): Bitmap {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, filter, intensity)
    }
}
