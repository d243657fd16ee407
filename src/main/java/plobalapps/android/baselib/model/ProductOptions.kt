package plobalapps.android.baselib.model

/** One option of a product (such as Size) and its values. */
class ProductOptions(val name: String, val values: ArrayList<String>)
