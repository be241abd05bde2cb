/*
 * Navigation destinations with their base routes; buildRoute adds each argument as a path segment,
 * so solver with [a, b] gives solver/a/b.
 */
package screens

enum class Screen(val route: String) {
    Dashboard("dashboard"),
    ManualInput("manual_input"),
    CameraInput("camera_input"),
    Solver("solver"),
    Test("test");

    fun buildRoute(args: List<String>): String = route + args.joinToString("") { "/$it" }
}
