package app.ui.click

/** The two actions that PrimaryClickListener and SecondaryClickListener forward clicks to. */
class ClickCallbacks(@JvmField val primary: () -> Unit, @JvmField val secondary: () -> Unit)
