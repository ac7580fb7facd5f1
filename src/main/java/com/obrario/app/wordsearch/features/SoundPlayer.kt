package com.obrario.app.wordsearch.features

import android.content.Context
import android.media.MediaPlayer
import com.obrario.app.wordsearch.features.settings.Preferences
import javax.inject.Inject

class SoundPlayer @Inject constructor(private val context: Context, private val preferences: Preferences) {
    /** Plays a raw sound once; a sound that can't be played is skipped. */
    fun play(sound: Int) {
        MediaPlayer.create(context, sound)?.run {
            setOnCompletionListener { release() }
            start()
        }
    }
}
