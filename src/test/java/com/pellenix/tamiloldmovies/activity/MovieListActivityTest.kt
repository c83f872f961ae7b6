/*
 * Checks the "see all" screen, reaching it through the intent MainActivity itself sends, and then
 * one built with a type that matches nothing. The grid must hold the category's ten posters three
 * to a row and open the tapped one. The home item must close the screen.
 */
package com.pellenix.tamiloldmovies.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellenix.tamiloldmovies.R
import com.pellenix.tamiloldmovies.colourOf
import com.pellenix.tamiloldmovies.data.MovieData
import com.pellenix.tamiloldmovies.shownColour
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MovieListActivityTest {
    @Test
    fun seeAllShowsTheCategoryGridAndOpensTheTappedPoster() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btn_all_sivaji).performClick()
        // Building from main's queued intent tests the title and type extras exactly as main sends
        // them.
        val list = Robolectric.buildActivity(MovieListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Sivaji  Movies", list.supportActionBar!!.title)
        val grid = list.findViewById<RecyclerView>(R.id.rv_movie_list)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(10, grid.adapter!!.itemCount)
        // Position 4 gives an expected id that differs from the default. The item view is itself
        // the ImageView, hence the cast.
        val item = grid.findViewHolderForAdapterPosition(4)!!.itemView
        assertEquals(colourOf(MovieData().posterSivaji[4]), shownColour(item as ImageView))

        item.performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(ViewMovieActivity::class.java.name, open.component!!.className)
        assertEquals(4, open.getIntExtra("id", -1))
        assertEquals(MovieData.TYPE_SIVAJI, open.getStringExtra("type"))

        // android.R.id.home is the action bar's up arrow; it must finish the list.
        shadowOf(list).clickMenuItem(android.R.id.home)
        assertTrue(list.isFinishing)
    }

    @Test
    fun unknownTypeGivesAnEmptyGrid() {
        // A type that matches no category must leave zero items, not crash.
        val intent = Intent(RuntimeEnvironment.getApplication(), MovieListActivity::class.java)
            .putExtra("title", "Movies").putExtra("type", "UNKNOWN")
        val list = Robolectric.buildActivity(MovieListActivity::class.java, intent).setup().get()
        assertEquals(0, list.findViewById<RecyclerView>(R.id.rv_movie_list).adapter!!.itemCount)
    }
}
