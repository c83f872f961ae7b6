/*
 * Shows the logo fading in for three seconds, then replaces itself with MainActivity. The delayed
 * start is posted on handler so that onDestroy can cancel it, and finish() after startActivity
 * keeps the splash out of the back stack.
 */
package com.pellenix.tamiloldmovies.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.pellenix.tamiloldmovies.R

class SplashActivity : AppCompatActivity() {
    private lateinit var ivLogo: ImageView
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Force-unwrapped: the theme must provide an action bar, or this throws.
        supportActionBar!!.hide()
        ivLogo = findViewById(R.id.iv_logo)
        ivLogo.visibility = View.VISIBLE
        val myAnimation: Animation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        ivLogo.startAnimation(myAnimation)
        // Runs on the main thread 3000 ms after onCreate, with a fade transition replacing the
        // default one.
        handler.postDelayed({
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }, 3000)
    }

    // Back during the splash destroys it; the pending start of MainActivity is dropped with it.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
