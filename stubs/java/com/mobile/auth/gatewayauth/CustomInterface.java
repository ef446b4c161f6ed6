// Stand-in for the Aliyun one-key login SDK's CustomInterface (not served by any registry): the
// click callback of a view the app adds to the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
