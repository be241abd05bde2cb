package events

/**
 * Analytics events reported by the drawer items and the two solve paths.
 */
enum class DrawerEvent {
    CHANGE_LANGUAGE,
    CUSTOMER_SUPPORT,
    SHARE_APP,
    REMOVE_ADS,
    RATE_APP,
    PRIVACY_POLICY,
    TERMS_AND_CONDITIONS,
    PERSONALIZED_ADS,
    /**
     * These two record which solve path was started.
     */
    CAMERA_SOLVE,
    MANUAL_SOLVE,
}
