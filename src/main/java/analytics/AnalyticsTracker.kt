package analytics

import android.content.Context
import log.Logger

/**
 * Placeholder from the settings branch until the lead's analytics.AnalyticsTracker lands (take the lead's).
 */
object AnalyticsTracker {
    fun logEvent(event: String, context: Context) {
        Logger.log("Analytics event: %s (%s)", event, context.packageName)
    }
}
