// Stand-in for the Play Games leaderboard client, which no registry here serves: it keeps the
// submitted scores, and a leaderboard's intent carries its score.
package com.google.android.gms.games

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task

class LeaderboardsClient {
    fun submitScore(leaderboardId: String, score: Long) {
        scores[leaderboardId] = score
    }

    fun getLeaderboardIntent(leaderboardId: String) =
        Task(Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("score", scores[leaderboardId]))

    private companion object {
        val scores = mutableMapOf<String, Long>()
    }
}

object Games {
    fun getLeaderboardsClient(activity: Activity, account: GoogleSignInAccount) = LeaderboardsClient()
}
