/*
 * Generates a word-search grid and checks the player's lines against it. WordBoard lays each word
 * along a random straight or diagonal line, letting words cross only where their letters agree,
 * then fills the empty cells with random letters from ALPHABET. select turns a line between two
 * cells into a found word. BoardView draws the grid, tracks the start cell of a drag, and passes
 * the start and end cells to its callback.
 */
package com.obrario.app.wordsearch.features.gameplay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sign
import kotlin.random.Random

/** A square of letters, cell = row * size + column, hiding each word in a straight line. */
class WordBoard(val words: List<String>, val size: Int, random: Random = Random.Default) {
    /**
     * A zero char marks a cell that no word uses yet; init then fills those cells.
     */
    val letters = CharArray(size * size)
    val found = mutableSetOf<String>()
    val foundCells = mutableSetOf<Int>()

    init {
        for (word in words) {
            // Retries a random start and direction until the word fits; each step is -1, 0 or 1,
            // because nextInt's upper bound is exclusive.
            while (!place(word, random.nextInt(size), random.nextInt(size), random.nextInt(-1, 2), random.nextInt(-1, 2))) {
            }
        }
        for (i in letters.indices) if (letters[i] == '\u0000') letters[i] = ALPHABET.random(random)
    }

    private fun place(word: String, row: Int, column: Int, rowStep: Int, columnStep: Int): Boolean {
        // Both steps at zero would put every letter in one cell.
        if (rowStep == 0 && columnStep == 0) return false
        val cells = word.indices.map { Pair(row + rowStep * it, column + columnStep * it) }
        // Rejects a line that leaves the grid or meets a different letter; a cell that already
        // holds the same letter may be shared.
        if (cells.withIndex().any { (i, cell) ->
                cell.first !in 0 until size || cell.second !in 0 until size ||
                    letters[cell.first * size + cell.second].let { it != '\u0000' && it != word[i] }
            }) return false
        // Writes only after the whole line has passed the check, so a failed try leaves the grid
        // unchanged.
        cells.forEachIndexed { i, cell -> letters[cell.first * size + cell.second] = word[i] }
        return true
    }

    /** The unfound word that the straight line from one cell to another spells either way round, now found. */
    fun select(from: Int, to: Int): String? {
        // Row and column offsets between the two cells; for example, with size 6, from 0 to 21
        // gives 3 and 3.
        val rows = to / size - from / size
        val columns = to % size - from % size
        // Only rows, columns and exact diagonals pass; for example, 2 down and 1 across is
        // refused.
        if (rows != 0 && columns != 0 && abs(rows) != abs(columns)) return null
        // For example, with size 6, from 0 to 21 steps by 7 to give cells 0, 7, 14 and 21; equal
        // ends give a one-cell line.
        val cells = (0..max(abs(rows), abs(columns))).map { from + (rows.sign * size + columns.sign) * it }
        val text = String(cells.map { letters[it] }.toCharArray())
        // Either reading direction counts, and a word that is already found cannot be found again.
        val word = words.firstOrNull { it !in found && (it == text || it == text.reversed()) } ?: return null
        found += word
        foundCells += cells
        return word
    }

    companion object {
        const val ALPHABET = "ابتثجحخدذرزسشصضطظعغفقكلمنهوي"
    }
}

/** Draws the board; a drag from one cell to another selects that line. */
class BoardView(context: Context, val board: WordBoard, val onSelect: (Int, Int) -> Unit) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    /**
     * -1 means no drag is in progress.
     */
    private var start = -1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height follows the width, so the view is always square.
        val side = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(side, side)
    }

    override fun onDraw(canvas: Canvas) {
        // Cell side in pixels; for example, a width of 600 with size 6 gives 100.
        val cell = width / board.size.toFloat()
        paint.textSize = cell * 0.6f
        board.letters.forEachIndexed { i, letter ->
            val x = i % board.size * cell
            val y = i / board.size * cell
            // The found color takes precedence over the start highlight.
            paint.color = if (i in board.foundCells) Color.rgb(120, 200, 120) else if (i == start) Color.rgb(250, 210, 90) else Color.LTGRAY
            canvas.drawRect(x + 1, y + 1, x + cell - 1, y + cell - 1, paint)
            paint.color = Color.BLACK
            canvas.drawText(letter.toString(), x + cell / 2, y + cell * 0.7f, paint)
        }
    }

    private fun cellAt(event: MotionEvent): Int {
        val cell = width / board.size.toFloat()
        // Clamps the index so a touch past the edge maps to the edge cell.
        fun index(position: Float) = (position / cell).toInt().coerceIn(0, board.size - 1)
        // Row from y and column from x, matching the board's row * size + column indexing.
        return index(event.y) * board.size + index(event.x)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> start = cellAt(event)
            MotionEvent.ACTION_UP -> {
                onSelect(start, cellAt(event))
                start = -1
            }
        }
        // Redraws on every event, so the start highlight follows the drag state.
        invalidate()
        // Returning true keeps the rest of the gesture coming to this view, including ACTION_UP.
        return true
    }
}
