package com.pellenix.tamiloldmovies

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The colour of a drawable PNG: each placeholder poster and banner is one solid colour. */
fun colourOf(drawable: Int): Int =
    BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().resources, drawable).getPixel(0, 0)

/** The colour an image view shows once Glide, which decodes off the main thread, has set it. */
fun shownColour(view: ImageView): Int {
    repeat(100) {
        (view.drawable as? BitmapDrawable)?.let { return it.bitmap.getPixel(0, 0) }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    throw AssertionError("no image shown")
}
