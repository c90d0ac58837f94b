/*
 * Holds the process-wide app instance with its State and default Theme, all set in onCreate; the
 * companion accessors read lateinit fields, so calling them before onCreate throws.
 */
package com.TheWitchsHouseMV.Fummy

import android.app.Application
import android.content.Context

import com.Springk.rpgmaker.R
import com.TheWitchsHouseMV.Fummy.models.State
import com.TheWitchsHouseMV.Fummy.models.Theme

/**
 * Application: app context, state and saved theme.
 */
class JoiPlay : Application() {

    private lateinit var state: State
    private lateinit var savedTheme: Theme

    override fun onCreate() {
        super.onCreate()
        app = this
        state = State()
        // Default theme is the dark background with a grey accent, stored as resolved color ints
        // rather than resource ids.
        savedTheme = Theme(getColor(R.color.colorBackgroundDark), getColor(R.color.colorGrey))
    }

    companion object {
        private lateinit var app: JoiPlay

        fun appContext(): Context = app

        fun state(): State = app.state

        fun currentTheme(): Theme = app.savedTheme
    }
}
