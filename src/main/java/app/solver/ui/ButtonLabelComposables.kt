/*
 * Supplies button content for Compose screens. The label composable reads a string resource and
 * draws it in white. The object holds ready-made RowScope lambdas for the cancel and correct
 * labels, which fit a button's content slot directly.
 */
package app.solver.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.taltator.puzzlesolver.rcs.R

/**
 * White button text from a string resource; a null modifier means none.
 */
@Composable
fun ButtonLabel(modifier: Modifier?, resId: Int) {
    Text(stringResource(resId), modifier ?: Modifier, color = Color.White)
}

object ButtonLabelComposables {
    /**
     * As stored object values, each lambda is a single shared instance rather than one built at
     * every use site.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        ButtonLabel(null, R.string.cancel)
    }
    val correctButtonLambda: @Composable RowScope.() -> Unit = {
        ButtonLabel(null, R.string.correct)
    }
}
