// Stand-in for the GDT (Tencent) ad SDK: com.qq.e.ads.cfg.VideoOption, how video ads play.
package com.qq.e.ads.cfg;

public class VideoOption {

    /**
     * Only the autoplay policy has a getter in this stub, so the other six settings are kept but
     * never read back, unlike the SDK's VideoOption, which also exposes them.
     */
    private final int autoPlayPolicy;
    private final boolean autoPlayMuted;
    private final boolean detailPageMuted;
    private final boolean needCoverImage;
    private final boolean needProgressBar;
    private final boolean enableDetailPage;
    private final boolean enableUserControl;

    private VideoOption(Builder builder) {
        this.autoPlayPolicy = builder.autoPlayPolicy;
        this.autoPlayMuted = builder.autoPlayMuted;
        this.detailPageMuted = builder.detailPageMuted;
        this.needCoverImage = builder.needCoverImage;
        this.needProgressBar = builder.needProgressBar;
        this.enableDetailPage = builder.enableDetailPage;
        this.enableUserControl = builder.enableUserControl;
    }

    /** 0: autoplay on Wi-Fi only, 1: always, 2: never. */
    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public static final class Builder {
        private int autoPlayPolicy;
        private boolean autoPlayMuted = true;
        private boolean detailPageMuted;
        private boolean needCoverImage = true;
        private boolean needProgressBar = true;
        private boolean enableDetailPage = true;
        private boolean enableUserControl;

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            this.autoPlayMuted = autoPlayMuted;
            return this;
        }

        public Builder setDetailPageMuted(boolean detailPageMuted) {
            this.detailPageMuted = detailPageMuted;
            return this;
        }

        public Builder setNeedCoverImage(boolean needCoverImage) {
            this.needCoverImage = needCoverImage;
            return this;
        }

        public Builder setNeedProgressBar(boolean needProgressBar) {
            this.needProgressBar = needProgressBar;
            return this;
        }

        public Builder setEnableDetailPage(boolean enableDetailPage) {
            this.enableDetailPage = enableDetailPage;
            return this;
        }

        public Builder setEnableUserControl(boolean enableUserControl) {
            this.enableUserControl = enableUserControl;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
