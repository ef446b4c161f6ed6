/*
 * Builds the pieces that a subclass hands to the phone-number auth SDK page: plain TextViews
 * placed with RelativeLayout rules and dp offsets, and the page size in dp for laying them out.
 * screenWidth and screenHeight stay 0 until applyScreenOrientation runs, so a subclass must call
 * it before reading them. The agree hint is the only view this class keeps: createAgreeTipView
 * stores it, and updatePrivacyTip shows or hides it later from the checkbox state. No view created
 * here gets a click listener; the subclass's configAuthPage puts the page together on authHelper.
 */
package app.login;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.obvino.ring.app.R;

import app.util.DensityUtils;

/**
 * Base of a one-key login page configuration: holds the host activity, the SDK helper and the
 * screen size in dp, and builds the custom views a page adds to the SDK's auth page.
 */
public abstract class BaseAuthController {
    /**
     * Every view, resource lookup and dp conversion here uses this activity as its context, and
     * applyScreenOrientation changes its requested orientation.
     */
    public final Activity activity;
    /**
     * Kept for subclasses; nothing in this base class calls it.
     */
    public final PhoneNumberAuthHelper authHelper;
    /**
     * Screen size in dp, for the page's orientation; set by applyScreenOrientation.
     */
    public int screenWidth;
    /**
     * Both sizes are whole dp truncated from pixels, so they can be up to 1 dp below the exact
     * size.
     */
    public int screenHeight;
    /**
     * The "please agree first" hint from createAgreeTipView; updatePrivacyTip shows or hides it.
     */
    public TextView agreeTipView;

    public BaseAuthController(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        this.authHelper = authHelper;
    }

    /**
     * Sets the click listener, the custom views and the UI config on authHelper.
     */
    public abstract void configAuthPage();

    /**
     * "Other sign-in methods" link, offsetDp below the top of the page.
     */
    public View createSwitchView(int offsetDp) {
        TextView switchView = new TextView(activity);
        // MATCH_PARENT width with CENTER_HORIZONTAL gravity centres the text across the whole page
        // instead of sizing the view to its text.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // No vertical rule is set, so the top margin is measured from the parent's top; offsetDp
        // 400 at density 3 becomes 1200 px.
        params.setMargins(0, DensityUtils.dp2px(activity, offsetDp), 0, 0);
        switchView.setLayoutParams(params);
        switchView.setText(R.string.one_key_switch_login);
        switchView.setTextColor(activity.getResources().getColor(R.color.color_666666));
        // setTextSize with one argument takes sp, so the text follows the user's font size
        // setting.
        switchView.setTextSize(14);
        switchView.setGravity(Gravity.CENTER_HORIZONTAL);
        return switchView;
    }

    /**
     * Hint under the privacy box, offsetDp from the top; hidden until updatePrivacyTip(false).
     */
    public View createAgreeTipView(int offsetDp) {
        TextView tipView = new TextView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtils.dp2px(activity, offsetDp), 0, 0);
        tipView.setLayoutParams(params);
        tipView.setText(R.string.read_agree_agreement);
        tipView.setTextColor(Color.RED);
        tipView.setTextSize(12);
        tipView.setGravity(Gravity.CENTER_HORIZONTAL);
        // GONE takes no space in the layout until updatePrivacyTip(false) makes the view VISIBLE.
        tipView.setVisibility(View.GONE);
        // Only the latest tip view is kept; a second call replaces the reference, and the earlier
        // view no longer responds to updatePrivacyTip.
        agreeTipView = tipView;
        return tipView;
    }

    /**
     * WeChat sign-in button, offsetDp above the bottom of the page.
     */
    public View createWxLoginView(int offsetDp) {
        TextView wxView = new TextView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With ALIGN_PARENT_BOTTOM, the bottom margin lifts the button offsetDp above the page's
        // bottom edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, DensityUtils.dp2px(activity, offsetDp));
        wxView.setLayoutParams(params);
        wxView.setText(R.string.one_key_wechat_login);
        wxView.setTextColor(activity.getResources().getColor(R.color.color_51D4C8));
        wxView.setTextSize(15);
        wxView.setGravity(Gravity.CENTER_HORIZONTAL);
        return wxView;
    }

    /**
     * Close button at the top of the page (the SDK's own back button is hidden).
     */
    public View createRootView() {
        TextView closeView = new TextView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(activity, 44), DensityUtils.dp2px(activity, 44));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Pinned to the top-right corner; no listener is attached here.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeView.setLayoutParams(params);
        closeView.setText("\u00d7");
        closeView.setTextColor(Color.BLACK);
        closeView.setTextSize(24);
        closeView.setGravity(Gravity.CENTER);
        return closeView;
    }

    /**
     * Sets the activity's orientation and takes the screen size in dp for it: a portrait page gets
     * the short side as width, a landscape page the long side.
     */
    public void applyScreenOrientation(int orientation) {
        // SCREEN_ORIENTATION_BEHIND works as a "keep current" value: nothing is set, and the
        // decision below uses what the activity already requested.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            orientation = activity.getRequestedOrientation();
        } else {
            activity.setRequestedOrientation(orientation);
        }
        // Right after setRequestedOrientation, the metrics can still describe the old rotation, so
        // the sides are sorted with min and max below instead of being taken as width and height.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Example: 1080 x 2340 px at density 2.75 truncates to 392 x 850 dp; a portrait page gets
        // width 392 and height 850, a landscape page 850 and 392.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        int heightDp = (int) (metrics.heightPixels / metrics.density);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        boolean landscape;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
            landscape = true;
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            landscape = false;
        } else {
            // Unspecified, sensor, user and other values fall back to the display's current
            // rotation, where 90 or 270 degrees counts as landscape.
            landscape = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        }
        screenWidth = landscape ? Math.max(widthDp, heightDp) : Math.min(widthDp, heightDp);
        screenHeight = landscape ? Math.min(widthDp, heightDp) : Math.max(widthDp, heightDp);
    }

    /**
     * Hides the "please agree first" hint once the box is ticked, shows it otherwise.
     */
    public void updatePrivacyTip(boolean checked) {
        // Null until createAgreeTipView has run, so an earlier call does nothing.
        if (agreeTipView != null) {
            agreeTipView.setVisibility(checked ? View.GONE : View.VISIBLE);
        }
    }
}
