/*
 * Sets a view's visibility: show makes it VISIBLE and hide makes it GONE, so a hidden view takes
 * no layout space; showView, hideView and the View extensions all delegate to these two.
 */
package app.gallery

import android.view.View

/** Shows and hides the editors' panels. */
object ViewUtils {

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun showView(view: View) = show(view)

    @JvmStatic
    fun hideView(view: View) = hide(view)
}

fun View.showView() = ViewUtils.show(this)

fun View.hideView() = ViewUtils.hide(this)
