/*
 * Empty marker type that BaseActivity.component() returns during the activity's one-time setup.
 */
package com.taltator.puzzlesolver;

public interface ActivityHolder {
}
