package ecommerce.plobalapps.shopify.network

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/** Runs the request and returns its body; no connection, or a status that is not a success, throws. */
fun OkHttpClient.bodyOf(request: Request): String = newCall(request).execute().use { response ->
    if (!response.isSuccessful) throw IOException("HTTP " + response.code() + " for " + request.url())
    // use closes the response even when this throws; string() reads the whole body into memory.
    response.body()!!.string()
}

/** Sends the GET when subscribed; emits the body through parseResponse. */
class GetSource(private val handler: GetRequestHandler, private val client: OkHttpClient, private val request: Request) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // A throw from bodyOf or parseResponse reaches the subscriber as onError.
        emitter.onNext(handler.parseResponse(client.bodyOf(request)))
        emitter.onComplete()
    }
}

/** Builds the POST and sends it when subscribed; emits the body through parseResponse. */
class PostSource(private val handler: PostRequestHandler, private val client: OkHttpClient, private val builder: Request.Builder) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // The request is built only now, once per subscription.
        emitter.onNext(handler.parseResponse(client.bodyOf(builder.build())))
        emitter.onComplete()
    }
}
