/*
 * Three RxJava sources used by GetApiHandler. When subscribed, each runs one blocking OkHttp call
 * through bodyOf and emits a single value before completing. Any exception in subscribe skips
 * onNext and onComplete. This covers the network, a non-success status, JSON parsing or a null
 * check result.
 */
package ecommerce.plobalapps.shopify.handler

import ecommerce.plobalapps.shopify.network.bodyOf
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import plobalapps.android.baselib.NotificationModel
import plobalapps.android.baselib.model.ConfigModel

/** Emits checkResponse(body); an empty body, which it turns to null, is an error. */
class FetchResponseSource(private val handler: GetApiHandler, private val client: OkHttpClient, private val request: Request) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // A null from checkResponse becomes an IOException naming the URL, so the live/join call
        // in the network test gets no value and an error.
        emitter.onNext(handler.checkResponse(client.bodyOf(request)) ?: throw IOException("Empty response from " + request.url()))
        emitter.onComplete()
    }
}

/** Emits the notification count that the server answered. */
class FetchConfigSource(handler: GetApiHandler, private val client: OkHttpClient, private val request: Request) : ObservableOnSubscribe<ConfigModel> {
    override fun subscribe(emitter: ObservableEmitter<ConfigModel>) {
        // Reads only the count field; a body without it makes getInt throw before anything is
        // emitted.
        emitter.onNext(ConfigModel(JSONObject(client.bodyOf(request)).getInt("count")))
        emitter.onComplete()
    }
}

/**
 * Parses the notifications array into models in the order the server sends them, which the network
 * test expects to be newest first.
 */
class FetchNotificationsSource(handler: GetApiHandler, private val client: OkHttpClient, private val request: Request) : ObservableOnSubscribe<ArrayList<NotificationModel>> {
    override fun subscribe(emitter: ObservableEmitter<ArrayList<NotificationModel>>) {
        val items = JSONObject(client.bodyOf(request)).getJSONArray("notifications")
        val notifications = ArrayList<NotificationModel>()
        for (i in 0 until items.length()) {
            val item = items.getJSONObject(i)
            // Each item needs id, title and message; one missing field makes the getter throw and
            // the whole list is lost.
            notifications.add(NotificationModel(item.getLong("id"), item.getString("title"), item.getString("message")))
        }
        emitter.onNext(notifications)
        emitter.onComplete()
    }
}
