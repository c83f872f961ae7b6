// Stand-in for the image slider library: how a slide's image is scaled, named as ImageView.ScaleType.
package com.denzcoskun.imageslider.constants

enum class ScaleTypes {
    CENTER_CROP
}
