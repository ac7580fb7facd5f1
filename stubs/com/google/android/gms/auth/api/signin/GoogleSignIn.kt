// Stand-in for Play Games sign-in, which no registry here serves: every sign-in gives the local player.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.Task

class GoogleSignInAccount

class GoogleSignInOptions {
    companion object {
        val DEFAULT_GAMES_SIGN_IN = GoogleSignInOptions()
    }
}

class GoogleSignInClient {
    val signInIntent = Intent("com.google.android.gms.auth.SIGN_IN")

    fun silentSignIn() = Task(GoogleSignInAccount())
}

object GoogleSignIn {
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient()

    fun getSignedInAccountFromIntent(data: Intent?) = Task(GoogleSignInAccount())
}
