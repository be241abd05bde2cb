package app.camera

// Availability of the back camera, read by MainActivity from the camera service.
enum class CameraState { Available, InUse, NoCamera, Error }
