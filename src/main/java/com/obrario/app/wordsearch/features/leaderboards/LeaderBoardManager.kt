/*
 * Signs the player in to Play Games for one activity and submits to, or shows, the single
 * leaderboard named by LEADERBOARD_ID. The nullable account is the state all methods share:
 * signInSilently and a returned interactive sign-in fill it, submitScore needs it, and
 * showLeaderboard without it starts the interactive sign-in. The host activity must pass its
 * results to onActivityResult for that sign-in to take effect.
 */
package com.obrario.app.wordsearch.features.leaderboards

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.games.Games

class LeaderBoardManager(val activity: Activity) {
    private val signInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
    private var account: GoogleSignInAccount? = null

    fun signInSilently() {
        signInClient.silentSignIn().addOnSuccessListener { account = it }
    }

    fun submitScore(score: Int) {
        // Before any sign-in has succeeded, the score is dropped, not queued.
        account?.let { Games.getLeaderboardsClient(activity, it).submitScore(LEADERBOARD_ID, score.toLong()) }
    }

    /** Signs in first where needed; onActivityResult then shows the leaderboard. */
    fun showLeaderboard() {
        val signedIn = account ?: return activity.startActivityForResult(signInClient.signInIntent, RC_SIGN_IN)
        Games.getLeaderboardsClient(activity, signedIn).getLeaderboardIntent(LEADERBOARD_ID)
            .addOnSuccessListener { activity.startActivityForResult(it, RC_LEADERBOARD) }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only sign-in results are handled; the RC_LEADERBOARD result from a closed board is
        // ignored.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener {
                account = it
                showLeaderboard()
            }
        }
    }

    companion object {
        const val RC_SIGN_IN = 9001
        const val RC_LEADERBOARD = 9002
        const val LEADERBOARD_ID = "leaderboard_points"
    }
}
