/*
 * Static session helpers: the user id and the cached UserInfo come from values stored through
 * SpHelper, and login state comes from UserManager. A further helper starts an activity with a
 * left-slide transition.
 */
package com.obvino.ring.app.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.SpHelper;
import app.util.UserManager;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.UserInfo;

public class UserSessionHelper {

    public static long getUserId() {
        return SpHelper.getInstance().getLong("userId");
    }

    public static UserInfo getUserInfo() {
        // The cast assumes that whatever was stored under this key is a UserInfo.
        return (UserInfo) SpHelper.getInstance().getObject("user_info");
    }

    public static boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    public static void startActivityWithAnim(AppCompatActivity activity, Class<? extends Activity> clz, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(activity, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity to apply to that transition.
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
