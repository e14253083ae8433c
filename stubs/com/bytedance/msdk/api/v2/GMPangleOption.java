// Stand-in for the GroMore (Pangle mediation) ad SDK, which no registry serves: no ad is ever
// available, so every load reports "no ad" (AdError 20001) on the main thread.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    private GMPangleOption() {
    }

    public static class Builder {
        public Builder setIsUseTextureView(boolean use) {
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption();
        }
    }
}
