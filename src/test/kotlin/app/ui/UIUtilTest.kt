/*
 * Checks two UIUtil helpers on a real Robolectric activity: setting the navigation bar colour also
 * sets or clears the light-navigation-bar flag to match how light the colour is, and rotation is
 * started and stopped through an animator kept in a view tag.
 */
package app.ui

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.view.View
import app.res.IdRes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UIUtilTest {
    @Test
    fun navigationBarIconsFollowTheBarColour() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Masks the decor view's visibility flags down to the light-navigation-bar bit, so it
        // reads either that flag or 0.
        val flags = { activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR }

        UIUtil.setNavigationBarColor2(activity, Color.WHITE)
        assertEquals(Color.WHITE, UIUtil.getNavigationBarColor2(activity))
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, flags())
        // rgb(20, 20, 40) is dark, so the flag set by the white call must now be cleared.
        UIUtil.setNavigationBarColor2(activity, Color.rgb(20, 20, 40))
        assertEquals(0, flags())
    }

    @Test
    fun rotationStartsAndStopsThroughTheViewTag() {
        val view = View(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Starting stores the running animator under IdRes.rotation_animator and shows the view;
        // stopping removes the tag, resets rotation to 0 and hides the view with GONE.
        UIUtil.startRotation(view)
        assertTrue(view.getTag(IdRes.rotation_animator) != null)
        assertEquals(View.VISIBLE, view.visibility)
        UIUtil.stopRotation(view)
        assertNull(view.getTag(IdRes.rotation_animator))
        assertEquals(0f, view.rotation)
        assertEquals(View.GONE, view.visibility)
    }
}
