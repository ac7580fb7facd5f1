/*
 * Boots the app as a launcher would and prints which Application and screen came up; startup not
 * throwing is all it checks.
 */
package com.obrario.app.wordsearch

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The host: the manifest's Application, then its launcher activity. */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test if the manifest names no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        // setup runs create, start, postCreate, resume and visible, so the launcher screen's
        // startup work all runs here.
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        println("${app.javaClass.simpleName} started; the screen shown is ${activity.javaClass.simpleName}")
    }
}
