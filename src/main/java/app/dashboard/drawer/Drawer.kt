/*
 * Composable drawer content: a gradient-filled column of menu entries, a language selector and a
 * version line. Each entry's click handler is an action object built once per set of inputs with
 * remember, so recomposition reuses the same handler until closeDrawer, activity or context
 * changes. Every action receives closeDrawer as its event callback, so a tap reports the matching
 * DrawerEvent through it. premiumState decides whether the remove-ads entry appears and which
 * customer support label is shown.
 */
package app.dashboard.drawer

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.taltator.puzzlesolver.rcs.BuildConfig
import com.taltator.puzzlesolver.rcs.R
import com.zipoapps.premiumhelper.PremiumHelper
import components.DrawerItem
import events.DrawerEvent
import localization.AppLanguage
import testing.DrawerTag
import theme.DrawerColors

/**
 * premiumState.value is read during composition, so a change to it recomposes the drawer, hiding
 * or showing remove ads and switching the support label.
 */
@Composable
fun DrawerContent(
    premiumState: State<Boolean>,
    activity: AppCompatActivity?,
    closeDrawer: (DrawerEvent) -> Unit,
    onChangeLanguage: (AppLanguage) -> Unit
) {
    // The local context feeds the share and language actions, which need a Context rather than the
    // activity that may be null.
    val context = LocalContext.current
    // Premium users see the VIP support label, all others the regular one.
    val customerSupportText =
        if (premiumState.value)
            stringResource(R.string.vip_customer_support)
        else
            stringResource(R.string.customer_support)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(DrawerColors.start, DrawerColors.end)))
    ) {
        // Entries start 50 dp below the top and sit 16 dp apart, centered horizontally.
        Column(
            modifier = Modifier
                .padding(top = 50.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Remove ads is offered only while the user isn't premium.
            if (!premiumState.value) {
                // The test tag lets UI tests find this entry, and the handler is rebuilt only when
                // closeDrawer or activity changes.
                DrawerItem(
                    modifier = Modifier
                        .padding(start = 32.dp, end = 32.dp)
                        .testTag(DrawerTag.RemoveAdsDrawer.tag),
                    text = stringResource(id = R.string.remove_ads),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    onClick = remember(closeDrawer, activity) { RemoveAdsAction(closeDrawer, activity) }
                )
            }
            // Shown to every user; the label chosen above is its only premium-dependent part.
            DrawerItem(
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp)
                    .testTag(DrawerTag.CustomerSupportDrawer.tag),
                text = customerSupportText,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                onClick = remember(closeDrawer, activity) { CustomerSupportAction(closeDrawer, activity) }
            )
            // Keyed on context instead of activity, since sharing only needs a Context.
            DrawerItem(
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp)
                    .testTag(DrawerTag.ShareAppDrawer.tag),
                text = stringResource(id = R.string.share_app),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                onClick = remember(closeDrawer, context) { ShareAppAction(context,closeDrawer) }
            )
            // Unlike the tagged entries, this one has no DrawerTag, so tests can't look it up by
            // tag.
            DrawerItem(
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp),
                text = stringResource(id = R.string.rate_app),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                onClick = remember(closeDrawer, activity) { RateAppAction(closeDrawer,activity) }
            )
            // remember is keyed on all three inputs to ChangeLanguageAction, so passing a new
            // onChangeLanguage lambda yields a new action instead of one that calls a stale
            // callback.
            LanguageSelector(
                modifier =
                    Modifier
                        .padding(start = 32.dp, end = 32.dp),
                onLanguageSelected = remember(context, closeDrawer, onChangeLanguage) {
                    ChangeLanguageAction(context, closeDrawer, onChangeLanguage)
                }
            )
            DrawerItem(
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp),
                text = stringResource(id = R.string.privacy_policy),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                onClick = remember(closeDrawer, activity) { PrivacyPolicyAction(closeDrawer,activity) }
            )
            DrawerItem(
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp),
                text = stringResource(id = R.string.terms_and_conditions),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                onClick = remember(closeDrawer, activity) { TermsAndConditionsAction(closeDrawer,activity) }
            )
            // This is a plain call rather than observed state, so a change in consent availability
            // shows up only when the drawer next recomposes for some other reason.
            if (PremiumHelper.getInstance().isConsentAvailable()) {
                DrawerItem(
                    modifier = Modifier
                        .padding(start = 32.dp, end = 32.dp)
                        .testTag(DrawerTag.PersonalizedAdsDrawer.tag),
                    text = stringResource(id = R.string.personalized_ads),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    onClick = remember(closeDrawer, activity) { PersonalizedAdsAction(closeDrawer,activity) }
                )
            }
            // The label keeps the app's layout direction, so in a right-to-left locale only the
            // label and its separator flip.
            Row {
                Text(
                    text = "${stringResource(id = R.string.version)} : ",
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
                )
                // The version number is always laid out left to right
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr,
                    content = { Text(text = BuildConfig.VERSION_NAME) }
                )
            }
        }
    }
}
