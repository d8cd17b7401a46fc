/*
 * Holds one collection category and makes it Parcelable so it can travel in a Bundle.
 * writeToParcel writes count, id, name, orgCode and resource in that order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.ixlanor.botrip.model.DianCangModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 典藏 category (one tab of a museum's collection); passed in fragment arguments.
 */
public class CategoryModel implements Parcelable {
    private int count;
    private int id;
    private String name;
    private String orgCode;
    private String resource;

    public CategoryModel() {
    }

    /**
     * The reads must match the write order exactly. Swapping two readString calls would put the
     * name into orgCode, and reading a string where an int was written misaligns every later
     * field.
     */
    protected CategoryModel(Parcel in) {
        count = in.readInt();
        id = in.readInt();
        name = in.readString();
        orgCode = in.readString();
        resource = in.readString();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(orgCode);
        dest.writeString(resource);
    }

    /**
     * CREATOR must be public static final with this exact name, since Android looks it up by
     * reflection when unparcelling.
     */
    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
}
