// Stand-in for the Aliyun one-key login SDK's click listener of the auth page (not served by any
// registry): the event code, the page's context and the event's details as JSON.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
