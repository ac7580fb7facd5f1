package com.obrario.app.wordsearch.localNotification

import android.util.Log
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import java.util.Calendar

class JobExecutor : Job() {
    var isUrdu: Boolean = false

    override fun onRunJob(params: Params): Result {

        when (params.tag) {
            DAILY_COIN -> {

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

            // If 08:00 today has already passed, the target moves one day ahead, so delta stays
            // positive; at 09:30 it becomes about 22.5 hours.
            if (milliseconds - currentMilliseconds < 0) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            val milliseconds2 = calendar.timeInMillis
            var delta = milliseconds2 - currentMilliseconds

            Log.e("Time", "" + delta)
            try {
                // setUpdateCurrent(true) replaces any pending DAILY_COIN request, so repeated
                // calls leave one scheduled run.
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
