// Stand-in for the Aliyun one-key login SDK's ResultCode (not served by any registry): the result
// codes OneKeyLoginActivity tells apart.
package com.mobile.auth.gatewayauth;

public class ResultCode {
    /** A login token was issued. */
    public static final String CODE_SUCCESS = "600000";
    /** The auth page was opened. */
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    /** The environment check passed: one-key login can be used. */
    public static final String CODE_ERROR_ENV_CHECK_SUCCESS = "600024";
    /** The user closed the auth page. */
    public static final String CODE_ERROR_USER_CANCEL = "700000";
}
