// Plain stand-in for the YouTube Android Player API (never served by a registry): the activity a player view lives in.
package com.google.android.youtube.player

import android.app.Activity

open class YouTubeBaseActivity : Activity()
