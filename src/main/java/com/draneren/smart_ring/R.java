package com.draneren.smart_ring;

public final class R {
    private R() {

    }

    public static final class raw {
        public static final int ota_34 = 2131820546;

        private raw() {

        }
    }
}
