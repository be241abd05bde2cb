package locale

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

object LocaleUpdater {
    /**
     * Makes [code] the app's language: AppCompat keeps it for later starts, and the running
     * screen's resources are switched to it at once.
     */
    fun updateLocale(context: Context, code: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
        // Copied so the live configuration is not changed in place before updateConfiguration.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocales(LocaleList.forLanguageTags(code))
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        (context as? Activity)?.window?.decorView?.dispatchConfigurationChanged(configuration)
    }
}
