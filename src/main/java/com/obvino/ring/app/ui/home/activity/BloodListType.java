/*
 * Captures the type List<? extends BloodStatistcsInfo> so JsonResponse.getData can deserialize
 * response data into that list.
 */
package com.obvino.ring.app.ui.home.activity;

import com.google.gson.reflect.TypeToken;
import com.obvino.ring.app.mode.BloodStatistcsInfo;

import java.util.List;

public final class BloodListType extends TypeToken<List<? extends BloodStatistcsInfo>> {
}
