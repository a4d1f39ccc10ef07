/*
 * Holds one delivery address: an optional Long id plus recipient name, phone, city, city code and
 * street strings. It can be passed between Android components as a Parcelable. The parcel
 * constructor reads the six fields in exactly the order writeToParcel writes them. CREATOR is the
 * entry point the framework uses to rebuild an instance from a parcel.
 */
package com.teltaria.secret.model.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址(数据库实体)
 */
public class ReceiveAddressModel implements Parcelable {
    /**
     * Boxed Long so the id can stay null until one is assigned.
     */
    private Long id;
    private String userName;
    private String userPhone;
    private String city;
    private String citycode;
    private String street;

    public ReceiveAddressModel() {
    }

    /**
     * Reads must match writeToParcel field for field; a new field has to go in at the same
     * position in both methods or later fields shift.
     */
    protected ReceiveAddressModel(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        userName = in.readString();
        userPhone = in.readString();
        city = in.readString();
        citycode = in.readString();
        street = in.readString();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong, because id may be null and writeValue records that.
        dest.writeValue(id);
        dest.writeString(userName);
        dest.writeString(userPhone);
        dest.writeString(city);
        dest.writeString(citycode);
        dest.writeString(street);
    }

    /**
     * The framework finds this public static field by the name CREATOR when unparceling.
     */
    public static final Creator<ReceiveAddressModel> CREATOR = new Creator<ReceiveAddressModel>() {
        @Override
        public ReceiveAddressModel createFromParcel(Parcel in) {
            return new ReceiveAddressModel(in);
        }

        @Override
        public ReceiveAddressModel[] newArray(int size) {
            return new ReceiveAddressModel[size];
        }
    };
}
