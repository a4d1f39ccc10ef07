/*
 * Holds Android update info under one nested field: an int version code, description text,
 * download URL and an int forced-update limit. All fields are read-only, and getAndroid returns
 * null if the payload had no such entry.
 */
package com.teltaria.secret.model.updade;

/**
 * 版本更新(version.json)
 */
public class UpdateModel {
    private UpdateInfoModel android;

    public UpdateInfoModel getAndroid() {
        return android;
    }

    public static class UpdateInfoModel {
        private int versionCode;
        private String versionDesc;
        private String downloadUrl;
        /**
         * Kept as a raw int; this class does not compare it with any installed version.
         */
        private int forceUpdateLimit;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getForceUpdateLimit() {
            return forceUpdateLimit;
        }
    }
}
