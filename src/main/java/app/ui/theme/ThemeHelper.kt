/*
 * Chooses and applies an activity theme from a background color and an accent color, and adds
 * helpers for night-mode detection and sdp dimension lookup. applyCurrentTheme reads the stored
 * theme and the followsystemtheme flag from JoiPlay state and works out the background color. It
 * then passes that color and the accent to applyTheme, which maps the pair to one style resource
 * by comparing resolved color values. sdpToPixels finds dimension resources by name through
 * reflection.
 */
package app.ui.theme

import android.app.Activity
import android.content.Context
import android.content.res.Configuration

import com.TheWitchsHouseMV.Fummy.JoiPlay
import com.TheWitchsHouseMV.Fummy.R
import com.TheWitchsHouseMV.Fummy.models.getBoolean

import kotlin.math.roundToInt

/**
 * Helpers for setting up the theme and checking night mode.
 */
object ThemeHelper {

    /**
     * Checking night mode with application; an undefined night mode counts as night
     */
    fun isNightMode(context: Context): Boolean {
        // Masking keeps only the night bits of uiMode, so other mode flags, such as the device
        // type, do not affect the comparison.
        val mode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Only UI_MODE_NIGHT_NO yields false; both UI_MODE_NIGHT_YES and UI_MODE_NIGHT_UNDEFINED
        // yield true.
        return mode == Configuration.UI_MODE_NIGHT_UNDEFINED || mode != Configuration.UI_MODE_NIGHT_NO
    }

    /**
     * SDP resource conversion, 0 if the dimension is missing
     */
    fun sdpToPixels(dp: Int): Int {
        return try {
            // Builds the resource field name from the number, e.g. 12 becomes _12sdp, and looks it
            // up on R.dimen by reflection.
            val field = R.dimen::class.java.getDeclaredField("_" + dp + "sdp")
            // The field is static, so null is passed as the receiver; its value is the dimension's
            // resource id.
            val dimenId = field.getInt(null)
            // getDimension returns a float in pixels for the current display, which is rounded to
            // the nearest int.
            JoiPlay.appContext().resources.getDimension(dimenId).roundToInt()
        } catch (e: Exception) {
            // Any failure, such as no field for the given number, returns 0 instead of throwing.
            0
        }
    }

    /**
     * Apply current theme
     */
    fun applyCurrentTheme(activity: Activity) {
        val currentTheme = JoiPlay.currentTheme()
        val res = activity.resources
        val darkTheme = res.getColor(com.Springk.rpgmaker.R.color.colorBackgroundDark)
        val lightTheme = res.getColor(com.Springk.rpgmaker.R.color.colorBackgroundLighter)
        // When followsystemtheme is set (it defaults to false), the stored background is ignored
        // and night mode picks the dark or light color; the accent still comes from the stored
        // theme.
        val backgroundTheme =
            if (
                JoiPlay.state().app.getBoolean(
                    "followsystemtheme",
                    false
                )
            )
                if (isNightMode(activity)) darkTheme else lightTheme
            else
                currentTheme.background

        applyTheme(activity, backgroundTheme, currentTheme.accent)
    }

    /**
     * Matches color values, not resource ids, so both arguments must be resolved color ints equal
     * to these resources. If the background matches none of the three or the accent none of the
     * six, setTheme is not called and the activity keeps its current theme. setTheme only affects
     * views inflated after it, so callers should run this before setContentView.
     */
    fun applyTheme(activity: Activity, backgroundTheme: Int, accent: Int) {
        // Fetch colors
        val res = activity.resources
        val darkTheme = res.getColor(com.Springk.rpgmaker.R.color.colorBackgroundDark)
        val lightTheme = res.getColor(com.Springk.rpgmaker.R.color.colorBackgroundLighter)
        val blackTheme = res.getColor(com.Springk.rpgmaker.R.color.colorBackgroundAmoled)
        val grey = res.getColor(com.Springk.rpgmaker.R.color.colorGrey)
        val mint = res.getColor(com.Springk.rpgmaker.R.color.colorMint)
        val purple = res.getColor(com.Springk.rpgmaker.R.color.colorDeepPurple)
        val sea = res.getColor(com.Springk.rpgmaker.R.color.colorSea)
        val banana = res.getColor(com.Springk.rpgmaker.R.color.colorBanana)
        val bloody = res.getColor(com.Springk.rpgmaker.R.color.colorBloody)
        // Set theme
        if (backgroundTheme == darkTheme) {
            // If two color resources resolve to the same value, the earlier branch wins.
            when (accent) {
                grey -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Dark)
                mint -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Dark_Mint)
                purple -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Dark_DeepPurple)
                sea -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Dark_Sea)
                banana -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Dark_Banana)
                bloody -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Dark_Bloody)
            }
        } else if (backgroundTheme == blackTheme) {
            when (accent) {
                grey -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Amoled)
                mint -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Amoled_Mint)
                purple -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Amoled_DeepPurple)
                sea -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Amoled_Sea)
                banana -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Amoled_Banana)
                bloody -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Amoled_Bloody)
            }
        } else if (backgroundTheme == lightTheme) {
            when (accent) {
                grey -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Light)
                mint -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Light_Mint)
                purple -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Light_DeepPurple)
                sea -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Light_Sea)
                banana -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Light_Banana)
                bloody -> activity.setTheme(com.Springk.rpgmaker.R.style.AppTheme_Light_Bloody)
            }
        }
    }
}
