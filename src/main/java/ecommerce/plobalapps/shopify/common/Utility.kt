package ecommerce.plobalapps.shopify.common

import android.content.Context

/** Shared helper of the network handlers; they only obtain it. */
object Utility {
    /**
     * The context is not used; every call gives the same object.
     */
    fun getInstance(context: Context) = this
}
