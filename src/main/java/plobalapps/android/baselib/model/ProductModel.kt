package plobalapps.android.baselib.model

import java.io.Serializable

/** A product, as screens hand it to each other. */
class ProductModel(val id: String, val title: String, val image: String) : Serializable
