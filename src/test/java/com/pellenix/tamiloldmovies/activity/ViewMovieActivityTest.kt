/*
 * Checks the film details screen. It must show the tapped film's details, start the player with
 * the same id and type, and share the title with a store link. The banner must follow the screen's
 * lifecycle. On back, an interstitial shows only if the screen was open past ten seconds and one
 * has loaded. Most tests build the screen directly with id 7 through open().
 */
package com.pellenix.tamiloldmovies.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.pellenix.tamiloldmovies.R
import com.pellenix.tamiloldmovies.colourOf
import com.pellenix.tamiloldmovies.data.MovieData
import com.pellenix.tamiloldmovies.shownColour
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewMovieActivityTest {
    private val data = MovieData()

    /**
     * Returns the controller, not the activity, so the banner test can pause and resume it.
     */
    private fun open(type: String) = Robolectric.buildActivity(ViewMovieActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ViewMovieActivity::class.java).putExtra("id", 7).putExtra("type", type)).setup()

    private fun text(details: ViewMovieActivity, id: Int) = details.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheTappedFilmPlaysItAndGoesBackUp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Item 2 of the popular row, so the details must come from the popular lists at index 2.
        main.findViewById<RecyclerView>(R.id.rv_super_hits).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val details = Robolectric.buildActivity(ViewMovieActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(data.titlePopular[2], text(details, R.id.tv_title))
        assertEquals(data.lengthPopular[2], text(details, R.id.tv_length))
        assertEquals(data.releasedPopular[2], text(details, R.id.tv_released))
        assertEquals(colourOf(data.posterPopular[2]), shownColour(details.findViewById(R.id.iv_poster)))

        details.findViewById<View>(R.id.btn_play_now).performClick()
        val play = shadowOf(details).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        assertEquals(2, play.getIntExtra("id", -1))
        assertEquals(MovieData.TYPE_POPULAR, play.getStringExtra("type"))

        shadowOf(details).clickMenuItem(android.R.id.home)
        assertTrue(details.isFinishing)
        // Going up must finish with slide_in_right as the entering transition.
        assertEquals(R.anim.slide_in_right, shadowOf(details).pendingTransitionEnterAnimationResourceId)
    }

    @Test
    fun unknownTypeShowsNoTitleAndTheFirstPoster() {
        // With an unknown type the title is empty and the poster falls back to poster_1.
        val details = open("UNKNOWN").get()
        assertEquals("", text(details, R.id.tv_title))
        assertEquals(colourOf(R.drawable.poster_1), shownColour(details.findViewById(R.id.iv_poster)))
    }

    @Test
    fun shareSendsTheFilmTitleTamilLineAndStoreLink() {
        val details = open(MovieData.TYPE_MGR).get()
        shadowOf(details).clickMenuItem(R.id.action_share)
        // The started intent is the share chooser; the message is in its wrapped intent.
        val send = shadowOf(details).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val message = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The message must begin with the film's title, a newline, a fixed Tamil line and a blank
        // line, with the store link after it.
        assertTrue(message.startsWith(data.title[7] + "\nதிரைபடத்தை இப்பொழுதே காணுங்கள்!\n\n"))
        assertTrue(message.contains("play.google.com/store/apps/details?id=com.pellenix.tamiloldmovies"))
    }

    @Test
    fun bannerLoadsAndPausesWithTheScreen() {
        val controller = open(MovieData.TYPE_MGR)
        val banner = controller.get().findViewById<AdView>(R.id.adView)
        assertEquals("Ad", banner.text.toString())
        controller.pause()
        assertTrue(banner.isPaused)
        controller.resume()
        assertFalse(banner.isPaused)
    }

    @Test
    fun backAfterMoreThanTenSecondsShowsTheLoadedInterstitial() {
        val details = open(MovieData.TYPE_MGR).get()
        // 10,001 ms is just past the ten-second limit. Together with the 9,900 ms case below, it
        // places the limit between those two values.
        details.startTime = System.currentTimeMillis() - 10_001
        // The interstitial load posted during setup has already delivered its ad, so the elapsed
        // time alone decides here.
        details.onBackPressed()
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        assertTrue(details.isFinishing)
    }

    @Test
    fun backWithinTenSecondsOrBeforeTheInterstitialLoadsShowsNoAd() {
        val quick = open(MovieData.TYPE_MGR).get()
        quick.startTime = System.currentTimeMillis() - 9_900
        quick.onBackPressed()
        // Even with the ad loaded, 9,900 ms is too soon: no dialog may appear, yet back must still
        // finish.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(quick.isFinishing)

        val notLoaded = open(MovieData.TYPE_MGR).get()
        // Clearing the loaded ad checks that a null ad is skipped, even past ten seconds.
        notLoaded.mInterstitialAd = null
        notLoaded.startTime = System.currentTimeMillis() - 10_001
        notLoaded.onBackPressed()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
