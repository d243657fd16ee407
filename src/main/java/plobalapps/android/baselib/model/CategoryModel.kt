/*
 * Parcelable category tree: writeToParcel writes the four strings and then the subcategory list,
 * and CREATOR reads them back in that same order, passing itself to rebuild each nested category.
 */
package plobalapps.android.baselib.model

import android.os.Parcel
import android.os.Parcelable

/** A category of the shop; subCategories is null while they are not loaded. */
class CategoryModel(val category_id: String?, val category_name: String?, val parent_id: String?, val handle: String?,
                    val subCategories: ArrayList<CategoryModel>?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category_id)
        dest.writeString(category_name)
        dest.writeString(parent_id)
        dest.writeString(handle)
        // A null list is written as a -1 marker that createTypedArrayList reads back as null, so a
        // not-loaded list stays null after the trip.
        dest.writeTypedList(subCategories)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryModel> {
            override fun createFromParcel(source: Parcel) = CategoryModel(source.readString(), source.readString(), source.readString(),
                source.readString(), source.createTypedArrayList(this))

            override fun newArray(size: Int) = arrayOfNulls<CategoryModel>(size)
        }
    }
}
