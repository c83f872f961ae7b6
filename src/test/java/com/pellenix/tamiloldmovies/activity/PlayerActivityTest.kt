/*
 * Checks that the player screen shows the chosen film's title, release date and poster and plays
 * its watch link, and that a missing id falls back to the first film. The player view's text is
 * the video id it was told to play, which is how the link is compared.
 */
package com.pellenix.tamiloldmovies.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.pellenix.tamiloldmovies.R
import com.pellenix.tamiloldmovies.colourOf
import com.pellenix.tamiloldmovies.data.MovieData
import com.pellenix.tamiloldmovies.shownColour
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerActivityTest {
    private val data = MovieData()

    private fun text(player: PlayerActivity, id: Int) = player.findViewById<TextView>(id).text.toString()

    @Test
    fun playNowShowsTheFilmAndPlaysItsVideo() {
        // buildActivity creates ViewMovieActivity from the class it is given, so this intent only
        // carries the extras. The player is then built from the intent the play button queues,
        // with id 5 and the Sivaji type passed along.
        val intent = Intent(RuntimeEnvironment.getApplication(), ViewMovieActivity::class.java)
            .putExtra("id", 5).putExtra("type", MovieData.TYPE_SIVAJI)
        val details = Robolectric.buildActivity(ViewMovieActivity::class.java, intent).setup().get()
        details.findViewById<View>(R.id.btn_play_now).performClick()
        val player = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        assertEquals(data.titleSivaji[5], text(player, R.id.tv_title))
        assertEquals(data.releasedSivaji[5], text(player, R.id.tv_release_date))
        assertEquals(colourOf(data.posterSivaji[5]), shownColour(player.findViewById(R.id.iv_poster_small)))
        // The watch link is expected verbatim as the video id handed to the player.
        assertEquals(data.watchLinkSivaji[5], text(player, R.id.ytPlayer))
    }

    @Test
    fun missingIdPlaysTheFirstFilm() {
        // With no id extra, the film at index 0 of the type's lists must be played.
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("type", MovieData.TYPE_MGR)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        assertEquals(data.title[0], text(player, R.id.tv_title))
        assertEquals(data.watchLink[0], text(player, R.id.ytPlayer))
    }
}
