/*
 * Drives MainActivity under Robolectric and checks what the home screen shows and where each tap,
 * menu item and lifecycle change leads. JUnit builds a new instance of the class for each test, so
 * every test starts from its own freshly set-up activity. Every expected screen change is read
 * back as the intent the activity queued. The share and feedback items are first unwrapped from
 * their chooser. Posters and banners are compared by colour or by the resource they were made
 * from.
 */
package com.pellenix.tamiloldmovies.activity

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pellenix.tamiloldmovies.R
import com.pellenix.tamiloldmovies.colourOf
import com.pellenix.tamiloldmovies.data.MovieData
import com.pellenix.tamiloldmovies.shownColour
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * setup() creates, starts, resumes and shows the activity. The controller is kept so the
     * banner test can pause and resume that same activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val main = controller.get()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val pkg = "com.pellenix.tamiloldmovies"
    /**
     * Read only for expected values: the tests index its title and poster lists at the same
     * position they tap.
     */
    private val data = MovieData()

    /**
     * nextStartedActivity takes the oldest queued intent off Robolectric's queue. Each call
     * therefore consumes one, and a check reads the intent from the tap just made.
     */
    private fun started(): Intent = shadowOf(main).nextStartedActivity

    /**
     * Fails unless the menu item started an ACTION_CHOOSER, then returns the intent wrapped in its
     * EXTRA_INTENT; the !! fails the test if none is wrapped.
     */
    private fun chooserTarget(menuItem: Int): Intent {
        shadowOf(main).clickMenuItem(menuItem)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    @Test
    fun sliderShowsTheBannersCentreCroppedOneAfterAnother() {
        val slider = main.findViewById<ImageView>(R.id.image_slider)
        assertEquals(ImageView.ScaleType.CENTER_CROP, slider.scaleType)
        // The order banner1, banner2, banner3, banner1 checks that the slider wraps back to the
        // first banner after the third. Each 3-second idle advances it by exactly one slide, so
        // every drawable is checked before the next advance.
        for (banner in listOf(R.drawable.banner1, R.drawable.banner2, R.drawable.banner3, R.drawable.banner1)) {
            assertEquals(banner, shadowOf(slider.drawable).createdFromResId)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        }
    }

    @Test
    fun rowsShowTenFilmsOfTheirCategoryAndOpenTheTappedOne() {
        // Each triple is a row, the type its films must open with, and the expected titles and
        // posters for that category.
        val rows = listOf(
            Triple(R.id.rv_mgr_hits, MovieData.TYPE_MGR, data.title to data.poster),
            Triple(R.id.rv_sivaji_hits, MovieData.TYPE_SIVAJI, data.titleSivaji to data.posterSivaji),
            Triple(R.id.rv_super_hits, MovieData.TYPE_POPULAR, data.titlePopular to data.posterPopular))
        for ((id, type, films) in rows) {
            val row = main.findViewById<RecyclerView>(id)
            assertEquals(LinearLayoutManager.HORIZONTAL, (row.layoutManager as LinearLayoutManager).orientation)
            assertEquals(10, row.adapter!!.itemCount)
            // Position 1 is used so the expected id differs from the default 0. The !! fails if
            // that holder is not laid out.
            val item = row.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals(films.first[1], item.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals(colourOf(films.second[1]), shownColour(item.findViewById(R.id.iv_poster)))

            item.performClick()
            val open = started()
            assertEquals(ViewMovieActivity::class.java.name, open.component!!.className)
            // The id sent is the adapter position tapped, and it also indexes the category's
            // lists.
            assertEquals(1, open.getIntExtra("id", -1))
            assertEquals(type, open.getStringExtra("type"))
        }
    }

    @Test
    fun seeAllOpensTheCategoryWithItsTitle() {
        // Titles are compared exactly, so the double spaces in two of them are part of what the
        // button must send.
        val buttons = listOf(
            Triple(R.id.btn_all_mgr, "M.G.R Movies", MovieData.TYPE_MGR),
            Triple(R.id.btn_all_sivaji, "Sivaji  Movies", MovieData.TYPE_SIVAJI),
            Triple(R.id.btn_all_popular, "Popular  Movies", MovieData.TYPE_POPULAR))
        for ((id, title, type) in buttons) {
            main.findViewById<View>(id).performClick()
            val open = started()
            assertEquals(MovieListActivity::class.java.name, open.component!!.className)
            assertEquals(title, open.getStringExtra("title"))
            assertEquals(type, open.getStringExtra("type"))
        }
    }

    @Test
    fun shareSendsTheStoreLink() {
        val send = chooserTarget(R.id.action_share)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Tamil Old Movies", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com/store/apps/details?id=$pkg"))
    }

    @Test
    fun rateOpensTheStoreAppOrElseTheWebPage() {
        // Without activity checking, Robolectric records the market intent as started even though
        // nothing handles it.
        shadowOf(main).clickMenuItem(R.id.action_rateus)
        assertEquals(Uri.parse("market://details?id=$pkg"), started().data)
        assertEquals("Thanks for your ratings!", ShadowToast.getTextOfLatestToast())

        // No store app: only a browser handles the web page.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$pkg"))
        // Only the web intent is given a handler. With checkActivities(true), starting the market
        // intent now throws ActivityNotFoundException, so the web page opens only if the activity
        // catches that failure and falls back.
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo())
        shadowOf(app).checkActivities(true)
        shadowOf(main).clickMenuItem(R.id.action_rateus)
        assertEquals(web.data, started().data)
    }

    @Test
    fun feedbackMailsTheStudio() {
        val send = chooserTarget(R.id.action_feedback)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("feedback@studio.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Tamil Old Movies - Feedback", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The mailto: selector is what keeps the send limited to mail apps.
        assertEquals(Uri.parse("mailto:"), send.selector!!.data)
    }

    @Test
    fun aboutShowsVersionPrivacyLinkFollowUsAndCloses() {
        shadowOf(main).clickMenuItem(R.id.action_about)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Version 1.0", dialog.findViewById<TextView>(R.id.tv_version).text.toString())
        val privacy = dialog.findViewById<TextView>(R.id.tv_privacy)
        // LinkMovementMethod is needed for the single URLSpan in the privacy text to respond to
        // taps.
        assertTrue(privacy.movementMethod is LinkMovementMethod)
        val link = privacy.text as android.text.Spanned
        assertEquals(1, link.getSpans(0, link.length, URLSpan::class.java).size)

        // No Twitter app here: the web profile opens.
        dialog.findViewById<View>(R.id.layout_follow_us).performClick()
        assertEquals(Uri.parse("https://twitter.com/examplestudio"), started().data)

        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun socialLinksOpenTwitterTheStoreAndYoutube() {
        main.findViewById<View>(R.id.layout_twitter).performClick()
        assertEquals(Uri.parse("https://twitter.com/examplestudio"), started().data)

        // Once this package is registered as installed, the same tap must switch to the app's deep
        // link. The choice therefore rests on a package lookup.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.twitter.android" })
        main.findViewById<View>(R.id.layout_twitter).performClick()
        assertEquals(Uri.parse("twitter://user?screen_name=examplestudio"), started().data)

        main.findViewById<View>(R.id.layout_more_apps).performClick()
        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"), started().data)
        main.findViewById<View>(R.id.layout_youtube).performClick()
        assertEquals(Uri.parse("https://bit.ly/LINK_ID"), started().data)
    }

    @Test
    fun bannersLoadAndPauseWithTheScreen() {
        // Only becomes true when initialize was called during setup.
        assertTrue(MobileAds.initialized)
        val banners = listOf(main.findViewById<AdView>(R.id.adView), main.findViewById<AdView>(R.id.adViewSecond))
        // The text "Ad" appears only after loadAd, so this checks that each banner was loaded.
        banners.forEach { assertEquals("Ad", it.text.toString()) }
        controller.pause()
        banners.forEach { assertTrue(it.isPaused) }
        controller.resume()
        banners.forEach { assertFalse(it.isPaused) }
    }

    @Test
    fun toolbarCarriesTheMenuAndShowsTheTitleOnlyWhenCollapsed() {
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        assertTrue(toolbar.menu.findItem(R.id.action_about) != null)
        val appBar = main.findViewById<AppBarLayout>(R.id.appbar)
        val collapsing = main.findViewById<CollapsingToolbarLayout>(R.id.collapsing)

        // Expanding and collapsing without animation and then idling lets the offset listener run
        // before the title is read. Expanded, the title is a single space, not an empty string.
        appBar.setExpanded(false, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Tamil Old Movies", collapsing.title)
        appBar.setExpanded(true, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(" ", collapsing.title)
    }
}
