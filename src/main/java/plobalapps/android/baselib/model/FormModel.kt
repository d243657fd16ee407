package plobalapps.android.baselib.model

/** One field of a form and the value typed into it. */
class FormModel(val name: String) {
    /**
     * Starts empty, never null.
     */
    var value = ""
}
