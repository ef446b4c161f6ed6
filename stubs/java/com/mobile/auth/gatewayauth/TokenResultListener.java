// Stand-in for the Aliyun one-key login SDK's TokenResultListener (not served by any registry).
// Both methods get a TokenRet as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
