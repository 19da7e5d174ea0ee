/*
 * Holds the strings, progress value and four flags that describe one download, exposed through the
 * Downloadable getters it overrides. AdConfig has no setters of its own, so its values come either
 * from the public no-arg constructor, which leaves every field at its Java default, or from the
 * nested Builder. Callers chain Builder setters, call build(), which hands the builder to the
 * private constructor that copies each field across, and then read values through the getters.
 * getUrl is the only getter with logic, falling back to the download URL.
 */
package com.ss.android.downloadad.ad.config;

import sdk.download.core.api.model.contract.Downloadable;

public class AdConfig implements Downloadable {

    private String url;
    private String title;
    private String appName;
    private String packageName;
    private String clickUrl;
    private String downloadUrl;
    private String modelId;
    private String extra;
    private String eventTag;
    private String logExtra;
    private String source;
    private String category;
    private String versionName;
    private String md5;
    private String appIcon;
    private String fileName;
    private String versionCode;
    private String appSize;
    private String deepLink;
    private String iconUrl;
    private String description;
    /**
     * Marked transient, so standard Java serialization skips it and a deserialized copy holds null
     * here.
     */
    private transient Object extraObject;
    /**
     * Stored exactly as given, with no range check, so negative or over-100 values pass through to
     * getProgress unchanged.
     */
    private int progress;
    /**
     * The four flags differ by construction path: the no-arg constructor leaves all of them false,
     * while the Builder starts the first three at true and notifyIndicator at false.
     */
    private boolean enableNotification;
    private boolean enableClick;
    private boolean enableBackground;
    private boolean notifyIndicator;
    private String extraJson;


    /**
     * Prefers url and falls back to downloadUrl only when url is null. For example, with url null
     * and downloadUrl "a.apk" it returns "a.apk"; with url "b.apk" it returns "b.apk" whatever
     * downloadUrl holds; with both null it returns null.
     */
    @Override
    public String getUrl() {
        return url != null ? url : downloadUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    @Override
    public String getAppIcon() {
        return appIcon;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the same object reference that was passed to the builder, not a copy, so changes
     * made through it are seen by every holder of that reference.
     */
    @Override
    public Object getExtraObject() {
        return extraObject;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public boolean isNotificationEnabled() {
        return enableNotification;
    }

    @Override
    public boolean isNotifyIndicator() {
        return notifyIndicator;
    }

    /**
     * Leaves every string and extraObject null, progress 0 and every flag false, unlike an
     * instance built from a fresh Builder.
     */
    public AdConfig() {
    }

    /**
     * Copies each builder field by assignment. Strings are immutable, so later setter calls on the
     * same builder do not reach an instance already built; only extraObject stays shared, because
     * its reference is copied.
     */
    private AdConfig(Builder builder) {
        title = builder.title;
        appName = builder.appName;
        packageName = builder.packageName;
        clickUrl = builder.clickUrl;
        downloadUrl = builder.downloadUrl;
        modelId = builder.modelId;
        extra = builder.extra;
        eventTag = builder.eventTag;
        logExtra = builder.logExtra;
        source = builder.source;
        category = builder.category;
        versionName = builder.versionName;
        md5 = builder.md5;
        appIcon = builder.appIcon;
        fileName = builder.fileName;
        versionCode = builder.versionCode;
        appSize = builder.appSize;
        deepLink = builder.deepLink;
        iconUrl = builder.iconUrl;
        description = builder.description;
        extraObject = builder.extraObject;
        progress = builder.progress;
        enableNotification = builder.enableNotification;
        enableClick = builder.enableClick;
        enableBackground = builder.enableBackground;
        notifyIndicator = builder.notifyIndicator;
        extraJson = builder.extraJson;
        url = builder.url;
    }

    /**
     * Collects values in mutable fields and returns itself from each setter so calls can be
     * chained. Any string never set stays null in the built AdConfig.
     */
    public static final class Builder {
        private String title;
        private String appName;
        private String packageName;
        private String clickUrl;
        private String downloadUrl;
        private String modelId;
        private String extra;
        private String eventTag;
        private String logExtra;
        private String source;
        private String category;
        private String versionName;
        private String md5;
        private String appIcon;
        private String fileName;
        private String versionCode;
        private String appSize;
        private String deepLink;
        private String iconUrl;
        private String description;
        private Object extraObject;
        private int progress;
        /**
         * These defaults are what distinguish a built instance from one made by the no-arg
         * constructor, where the same flags start false.
         */
        private boolean enableNotification = true;
        private boolean enableClick = true;
        private boolean enableBackground = true;
        private boolean notifyIndicator = false;
        private String extraJson;
        private String url;

        public Builder() {
        }

        /**
         * Each setter overwrites its field, so when a setter is called twice the last value wins;
         * no setter validates its input and each accepts null.
         */
        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setAppSize(String appSize) {
            this.appSize = appSize;
            return this;
        }

        public Builder setDeepLink(String deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setEventTag(String eventTag) {
            this.eventTag = eventTag;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setAppIcon(String appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public Builder setLogExtra(String logExtra) {
            this.logExtra = logExtra;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setModelId(String modelId) {
            this.modelId = modelId;
            return this;
        }

        /**
         * No bounds check here either; the value is carried to the built instance as is.
         */
        public Builder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        public Builder setNotifyIndicator(boolean notifyIndicator) {
            this.notifyIndicator = notifyIndicator;
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            this.enableBackground = enableBackground;
            return this;
        }

        public Builder setEnableClick(boolean enableClick) {
            this.enableClick = enableClick;
            return this;
        }

        public Builder setEnableNotification(boolean enableNotification) {
            this.enableNotification = enableNotification;
            return this;
        }

        /**
         * Each call creates a new AdConfig that captures the builder's current values, so one
         * builder can be reused: build, change a field, and build again to get a second instance
         * that differs only in that field.
         */
        public AdConfig build(){
            return new AdConfig(Builder.this);
        }
    }
}
