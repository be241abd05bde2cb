/*
 * Semantics test tags for the menu button and the language menu, and a separate set for drawer
 * items, shared by the UI and its tests.
 */
package testing

enum class TestTags(val tag: String) {
    HamburgerIcon("hamburger_icon"),
    ChangeLanguage("change_language"),
    ChangeLanguageDropDown("change_language_drop_down"),
}

enum class DrawerTag(val tag: String) {
    RemoveAdsDrawer("remove_ads_drawer"),
    CustomerSupportDrawer("customer_support_drawer"),
    ShareAppDrawer("share_app_drawer"),
    PersonalizedAdsDrawer("personalized_ads_drawer"),
}
