package com.obvifen.dota.dravovo;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int app_icon = 2130837504;
    }

    public static final class id {
        public static final int mzw_product_list = 2131099650;
        public static final int mzw_test_logout = 2131099649;
        public static final int mzw_test_username = 2131099648;
    }

    public static final class layout {
        public static final int mzw_testpay = 2130903040;
    }

    public static final class raw {
        public static final int olsdk_core = 2130968576;
    }

    public static final class string {
        public static final int app_name = 2131034112;
        public static final int mzw_app_name = 2131034113;
        public static final int mzw_test_name = 2131034114;
    }
}
