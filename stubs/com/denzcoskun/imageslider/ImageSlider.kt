// Stand-in for the image slider library (com.denzcoskun.imageslider), which no registry here serves:
// a small working replacement with only the members the app calls.
package com.denzcoskun.imageslider

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel

/**
 * Shows the slides one at a time, from the first, moving to the next every few seconds and
 * wrapping round after the last.
 */
class ImageSlider(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    private var slides: List<SlideModel> = emptyList()
    private var current = 0

    private val next = object : Runnable {
        override fun run() {
            current = (current + 1) % slides.size
            setImageResource(slides[current].imagePath)
            postDelayed(this, PERIOD)
        }
    }

    fun setImageList(imageList: List<SlideModel>, scaleType: ScaleTypes) {
        slides = imageList
        this.scaleType = ScaleType.valueOf(scaleType.name)
        setImageResource(slides[0].imagePath)
        postDelayed(next, PERIOD)
    }

    companion object {
        const val PERIOD = 3000L
    }
}
