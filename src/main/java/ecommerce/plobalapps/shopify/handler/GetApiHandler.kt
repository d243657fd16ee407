/*
 * Builds authenticated GET requests against the backend and wraps each one in an RxJava
 * Observable. The emitting work is done by a source object (FetchResponseSource, FetchConfigSource
 * or FetchNotificationsSource) that receives this handler, the client and the request. RxJava runs
 * a create source once per subscription. fetchResponse uses the URL given to the constructor.
 * fetchConfig and fetchNotifications build their URLs from BaseUrlProvider's base URL. Each call
 * creates its own OkHttpClient with one-minute timeouts and sends the same headers, except that
 * Code-Version differs.
 */
package ecommerce.plobalapps.shopify.handler

import android.content.Context
import android.text.TextUtils
import ecommerce.plobalapps.shopify.common.Utility
import io.reactivex.Observable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import plobalapps.android.baselib.NotificationModel
import plobalapps.android.baselib.helper.BaseUrlProvider
import plobalapps.android.baselib.helper.PreferenceHelper
import plobalapps.android.baselib.model.ConfigModel

class GetApiHandler(private var context: Context, private val url: String) {

    private val utility: Utility

    init {
        utility = Utility.getInstance(context)
    }

    fun fetchResponse(): Observable<String> {
        // A new client is built on every call, so no client is kept between requests.
        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()

        val request = Request.Builder()
            .url(url)
            .get()
            .addHeader("content-type", "application/json")
            .addHeader("Api-Key", "YOUR_API_KEY")
            .addHeader("App-Id", "YOUR_APP_ID")
            .addHeader("sdk", "true")
            .addHeader("Version-No", 1.toString())
            .addHeader("Platform", "ANDROID")
            .addHeader("Code-Version", "70")
            .build()

        // Building the request performs no network work. It is only handed to FetchResponseSource
        // along with this handler.
        return Observable.create<String>(FetchResponseSource(this, client, request))
    }

    /*Returns the response, or null when it is empty*/
    fun checkResponse(dataResponse: String): String? {
        var response: String? = null
        try {
            // TextUtils.isEmpty is true for null or zero length. So "" yields null, while a
            // whitespace-only string such as " " is returned unchanged.
            if (!TextUtils.isEmpty(dataResponse))
                response = dataResponse
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return response
    }

    //fetch config with the notification count
    fun fetchConfig(): Observable<ConfigModel> {
        /*Getting the url*/
        var url = BaseUrlProvider
            .getInstance(context)
            .getBaseUrl(context)
        // If the base URL is empty, the path is not appended. The URL then becomes only the
        // time_after fragment added below, for example "&time_after=123".
        if (!TextUtils.isEmpty(url))
            url = url + "notification?action=count"

        /*If user has previously opened the notification screen, the last visited notification id
        is passed as time_after, else the time of the first launch, if there is one.*/
        var id_string = ""
        // Both keys are read as longs from the preference file named by the package name, with -1
        // as the missing marker.
        val LAST_VISITED_NOTIFICATION_ID_KEY = "last_visited_notification_id"
        val FIRST_LAUNCH_TIME_KEY = "first_launch"

        val preferenceHelper = PreferenceHelper.getInstance()
        val lastNotificationId = preferenceHelper
            .getLong(context,
                context.packageName,
                LAST_VISITED_NOTIFICATION_ID_KEY,
                -1
            )

        // Example: a last id of 42 gives "<base>notification?action=count&time_after=42". If both
        // values are missing, id_string stays empty and the URL ends at "count".
        if (lastNotificationId == -1L) {
            // User has not opened the notification screen yet,
            // so fall back to the first launch time
            val installedTime =
                preferenceHelper.getLong(context,
                    context.packageName,
                    FIRST_LAUNCH_TIME_KEY,
                    -1)

            if (installedTime != -1L)
                // The leading "&" joins onto the "?action=count" query already in the URL.
                id_string = "$id_string&time_after=$installedTime"


        } else {
            // User has a valid last open notification id
            id_string = "$id_string&time_after=$lastNotificationId"

        }
        url = "$url$id_string"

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
            .addHeader("Api-Key", "YOUR_API_KEY")
            .addHeader("App-Id", "YOUR_APP_ID")
            .addHeader("sdk", "true")
            .addHeader("Version-No", 1.toString())
            .addHeader("Platform", "ANDROID")
            .addHeader("Code-Version", "17")
            .build()

        // As with fetchResponse, the config request is handed to FetchConfigSource rather than run
        // here.
        return Observable.create<ConfigModel>(FetchConfigSource(this, client, request))
    }

    fun fetchNotifications(scroll: String): Observable<ArrayList<NotificationModel>> {
        var notification_api_url = BaseUrlProvider
            .getInstance(context)
            .getBaseUrl(context)
        if (!TextUtils.isEmpty(notification_api_url)) {
            notification_api_url = notification_api_url + "notification"
        }
        // An empty scroll leaves "<base>notification" with no query. A scroll of "abc" gives
        // "<base>notification?scroll=abc".
        if (!TextUtils.isEmpty(scroll)) {
            notification_api_url = "$notification_api_url?scroll=$scroll"
        }

        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()
        val request = Request.Builder()
            .url(notification_api_url)
            .get()
            .addHeader("content-type", "application/json")
            .addHeader("Api-Key", "YOUR_API_KEY")
            .addHeader("App-Id", "YOUR_APP_ID")
            .addHeader("sdk", "true")
            .addHeader("Version-No", 1.toString())
            .addHeader("Platform", "ANDROID")
            .addHeader("Code-Version", "17")
            .build()

        // Handed to FetchNotificationsSource, which receives this handler, the client and the
        // request.
        return Observable.create<ArrayList<NotificationModel>>(FetchNotificationsSource(this, client, request))
    }

    companion object {
        private val TAG = "GetAPIHandler"
    }
}
