/*
 * Holds a fixed catalogue of three movie groups as parallel arrays: within a group, index i of the
 * title, poster, length, released and watchLink arrays describes the same movie. The companion
 * constants are the type keys the adapters switch on to pick a group's arrays. Every array here
 * has ten entries, and the adapters count items from the title array while reading the poster
 * array. Adding or removing a movie therefore means editing all five arrays of its group at the
 * same index.
 */
package com.pellenix.tamiloldmovies.data

import com.pellenix.tamiloldmovies.R

class MovieData {

    /**
     * This is the group selected by TYPE_MGR; its arrays carry no suffix, unlike the titleSivaji
     * and titlePopular groups.
     */
    var title = arrayOf("எங்க வீட்டு பிள்ளை", "உலகம் சுற்றும் வாலிபன்", "ரகசிய போலீஸ் 115", "நேற்று இன்று நாளை", "மாட்டுக்கார வேலன்",
        "அடிமை பெண்", "நம் நாடு", "பட்டிக்காட்டு பொன்னையா", "படகோட்டி", "குடியிருந்த கோயில்")

    /**
     * These are drawable resource ids, which the adapters pass straight to Glide's load.
     */
    var poster = arrayOf(R.drawable.poster_1, R.drawable.poster_2, R.drawable.poster_3, R.drawable.poster_4, R.drawable.poster_5,
        R.drawable.poster_6, R.drawable.poster_7, R.drawable.poster_8, R.drawable.poster_9, R.drawable.poster_10)

    /**
     * Length and release values are free-form display strings in mixed formats, for example "3
     * hours" beside "3h 2m", and a bare year beside a full date, so they cannot be parsed in one
     * uniform way.
     */
    var length = arrayOf("3h 2m", "3h 5m", "2h 43m", "2h 34m", "2h 53m",
        "3 hours", "3h 6m", "2h 18m", "2h 38m", "2h 46m")

    var released = arrayOf("14 Jan 1965", "1973", "11 January 1968", "1974", "1970",
        "1969", "1969", "1973", "1964", "1968")

    var watchLink = arrayOf("-VBHjcfwSAg", "QPhfhB616Xs", "e16KTmfpdl0", "j-fD7xMbC5Y", "RKF_XfAOg0w",
            "DMfbe61C_ro", "qztLG-1eB_U", "ZrZ3v7mMwE0", "9lV8XbsmUTQ", "t2T7NIB6FsE")


    var titleSivaji = arrayOf("வீரபாண்டிய கட்டபொம்மன்", "கர்ணன்", "பட்டிக்காடா பட்டணமா", "தங்கப்பதக்கம்", "திருவிளையாடல்",
        "தில்லானா மோகனாம்பாள்", "அவன்தான் மனிதன்", "குருதட்சணை", "வம்ச விளக்கு", "வாழ்க்கை")

    var posterSivaji = arrayOf(R.drawable.siv_poster_1, R.drawable.siv_poster_2, R.drawable.siv_poster_3, R.drawable.siv_poster_4, R.drawable.siv_poster_5,
        R.drawable.siv_poster_6, R.drawable.siv_poster_7, R.drawable.siv_poster_8, R.drawable.siv_poster_9, R.drawable.siv_poster_10)

    var lengthSivaji = arrayOf("2h 46m", "2h 57m", "2h 32m", "2h 45m", "2h 7m",
        "2h 55m", "2h 50m", "2h 17m", "2h 41m", "2h 50m")

    var releasedSivaji = arrayOf("1959", "1964", "1972", "1974", "1965",
        "1968", "1975", "14 June 1969", "1984", "1949")

    var watchLinkSivaji = arrayOf("yj6BOpyEUaU", "KRUSX38CbBE", "pxU_Wpeb6CI", "KJ4Yj4IJyUQ", "CFecwwrUfyI",
        "4FxROzueNsw", "5Jf31GPhdXk", "slomBcNFzxc", "cKb8_VozK7Y", "3HlXxTIqdps")


    var titlePopular = arrayOf("கல்யாண பரிசு", "மாயா பஜார்", "அகத்தியர்", "காசி யாத்திரை", "பங்காளிகள்",
        "கண் கண்ட தெய்வம்", "ஆடிப்பெருக்கு", "நல்ல தீர்ப்பு", "நினைவில் நின்றவள்", "ரத்தக்கண்ணீர்")

    var posterPopular = arrayOf(R.drawable.pop_poster_1, R.drawable.pop_poster_2, R.drawable.pop_poster_3, R.drawable.pop_poster_4, R.drawable.pop_poster_5,
        R.drawable.pop_poster_6, R.drawable.pop_poster_7, R.drawable.pop_poster_8, R.drawable.pop_poster_9, R.drawable.pop_poster_10)

    var lengthPopular = arrayOf("2h 47m", "3h 12m", "2h 33m", "2h 8m", "2h 15m",
        "2h 15m", "2h 35m", "2h 41m", "2h 41m", "2h 31m")

    var releasedPopular = arrayOf("1959", "1957", "1972", "1973", "1961",
        "1967", "1962", "1959", "1967", "1954")

    var watchLinkPopular = arrayOf("YmBGpyGJbS4", "LID_PO-NvBg", "0O4eV6ni_0I", "40brrZ88Gmw", "QjypMBgOoL8",
            "FqvSiD-rHB4", "d_MjyulFncI", "r3HbjvgcqYI", "JABQCkhPpcw", "F63Qhsl5010")

    companion object {
        val TYPE_MGR = "MGR"
        val TYPE_SIVAJI = "SIVAJI"
        val TYPE_POPULAR = "POPULAR"
    }
}
