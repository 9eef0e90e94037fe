/*
 * logEvent only formats the event name with the context's package name in parentheses and hands
 * the result to Logger.
 */
package analytics

import android.content.Context
import log.Logger

/**
 * The app's events (a save from an editor, a rating). No analytics service is linked into this
 * build, so each event goes to the log under the tag "Analytics".
 */
object AnalyticsTracker {

    @JvmStatic
    fun logEvent(event: String, context: Context) {
        Logger.tag("Analytics").log("%s (%s)", event, context.packageName)
    }
}
