package com.obrario.app.wordsearch.model

import org.chalup.microorm.annotations.Column

data class WordToBeGuess(
        @field:Column("SNO")
        val id: Int = 0,
        @field:Column("surat_ID")
        val surathId: Int = 0,
        @field:Column("ayat_number")
        val ayatNumber: Int = 0,
        @field:Column("arabic")
        val arabic: String = "",
        @field:Column("urdu")
        val urdu: String = "",
        @field:Column("english")
        val english: String = "",
        @field:Column("hindi")
        val hindi: String = "",
        @field:Column("WithoutAerab")
        val withoutAerab: String = "",
        @field:Column("wordLength")
        val wordLength: Int = 0
)
