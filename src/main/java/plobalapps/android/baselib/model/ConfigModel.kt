package plobalapps.android.baselib.model

/** The app's configuration from the server: the count of new notifications. */
class ConfigModel(val count: Int)
