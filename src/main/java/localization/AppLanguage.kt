package localization

/**
 * Languages offered by the drawer's language menu, in menu order; each but English has its own
 * values-<code>/strings.xml.
 */
enum class AppLanguage(val code: String, val displayName: String, val englishName: String) {
    /**
     * code is a language tag; displayName is written in that language.
     */
    ENGLISH("en", "English", "English"),
    GERMAN("de", "Deutsch", "German"),
    SPANISH("es", "Español", "Spanish"),
}
