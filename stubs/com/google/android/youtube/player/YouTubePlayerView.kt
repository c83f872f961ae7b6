// Plain stand-in for the YouTube Android Player API's view: no video is decoded; once play() is
// called it shows the id of the video it was told to load.
package com.google.android.youtube.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class YouTubePlayerView(context: Context, attrs: AttributeSet?) : TextView(context, attrs), YouTubePlayer.Provider {

    fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        listener.onInitializationSuccess(this, Player(), false)
    }

    private inner class Player : YouTubePlayer {
        private var videoId = ""

        override fun loadVideo(videoId: String) {
            this.videoId = videoId
        }

        override fun play() {
            text = videoId
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.BLACK)
        }
    }
}
