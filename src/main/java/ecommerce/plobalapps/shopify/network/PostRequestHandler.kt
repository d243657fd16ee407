/*
 * Sends the JSON payload as a POST body to url, wrapped in an Observable. PostSource is given this
 * handler, a new client with two-minute timeouts and the Request.Builder itself rather than a
 * built Request. parseResponse returns its input unchanged.
 */
package ecommerce.plobalapps.shopify.network

import android.content.Context
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class PostRequestHandler(private val context: Context, private var url: String, private var payload: JSONObject) {

    fun execute(): Observable<String> {
        val JSON = MediaType.parse("application/json; charset=utf-8")
        val builder = Request.Builder()
            .addHeader("content-type", "application/json")
            .addHeader("api-key", "YOUR_API_KEY")
            .addHeader("app-id", "YOUR_APP_ID")

        // The payload is serialized once, here in execute. Changes made to the JSONObject after
        // this call are not part of the body.
        val body = RequestBody.create(JSON, payload.toString())

        builder.url(url)
            .method("POST", body)

        val client = OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .build()

        // The unbuilt builder, already holding the headers, URL and POST body, is passed on to
        // PostSource.
        return Observable.create<String>(PostSource(this, client, builder))

    }


    fun parseResponse(response: String): String {
        return response
    }

}
