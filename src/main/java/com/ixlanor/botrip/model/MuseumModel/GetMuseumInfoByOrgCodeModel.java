/*
 * Carries one museum's details as plain fields, and Android can move it between components by
 * flattening it into a Parcel. writeToParcel writes all 26 fields as ints and strings in a fixed
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two lists must always change together. Counters and ids are ints, while coordinates, times,
 * star and status travel as strings that callers must parse themselves.
 */
package com.ixlanor.botrip.model.MuseumModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 博物馆 (museum) info; passed in intents and bundles, so it is Parcelable.
 */
public class GetMuseumInfoByOrgCodeModel implements Parcelable {
    /**
     * Int fields start at 0 and string fields at null until a setter or the Parcel constructor
     * fills them. This field, like createTime, endTime, language, orgCode, province, startTime and
     * status, has no getter, so its value leaves the object only through writeToParcel.
     */
    private int categoryInfoId;
    private String city;
    private int collectNum;
    private int commentNum;
    private String cover;
    private String createTime;
    private int createUser;
    private String description;
    private String endTime;
    private String explain;
    private int id;
    private String ismainhall;
    private String language;
    /**
     * Coordinates are kept as strings, so any map or distance use has to parse them and handle
     * null or non-numeric text itself.
     */
    private String latitude;
    private String longitude;
    private String modifyTime;
    private String name;
    private String orgCode;
    private String orgCodeName;
    private int praiseNum;
    private String province;
    private String star;
    private String startTime;
    private String status;
    private String summary;
    private String thumbnail;

    /**
     * Used by code that builds the object field by field through the setters. Every field keeps
     * its default until it is set.
     */
    public GetMuseumInfoByOrgCodeModel() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read takes the next value
     * from the Parcel's current position, so the readInt and readString calls must match the
     * writes one for one. If city were read before categoryInfoId, the int's bytes would be
     * consumed as a string and every later field would shift.
     */
    protected GetMuseumInfoByOrgCodeModel(Parcel in) {
        categoryInfoId = in.readInt();
        // readString returns null when writeString was given null, so a null city survives the
        // round trip as null.
        city = in.readString();
        collectNum = in.readInt();
        commentNum = in.readInt();
        cover = in.readString();
        createTime = in.readString();
        createUser = in.readInt();
        description = in.readString();
        endTime = in.readString();
        explain = in.readString();
        id = in.readInt();
        ismainhall = in.readString();
        language = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        modifyTime = in.readString();
        name = in.readString();
        orgCode = in.readString();
        orgCodeName = in.readString();
        praiseNum = in.readInt();
        province = in.readString();
        star = in.readString();
        startTime = in.readString();
        status = in.readString();
        summary = in.readString();
        thumbnail = in.readString();
    }

    public void setCategoryInfoId(int categoryInfoId) {
        this.categoryInfoId = categoryInfoId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsmainhall() {
        return ismainhall;
    }

    public void setIsmainhall(String ismainhall) {
        this.ismainhall = ismainhall;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgCodeName() {
        return orgCodeName;
    }

    public void setOrgCodeName(String orgCodeName) {
        this.orgCodeName = orgCodeName;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors, which matches
        // the ints and strings written below.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // categoryInfoId goes first, matching the first readInt in the Parcel constructor.
        // Inserting a field anywhere here means inserting the matching read at the same position
        // there.
        dest.writeInt(categoryInfoId);
        dest.writeString(city);
        dest.writeInt(collectNum);
        dest.writeInt(commentNum);
        dest.writeString(cover);
        dest.writeString(createTime);
        dest.writeInt(createUser);
        dest.writeString(description);
        dest.writeString(endTime);
        dest.writeString(explain);
        dest.writeInt(id);
        dest.writeString(ismainhall);
        dest.writeString(language);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(modifyTime);
        dest.writeString(name);
        dest.writeString(orgCode);
        dest.writeString(orgCodeName);
        dest.writeInt(praiseNum);
        dest.writeString(province);
        dest.writeString(star);
        dest.writeString(startTime);
        dest.writeString(status);
        dest.writeString(summary);
        dest.writeString(thumbnail);
    }

    /**
     * Android finds this factory by the name CREATOR, and it must be public static final to be
     * used for unparcelling. createFromParcel simply delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<GetMuseumInfoByOrgCodeModel> CREATOR = new Creator<GetMuseumInfoByOrgCodeModel>() {
        @Override
        public GetMuseumInfoByOrgCodeModel createFromParcel(Parcel in) {
            return new GetMuseumInfoByOrgCodeModel(in);
        }

        @Override
        public GetMuseumInfoByOrgCodeModel[] newArray(int size) {
            // Returns an array of length size with every slot null; a size of 0 gives an empty
            // array.
            return new GetMuseumInfoByOrgCodeModel[size];
        }
    };
}
