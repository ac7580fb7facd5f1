/*
 * Sets up the app at process start: it builds the dependency graph that activities read through
 * appComponent, then registers and schedules the daily job.
 */
package com.obrario.app.wordsearch

import android.app.Application
import com.evernote.android.job.JobManager
import com.obrario.app.wordsearch.di.component.AppComponent
import com.obrario.app.wordsearch.di.component.DaggerAppComponent
import com.obrario.app.wordsearch.di.modules.AppModule
import com.obrario.app.wordsearch.localNotification.JobExecutor

class WordSearchApp : Application() {
    /**
     * Set in onCreate before any activity is created; FullscreenActivity reads it through its
     * appComponent property.
     */
    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        // Any tag other than DAILY_COIN gets null, so JobExecutor is built only for that tag.
        JobManager.create(this).addJobCreator { tag -> if (tag == JobExecutor.DAILY_COIN) JobExecutor() else null }
        JobExecutor.scheduleNotificationJob()
    }
}
