/*
 * Posts a daily-coin notification when the job tagged DAILY_COIN runs, then schedules the same job
 * again for the next 08:00, so the notification repeats once a day. Something outside this class
 * must call scheduleNotificationJob once to start the chain. After that, each run schedules the
 * following one. Tapping the notification opens SplashActivity with the DAILY_COIN extra.
 */
package com.obrario.app.wordsearch.localNotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.obrario.app.wordsearch.R
import com.obrario.app.wordsearch.features.SplashActivity
import java.util.Calendar

class JobExecutor : Job() {
    var isUrdu: Boolean = false

    override fun onRunJob(params: Params): Result {

        // Any other tag does nothing and still reports SUCCESS.
        when (params.tag) {
            DAILY_COIN -> {
                // The splash adds the daily coins when it is opened with the extra "name".
                val intent = Intent(context, SplashActivity::class.java).putExtra("name", DAILY_COIN)
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Android keeps one channel per id, so creating it again on every run does not add
                // duplicates.
                manager.createNotificationChannel(NotificationChannel(DAILY_COIN, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
                // The fixed id 1 makes a new post replace yesterday's notification if it was never
                // dismissed.
                manager.notify(1, Notification.Builder(context, DAILY_COIN)
                        .setSmallIcon(R.drawable.logo)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(context.getString(R.string.daily_coin))
                        .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                        .setAutoCancel(true)
                        .build())
                // Without this call the chain stops after one notification.
                scheduleNotificationJob()
            }
            else -> {

            }
        }

        return Result.SUCCESS
    }

    companion object {
        val DAILY_COIN = "DAILY_COIN"

        // Schedules the job for 08:00, moving to the next day if that time has already passed today.
        fun scheduleNotificationJob() {

            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 8)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            val milliseconds = calendar.timeInMillis
            val currentMilliseconds = System.currentTimeMillis()

            // For example, at 09:30 today's 08:00 has already passed, so the difference is
            // negative and one day is added, giving a delta of about 22.5 hours. At 07:00 no day
            // is added and the delta is 1 hour.
            if (milliseconds - currentMilliseconds < 0) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            var delta = calendar.timeInMillis - currentMilliseconds

            Log.e("Time", "" + delta)
            try {
                // setUpdateCurrent(true) replaces any pending request with this tag, so repeated
                // calls do not stack. Scheduling errors are only printed and are not retried.
                JobRequest.Builder(DAILY_COIN)
                        .setExact(delta)
                        .setUpdateCurrent(true)
                        .build()
                        .schedule()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
