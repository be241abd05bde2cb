package app.solver.engine

import cs.min2phase.Search

/** Hands a cube of six 3x3 faces (slot order of cube.Cube) on to min2phase. */
class CubeSolver {

    /** The facelet string in min2phase's URFDLB order, each sticker named by the face whose centre has its colour. */
    fun Cube(faces: Array<Array<IntArray>>): String {
        val centres = IntArray(6) { faces[it][1][1] }
        val sb = StringBuilder()
        // Faces are read in URFDLB_SLOTS order, so min2phase's U comes from slot 1; six 3x3 faces
        // give 54 letters.
        for (slot in URFDLB_SLOTS) for (row in faces[slot]) for (colour in row) {
            val face = centres.indexOf(colour)
            sb.append(if (face < 0 || centres.count { it == colour } > 1) '?' else cube.Cube.FACE_LETTERS[face])
        }
        return sb.toString()
    }

    /** Moves separated by single spaces, or null when the state cannot be solved. */
    fun solve(cube: String): String? {
        // Any unknown sticker fails at once, before the search tables are initialised.
        if ('?' in cube) return null
        Search.init()
        // Searches for at most 21 moves; a result starting with Error gives null.
        val result = Search().solution(cube, 21, 100000000, 0, 0)
        // Runs of spaces are folded, so splitting on one space yields the moves.
        return if (result.startsWith("Error")) null else result.trim().replace(Regex(" +"), " ")
    }

    companion object {
        val URFDLB_SLOTS = intArrayOf(1, 0, 2, 4, 3, 5)
    }
}
