package com.pellenix.tamiloldmovies

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start, not a test: does the host's part of starting the app under Robolectric. It launches
 * the activity that the manifest's MAIN/LAUNCHER filter names, lets the splash's 3 s pass, starts
 * what the splash started and prints the class in front, saving target/start-splash.png and
 * target/start-front.png. Plain `mvn -B test` leaves it out; the README gives its own command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name
        val splash = launch(launcher.setClassName(app, name))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        save(splash, "splash")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val front = launch(shadowOf(splash).nextStartedActivity)
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        println("In front: " + front.javaClass.name)
        save(front, "front")
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
