/*
 * Names the three coordinate axes, X, Y and Z, for rotations.
 */
package app.solver.cube

enum class RotationAxis { X, Y, Z }
