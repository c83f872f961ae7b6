/*
 * Checks the splash timing to the millisecond. The activity must hide the action bar and animate a
 * visible logo. MainActivity must start at exactly 3000 ms, not 2999, with a fade-in, and the
 * splash must finish.
 */
package com.pellenix.tamiloldmovies.activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import com.pellenix.tamiloldmovies.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun showsLogoThenStartsHomeAfterThreeSecondsAndFinishes() {
        // Only created, so the timer posted during creation can be measured from a known clock
        // value.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        val splash = controller.get()
        // Robolectric's paused main looper advances uptime only through idleFor, so this value is
        // also the time the delay was posted.
        val posted = SystemClock.uptimeMillis()
        assertFalse(splash.supportActionBar!!.isShowing)
        val logo = splash.findViewById<ImageView>(R.id.iv_logo)
        assertEquals(View.VISIBLE, logo.visibility)
        assertNotNull(logo.animation)
        controller.start().resume().visible()

        // Idles to 2999 ms after posting. For example, if the clock has not moved, this is
        // idleFor(2999): nothing may start yet, and the next 1 ms must trigger the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(posted + 2999 - SystemClock.uptimeMillis()))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals(android.R.anim.fade_in, shadowOf(splash).pendingTransitionEnterAnimationResourceId)
        assertTrue(splash.isFinishing)
    }
}
