// Stand-in for the image slider library: one slide, a drawable and its title.
package com.denzcoskun.imageslider.models

class SlideModel(val imagePath: Int, val title: String)
