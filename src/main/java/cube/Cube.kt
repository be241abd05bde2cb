package cube

/**
 * One face order for the whole app: slot 0..5 = R, U, F, L, D, B (CameraInputViewModel.toCubeFaces maps the scan order
 * F, R, B, L, U, D onto it). Each face is row-major, seen from outside as in min2phase's facelet net: R, F, L, B with
 * U on top, U with B on top, D with F on top. The 54-digit state is face * 9 + row * 3 + col in this order.
 * Colour codes are palette indices (6 = empty); a face's colour is its centre sticker.
 */
class Cube(val size: Int) {
    /**
     * Each face starts filled with its own index, so a new cube is solved.
     */
    val faces: Array<Array<IntArray>> = Array(6) { f -> Array(size) { IntArray(size) { f } } }

    /**
     * Copies into the existing arrays; the argument needs 6 faces of at least size rows of size
     * values. Returns this for chaining.
     */
    fun Faces(faces: Array<Array<IntArray>>): Cube {
        for (f in 0 until 6) for (r in 0 until size) faces[f][r].copyInto(this.faces[f][r])
        return this
    }

    /** Applies moves such as "R U' F2" (outer-layer turns, clockwise seen from that face). */
    fun move(moves: String): Cube {
        // Repeated spaces give empty tokens, which are skipped.
        for (m in moves.split(' ').filter { it.isNotEmpty() }) {
            val face = FACE_LETTERS.indexOf(m[0])
            require(face >= 0) { "Unknown move $m" }
            // A prime is three clockwise quarter turns and "2" is two, so "R'" turns face 0 three
            // times.
            repeat(if (m.endsWith("2")) 2 else if (m.endsWith("'")) 3 else 1) { turn(face) }
        }
        return this
    }

    /**
     * Compares with each face's middle sticker; for an even size, index size / 2 is one of the
     * four middle ones.
     */
    fun isSolved(): Boolean = faces.all { f -> f.all { row -> row.all { it == f[size / 2][size / 2] } } }

    /** Centre of a sticker in doubled coordinates (x right, y up, z toward the front); the face plane is at +-size. */
    fun position(face: Int, row: Int, col: Int): IntArray {
        // Doubling keeps centres integral: size 3 gives a, b in -2, 0, 2 with the face plane at 3.
        val a = 2 * col - (size - 1)
        val b = 2 * row - (size - 1)
        val n = size
        return when (face) {
            0 -> intArrayOf(n, -b, -a)
            1 -> intArrayOf(a, n, b)
            2 -> intArrayOf(a, -b, n)
            3 -> intArrayOf(-n, -b, a)
            4 -> intArrayOf(a, -n, -b)
            else -> intArrayOf(-a, -b, -n)
        }
    }

    /** True when the sticker lies in the outer layer that turns with [face]. */
    fun inLayer(face: Int, pos: IntArray): Boolean = pos[AXIS[face]] * SIGN[face] >= size - 1

    private fun turn(face: Int) {
        val axis = AXIS[face]
        val sign = SIGN[face]
        // Snapshot first, because moved stickers overwrite slots that are still to be read.
        val old = Array(6) { f -> Array(size) { r -> faces[f][r].clone() } }
        for (f in 0 until 6) for (r in 0 until size) for (c in 0 until size) {
            val p = position(f, r, c)
            if (!inLayer(face, p)) continue
            // Clockwise seen from outside = -90 degrees about the outward normal.
            val q = p.clone()
            val u = (axis + 1) % 3
            val v = (axis + 2) % 3
            // For U, u is z and v is x: the front sticker at (0, 3, 2) goes to (-2, 3, 0), on the
            // left.
            q[u] = p[v] * sign
            q[v] = -p[u] * sign
            val (nf, nr, nc) = locate(q)
            faces[nf][nr][nc] = old[f][r][c]
        }
    }

    private fun locate(p: IntArray): Triple<Int, Int, Int> {
        // A sticker centre reaches +-size on one axis only, its own face, so only that face is
        // searched.
        for (f in 0 until 6) if (p[AXIS[f]] * SIGN[f] == size) {
            for (r in 0 until size) for (c in 0 until size) if (position(f, r, c).contentEquals(p)) return Triple(f, r, c)
        }
        error("No sticker at ${p.toList()}")
    }

    companion object {
        /**
         * A letter's index is its face slot; AXIS and SIGN give the outward normal, so L is -x.
         */
        const val FACE_LETTERS = "RUFLDB"
        val AXIS = intArrayOf(0, 1, 2, 0, 1, 2)
        val SIGN = intArrayOf(1, 1, 1, -1, -1, -1)
    }
}
