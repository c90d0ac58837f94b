/*
 * Launcher activity that applies the saved theme when it is created.
 */
package com.TheWitchsHouseMV.Fummy

import android.app.Activity
import android.os.Bundle

import app.ui.theme.ThemeHelper

/**
 * Launcher activity.
 */
class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the style is set before the activity's own setup.
        ThemeHelper.applyCurrentTheme(this)
        super.onCreate(savedInstanceState)
    }
}
