/*
 * Robolectric tests for ThemeHelper: each test writes colors into the shared Theme from
 * JoiPlay.currentTheme(), builds MainActivity so its onCreate applies them, then checks the
 * resulting themeResId or a helper's return value.
 */
package app.ui.theme

import android.app.Activity

import com.Springk.rpgmaker.R
import com.TheWitchsHouseMV.Fummy.JoiPlay
import com.TheWitchsHouseMV.Fummy.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ThemeHelperTest {

    private fun color(id: Int) = JoiPlay.appContext().getColor(id)

    /**
     * Colors are stored as resolved ints through the app context, since the Theme fields hold
     * color values, not resource ids.
     */
    private fun launch(background: Int, accent: Int): Activity {
        JoiPlay.currentTheme().background = color(background)
        JoiPlay.currentTheme().accent = color(accent)
        return Robolectric.buildActivity(MainActivity::class.java).create().get()
    }

    @Test
    fun startAppliesSavedTheme() {
        assertEquals(R.style.AppTheme_Amoled_Sea, launch(R.color.colorBackgroundAmoled, R.color.colorSea).themeResId)
    }

    @Test
    @Config(qualifiers = "night")
    fun followSystemThemeTakesBackgroundFromNightMode() {
        // With this flag set in night mode, the background comes from the system, so a light saved
        // background still gives the dark style while the mint accent is kept.
        JoiPlay.state().app["followsystemtheme"] = true
        assertEquals(R.style.AppTheme_Dark_Mint, launch(R.color.colorBackgroundLighter, R.color.colorMint).themeResId)
    }

    @Test
    fun applyThemeSetsOnlyMatchingStyle() {
        val activity = launch(R.color.colorBackgroundDark, R.color.colorGrey)
        ThemeHelper.applyTheme(activity, color(R.color.colorBackgroundLighter), color(R.color.colorBloody))
        assertEquals(R.style.AppTheme_Light_Bloody, activity.themeResId)
        // Neither of these pairs maps to a style, so themeResId must keep the earlier
        // Light_Bloody.
        ThemeHelper.applyTheme(activity, color(R.color.colorBloody), color(R.color.colorMint))
        ThemeHelper.applyTheme(activity, color(R.color.colorBackgroundDark), color(R.color.colorBackgroundLighter))
        assertEquals(R.style.AppTheme_Light_Bloody, activity.themeResId)
    }

    @Test
    fun isNightModeReadsNightBits() {
        RuntimeEnvironment.setQualifiers("night")
        assertEquals(true, ThemeHelper.isNightMode(JoiPlay.appContext()))
        RuntimeEnvironment.setQualifiers("notnight")
        assertEquals(false, ThemeHelper.isNightMode(JoiPlay.appContext()))
    }

    @Test
    @Config(qualifiers = "sw411dp-xxhdpi")
    fun sdpToPixelsRoundsAndFallsBackToZero() {
        // At sw411dp and xxhdpi, 12 sdp is expected to round to 47 px, and negative input gives 0.
        assertEquals(47, ThemeHelper.sdpToPixels(12))
        assertEquals(0, ThemeHelper.sdpToPixels(-1))
    }
}
