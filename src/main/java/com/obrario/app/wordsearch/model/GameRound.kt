/*
 * One played round's level, points and win flag, mapped to same-named columns by microorm
 * annotations.
 */
package com.obrario.app.wordsearch.model

import org.chalup.microorm.annotations.Column

/**
 * Defaults on every field also give a no-argument constructor.
 */
data class GameRound(
        @field:Column("level")
        var level: Int = 0,
        @field:Column("points")
        var points: Int = 0,
        @field:Column("won")
        var won: Boolean = false
)
