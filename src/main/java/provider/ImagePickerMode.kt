package provider

/**
 * Where the image picker takes a picture from: the camera, the gallery, or either (the picker then
 * asks which).
 */
enum class ImagePickerMode {
    CAMERA,
    GALLERY,
    BOTH
}
