/*
 * Builds the coaster upload body. It adds the user's age, body weight and daily drinking target to
 * the base request's user, device and record list.
 */
package com.draneren.coaster.bean;

import com.ralnolio.common.util.IotLog;
import com.ralnolio.common.util.JsonUtils;
import com.ralnolio.library_http.bean.BaseRequest;

import java.util.List;

public class CoasterRequest extends BaseRequest<List<CoasterRecordBean>> {

    public static final String TAG = "CoasterRequest";

    public int age;

    public double weight;

    public int targetDrinkWater;

    public CoasterRequest(String uniqueId, String name, String deviceId, double weight, int age, int targetDrinkWater, List<CoasterRecordBean> data) {
        super(uniqueId, name, deviceId, data);
        this.age = age;
        this.weight = weight;
        this.targetDrinkWater = targetDrinkWater;
        // Logging runs inside the constructor after every field is set, so each request built is
        // written to the debug log once as JSON.
        IotLog.d(TAG, JsonUtils.toJson(this));
    }
}
