package plobalapps.android.baselib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A category of the shop; subCategories is null while they are not loaded.
 */
public class CategoryModel implements Parcelable {
    private final String category_id;
    private final String category_name;
    private final String parent_id;
    private final String handle;
    private final ArrayList<CategoryModel> subCategories;

    public CategoryModel(String category_id, String category_name, String parent_id, String handle, ArrayList<CategoryModel> subCategories) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.parent_id = parent_id;
        this.handle = handle;
        this.subCategories = subCategories;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getHandle() {
        return handle;
    }

    public ArrayList<CategoryModel> getSubCategories() {
        return subCategories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(parent_id);
        dest.writeString(handle);
        dest.writeTypedList(subCategories);
    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in.readString(), in.readString(), in.readString(), in.readString(), in.createTypedArrayList(CREATOR));
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
}
