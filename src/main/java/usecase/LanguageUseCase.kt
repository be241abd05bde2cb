/*
 * Keeps settings as a protobuf message in a DataStore file and writes the chosen language code
 * into it. The serializer reports unparsable bytes as CorruptionException, which DataStore treats
 * as corruption rather than as an ordinary I/O failure.
 */
package usecase

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.protobuf.InvalidProtocolBufferException
import com.taltator.puzzlesolver.Settings
import localization.AppLanguage
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object SettingsSerializer : Serializer<Settings> {
    override val defaultValue: Settings = Settings.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): Settings =
        try {
            Settings.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read settings", e)
        }

    override suspend fun writeTo(t: Settings, output: OutputStream) = t.writeTo(output)
}

/**
 * The delegate yields a single DataStore for settings.pb, and it must stay top-level, because two
 * active instances on one file are an error.
 */
val Context.settingsDataStore: DataStore<Settings> by dataStore("settings.pb", SettingsSerializer)

/**
 * Stores the chosen language's code in the settings; returns whether it was stored.
 */
class LanguageUseCase(private val context: Context) {
    // Returns true when the data returned by updateData holds the new code. An IOException yields
    // false, and any other exception propagates.
    suspend fun execute(language: AppLanguage): Boolean =
        try {
            context.settingsDataStore.updateData {
                it.toBuilder().setLanguageCode(language.code).build()
            }.languageCode == language.code
        } catch (e: IOException) {
            false
        }
}
