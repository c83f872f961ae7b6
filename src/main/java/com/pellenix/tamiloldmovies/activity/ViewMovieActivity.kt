/*
 * Shows one movie's poster, title, length and release date with a banner ad, and offers play,
 * share and back actions. The "id" and "type" extras select the same MovieData row that
 * PlayerActivity later reads, and Play Now passes both on unchanged. setUpAd loads the banner and
 * fetches an interstitial in the background. onBackPressed shows the interstitial only if it has
 * arrived and the screen has been open long enough, measured from startTime.
 */
package com.pellenix.tamiloldmovies.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.pellenix.tamiloldmovies.R
import com.pellenix.tamiloldmovies.data.MovieData

class ViewMovieActivity : AppCompatActivity() {

    private lateinit var ivPoster: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvReleased: TextView
    private lateinit var tvLength: TextView
    private lateinit var btnPlayNow: Button
    /**
     * Index into the chosen category's arrays, taken from the "id" extra; it defaults to 0.
     */
    private var id = 0
    private var type = ""
    var mAdView: AdView? = null
    /**
     * Stays null until the load callback in setUpAd fires, and stays null if loading fails, since
     * no failure callback is overridden.
     */
    var mInterstitialAd: InterstitialAd? = null
    var data = MovieData()
    var startTime: Long = 0
    var endTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_view_movie)
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0.0F

        id = intent.getIntExtra("id", 0)
        type = intent.getStringExtra("type")!!
        ivPoster = findViewById(R.id.iv_poster)
        tvLength = findViewById(R.id.tv_length)
        tvReleased = findViewById(R.id.tv_released)
        tvTitle = findViewById(R.id.tv_title)
        btnPlayNow = findViewById(R.id.btn_play_now)
        // Timing starts once the views are bound; onBackPressed measures against this value to
        // decide on the interstitial.
        startTime = System.currentTimeMillis()

        var title = ""
        // These defaults remain for an unknown type, and an id past the end of the chosen arrays
        // throws in the branches below.
        var poster = R.drawable.poster_1
        var length = ""
        var released = ""

        if (type == MovieData.TYPE_MGR) {
            title = data.title[id]
            poster = data.poster[id]
            length = data.length[id]
            released = data.released[id]
        } else if (type == MovieData.TYPE_SIVAJI) {
            title = data.titleSivaji[id]
            poster = data.posterSivaji[id]
            length = data.lengthSivaji[id]
            released = data.releasedSivaji[id]
        } else if (type == MovieData.TYPE_POPULAR) {
            title = data.titlePopular[id]
            poster = data.posterPopular[id]
            length = data.lengthPopular[id]
            released = data.releasedPopular[id]
        }

        // Ads start loading before the content is bound, so the interstitial request runs while
        // the user reads the screen.
        setUpAd()

        Glide.with(this)
            .load(poster)
            .centerCrop()
            .into(ivPoster)

        tvLength.text = length
        tvReleased.text = released
        tvTitle.text = title

        btnPlayNow.setOnClickListener {
            val intent = Intent(this, PlayerActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    private fun setUpAd() {
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView!!.loadAd(adRequest)

        // Banner and interstitial use separate requests, and the interstitial unit id comes from a
        // string resource.
        val adUnitId = resources.getString(R.string.movie_intestrial)
        val interstitialAdRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, adUnitId, interstitialAdRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.view_movie, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_share) {
            shareApp()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // The chooser is launched as a new document in its own task and kept out of history, so it
        // does not stay in this activity's back stack.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Tamil Old Movies")
        // The message is the title currently shown, then a fixed line, then a store link built
        // from this app's packageName.
        var shareMessage = "${tvTitle.text}" + "\n"
        shareMessage += "திரைபடத்தை இப்பொழுதே காணுங்கள்!" + "\n\n"
        shareMessage =
            shareMessage + "http://play.google.com/store/apps/details?id=" + packageName + "\n"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(Intent.createChooser(shareIntent, "Share link!"))
    }

    override fun onBackPressed() {
        endTime = System.currentTimeMillis()
        val diff = endTime - startTime
        // Show the interstitial only if the user stayed on this screen longer than 10 seconds
        if (diff.toDouble() / 1000.0 > 10) {
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(this)
            }
        }

        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onPause() {
        // The banner is paused before the activity pauses, resumed after it resumes and destroyed
        // in onDestroy.
        mAdView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAdView?.resume()
    }

    override fun onDestroy() {
        mAdView?.destroy()
        super.onDestroy()
    }
}
