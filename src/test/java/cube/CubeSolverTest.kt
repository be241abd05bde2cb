/*
 * Checks CubeSolver on a valid and on impossible cubes. A scrambled Cube(3) is read in camera scan
 * order, converted by the view model's toCubeFaces and solved, and the returned moves must solve
 * it. Cubes with duplicated centres or a twisted corner must give null.
 */
package cube

import app.solver.engine.CubeSolver
import app.solver.ui.CameraInputViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import tracking.EventTracker

class CubeSolverTest {
    private val solver = CubeSolver()

    @Test
    fun scrambledCubeReadInScanOrderIsSolvedByTheReturnedMoves() {
        val cube = Cube(3).move("R U' F2 L D B' R2 U F' D2 L' B U2 R'")
        assertFalse(cube.isSolved())
        // Read the faces back in the camera's scan order, as the camera hands them to toCubeFaces.
        val faceMapping = intArrayOf(2, 0, 5, 3, 1, 4)
        // Scan slot i reads face faceMapping[i], with sticker index it giving row it/3 and column
        // it%3.
        val image = Array(6) { scan -> IntArray(9) { cube.faces[faceMapping[scan]][it / 3][it % 3] } }
        val faces = CameraInputViewModel(EventTracker()).toCubeFaces(image)

        val solution = solver.solve(solver.Cube(faces))!!

        assertTrue(Cube(3).Faces(faces).move(solution).isSolved())
        // Sanity check: a sequence followed by its inverse leaves Cube(3) solved.
        assertTrue(Cube(3).move("R U").move("U' R'").isSolved())
    }

    @Test
    fun impossibleStatesHaveNoSolution() {
        val sameCentres = Cube(3)
        // Two faces now have the same centre colour.
        sameCentres.faces[0][1][1] = sameCentres.faces[1][1][1]
        assertNull(solver.solve(solver.Cube(sameCentres.faces)))

        // Twist the U-R-F corner in place: U[2][2] -> R[0][0] -> F[0][2].
        val twisted = Cube(3).move("R U R' U'")
        val f = twisted.faces
        val u = f[1][2][2]
        f[1][2][2] = f[2][0][2]
        f[2][0][2] = f[0][0][0]
        f[0][0][0] = u
        // A single twisted corner cannot be reached by legal moves, so the solver returns null.
        assertNull(solver.solve(solver.Cube(f)))
    }
}
