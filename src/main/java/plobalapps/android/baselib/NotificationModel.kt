package plobalapps.android.baselib

/** One notification; its id grows with the time it was sent. */
class NotificationModel(val id: Long, val title: String, val message: String)
