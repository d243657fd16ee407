/*
 * Wraps a GET of the given url, sent with JSON content-type, api-key and app-id headers, in an
 * Observable. The request, this handler and a new client with one-minute timeouts are passed to
 * GetSource. parseResponse returns its input unchanged.
 */
package ecommerce.plobalapps.shopify.network

import android.content.Context
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class GetRequestHandler(private val url: String, private val context: Context) {

    /*fetch response from request*/
    fun execute(): Observable<String> {

        /*Build the request object*/
        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()

        val request = Request.Builder()
            .url(url)
            .get()
            .addHeader("content-type", "application/json")
            .addHeader("api-key", "YOUR_API_KEY")
            .addHeader("app-id", "YOUR_APP_ID")
            .build()

        // The request goes to GetSource, which runs once per subscription.
        return Observable.create<String>(GetSource(this, client, request))
    }

    fun parseResponse(response: String): String {
        return response
    }


}
