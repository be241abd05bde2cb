/*
 * Draws the dashboard's main screen: a full-size box with a vertical gradient, a centered column
 * with the logo, the app name and two input buttons, and a menu icon drawn over them. The buttons
 * only forward taps to the caller's onCameraClick and onManualClick callbacks, and the screen
 * keeps no state of its own. The menu icon launches OpenDrawerCoroutine in the given scope, so
 * scope and state must belong to the Scaffold whose drawer should open.
 */
package app.dashboard.drawer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.taltator.puzzlesolver.rcs.R
import puzzle.buttons.AppButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import testing.TestTags
import theme.BackgroundGradientEnd
import theme.BackgroundGradientStart

@Composable
internal fun DashboardContent(
    scope: CoroutineScope,
    state: ScaffoldState,
    onCameraClick: () -> Unit,
    onManualClick: () -> Unit,
    paddingValues: PaddingValues,
) {
    // Box stacks its children, so the IconButton declared after the Column is drawn on top of it,
    // at the box's top-start corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        BackgroundGradientStart,
                        BackgroundGradientEnd,
                    )
                ),
            ),
    ) {
        // The column starts 100 dp down, below the menu icon, which sits 32 dp from the top.
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 100.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription gives the logo no spoken label, so accessibility services
            // treat it as decorative.
            Image(
                painter = painterResource(
                    id = R.drawable.cube_puzzle_3,
                ),
                contentDescription = null,
                modifier = Modifier.size(150.dp),
            )
            Text(
                text = stringResource(id = R.string.app_name),
                style = MaterialTheme.typography.h5.copy(
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier.padding(
                    top = 16.dp,
                ),
            )
            // The camera button has 32 dp side and top margins but no bottom margin, because the
            // divider text's 16 dp padding supplies that gap.
            AppButton(
                Modifier.padding(
                    start = 32.dp,
                    top = 32.dp,
                    end = 32.dp,
                ),
                stringResource(id = R.string.camera_input),
                onClick = onCameraClick,
            )
            // The dashes are literal and only the middle word comes from resources, so only that
            // word is translated.
            Text(
                text = "------- ${stringResource(id = R.string.or)} -------",
                style = MaterialTheme.typography.button.copy(color = Color.White),
                modifier = Modifier.padding(16.dp),
            )
            // There is no top padding here because the divider's 16 dp padding already separates
            // this button from the text above.
            AppButton(
                Modifier.padding(
                    start = 32.dp,
                    end = 32.dp,
                ),
                stringResource(id = R.string.manual_input),
                onClick = onManualClick,
            )
        }
        // A coroutine is needed because DrawerState.open() suspends. The test tag lets UI tests
        // find the icon.
        IconButton(
            onClick = { scope.launch(block = OpenDrawerCoroutine(state)) },
            modifier = Modifier
                .padding(start = 16.dp, top = 32.dp)
                .testTag(TestTags.HamburgerIcon.tag),
            content = menuIconLambda,
        )
    }
}
