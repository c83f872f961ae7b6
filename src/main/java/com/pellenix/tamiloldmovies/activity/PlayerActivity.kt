/*
 * Plays one movie's YouTube video beside its poster, title and release date. The "id" and "type"
 * extras pick one row from MovieData's parallel arrays for that category. The matching watch link
 * is stored in watchId before the player is initialized. The init callback then loads and starts
 * that video, and a failed initialization only shows a toast.
 */
package com.pellenix.tamiloldmovies.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.pellenix.tamiloldmovies.R
import com.pellenix.tamiloldmovies.data.MovieData

class PlayerActivity : YouTubeBaseActivity() {

    val api_key = "YOUR_YOUTUBE_API_KEY"
    var watchId = ""
    private lateinit var ivPoster: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvReleaseDate: TextView
    var data = MovieData()
    private var id = 0
    private var type = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_player)
        val ytPlayer: YouTubePlayerView = findViewById(R.id.ytPlayer)
        ivPoster = findViewById(R.id.iv_poster_small)
        tvTitle = findViewById(R.id.tv_title)
        tvReleaseDate = findViewById(R.id.tv_release_date)

        // id defaults to 0 when absent. It must be a valid index into every array of the chosen
        // category, or the lookups below throw.
        id = intent.getIntExtra("id", 0)
        type = intent.getStringExtra("type")!!
        var title = ""
        // These fallbacks stay when type matches none of the three constants: empty text, the
        // first poster drawable and an empty watchId.
        var poster = R.drawable.poster_1
        var released = ""

        if (type == MovieData.TYPE_MGR) {
            title = data.title[id]
            poster = data.poster[id]
            released = data.released[id]
            watchId = data.watchLink[id]
        } else if (type == MovieData.TYPE_SIVAJI) {
            title = data.titleSivaji[id]
            poster = data.posterSivaji[id]
            released = data.releasedSivaji[id]
            watchId = data.watchLinkSivaji[id]
        } else if (type == MovieData.TYPE_POPULAR) {
            title = data.titlePopular[id]
            poster = data.posterPopular[id]
            released = data.releasedPopular[id]
            watchId = data.watchLinkPopular[id]
        }

        Glide.with(this)
            .load(poster)
            .centerCrop()
            .into(ivPoster)

        tvTitle.text = title
        tvReleaseDate.text = released

        // Runs after initialize below, by which point watchId already holds the chosen movie's
        // link, so loadVideo gets that value.
        val listener = object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(
                provider: YouTubePlayer.Provider?,
                player: YouTubePlayer?,
                wasRestored: Boolean
            ) {

                player!!.loadVideo(watchId)
                player.play()
            }

            override fun onInitializationFailure(
                provider: YouTubePlayer.Provider?,
                result: YouTubeInitializationResult?
            ) {

                // The failure result is not inspected, so every failure reason gets the same
                // message.
                Toast.makeText(this@PlayerActivity, "oops! something went wrong!", Toast.LENGTH_SHORT).show()
            }
        }
        ytPlayer.initialize(api_key, listener)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies its own exit transition after finishing; ViewMovieActivity passes the opposite
        // pair of slide animations when starting this screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
