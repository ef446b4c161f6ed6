// Stand-in for the Aliyun one-key login SDK's AuthRegisterViewConfig (not served by any registry):
// a view the app adds to the auth page, where it goes and what a click on it does.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    private final View view;
    private final int rootViewId;
    private final CustomInterface customInterface;

    private AuthRegisterViewConfig(Builder builder) {
        this.view = builder.view;
        this.rootViewId = builder.rootViewId;
        this.customInterface = builder.customInterface;
    }

    public static class Builder {
        private View view;
        private int rootViewId;
        private CustomInterface customInterface;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
