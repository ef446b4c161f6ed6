/*
 * Wraps each call the ring app makes to its server: a relative path field per endpoint, plus one
 * method per request that packs its arguments into a fresh HashMap under the server's field names.
 * The method hands that map, with the caller's callback, to an inherited RingApiClient helper.
 * Most methods use postForm, which joins serverUrl() and the path and posts through httpClient
 * with encryptHeader false; uploadPic uses uploadFile, getAppGame uses postRequest,
 * checkVersionUpgrade calls httpClient.post itself, and reportStatistic posts to trackerUrl()
 * through httpHelper. Request methods return void, so results reach callers only through the
 * callback.
 */
package ring.api;

import android.text.TextUtils;

import app.util.StringUtils;

import com.draneren.smart_ring.game.bean.PlayGameStatisticBean;

import net.ResultCallback;

import java.io.File;
import java.util.HashMap;

public class AppApi extends RingApiClient {
    //<editor-fold desc="fold">
    public String verifyCodePath = "/app/sms/verifyCode";
    public String loginPath = "/app/login";
    public String userInfoPath = "/app/appUser/userInfo";
    public String logoutPath = "/app/logout";
    public String addDevicePath = "/app/userDevice/add";
    public String deviceListPath = "/app/userDevice/v120/list";
    public String deleteDevicePath = "/app/userDevice/delete";
    public String appProtocolPath = "/app/appProtocol/getAppProtocol";
    public String cancelProtocolPath = "/app/appProtocol/userConfirmCancelAppProtocol";
    public String updateUserPath = "/app/appUser/updateUser";
    public String healthReportPath = "/app/userHealth/report";
    public String versionUpgradePath = "/app/version/versionUpgrade";

    public String weekHeartDataPath = "/app/index/weekHeartDataV130";
    public String lastSevenBloodPath = "/app/index/lastSevenBloodData";

    public String menuInfoPath = "/app/menu/v100/getMenuInfo";
    public String uploadPicPath = "/app/resources/uploadPic";
    public String presignedUrlPath = "/app/resources/getGeneratePresignedUrl";
    public String readHealthPath = "/app/userHealth/read";

    public String gameListPath = "/app/appGame/getAppGameList";

    public String getAppGamePath = "/app/index/getAppGame";

    public String mdListPath = "/app/mdlist/listByPage";
    public String logoffPath = "/app/logoff";
    public String tokenPath = "/app/token";
    public String h5MarsPath = "/h5Mars/do";
    public String addCoasterRecordPath = "/app/userCoasterRecord/add";
    public String addStepRecordPath = "/app/userStepRecord/add";
    public String addPlayGameStatisticPath = "/app/userPlayGameStatistic/add";
    public String lastPlayGameStatisticPath = "/app/userPlayGameStatistic/queryLastPlayGameStatistic";
    public String addBloodPressureRecordPath = "/app/userSphygmomanometerRecord/add";

    public String lastDrinkRecordPath = "/app/userCoasterRecord/queryLastDrinkRecord";
    public String reportHealthHomeDataPath = "/app/userHealth/reportHealthHomeData";

    public String internetInfoPath = "/app/ip/getInternetInformation";

    public String caloriesDetailPath = "/app/healthRecord/caloriesDetail";
    public String currentStepInfoPath = "/app/userStepRecord/queryCurrentStepInfo";
    public String setDrinkWaterTargetPath = "/app/userCoasterRecord/setDrinkWaterTarget";

    public String drinkDataAnalysisPath = "/app/userCoasterRecord/dataAnalysis";

    public String setStepTargetPath = "/app/userStepRecord/setStepTarget";

    public String temperatureDiffDetailPath = "/app/healthRecord/temperatureDiffDetail";
    public String hrvDetailPath = "/app/healthRecord/hrvDetail";
    public String sleepDetailPath = "/app/healthRecord/sleepDetail";
    public String bpDetailPath = "/app/healthRecord/bpDetail";

    public String wxLoginPath = "/app/wxLogin";
    public String wechatUnbindPath = "/app/wechat/unbind";
    public String mailVerifyCodePath = "/app/mail/verifyCode";

    public String groupListPath = "/app/dataSharing/getGroupList";
    public String beingFollowedListPath = "/app/dataSharing/getBeingFollowedList";
    public final String getByUserIdPath = "/app/dataSharing/getByUserId";

    public final String receiveOthersPath = "/app/dataSharing/receiveOthers";
    public final String genShareQRCodePath = "/app/dataSharing/genShareQRCode";
    public final String updateSharingPath = "/app/dataSharing/update";

    public final String deleteSharingPath = "/app/dataSharing/delete";
    //</editor-fold>
    public static volatile AppApi instance;

    /**
     * Construction runs RingApiClient's instance initializer, which calls
     * ApiClient.requireInstance() and SimpleApiClient.requireInstance(). Whatever those calls need
     * must be in place before the first getInstance call.
     */
    public AppApi() {
    }

    /**
     * Creates the shared instance lazily with double-checked locking. The volatile field lets the
     * unlocked first check see a fully built object, and the second check inside the lock stops
     * two threads that both saw null from each building one.
     */
    public static AppApi getInstance() {
        if (instance == null) {
            synchronized (AppApi.class) {
                if (instance == null) {
                    instance = new AppApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取邮箱验证码
     *
     * @param email    邮箱
     * @param callback 回调
     */
    public void sendEmailCode(String email, int type, ResultCallback<String> callback) {
        // Nothing here checks email or type before posting; both go into the map exactly as
        // passed.
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("type", type);
        postForm(mailVerifyCodePath, params, callback);
    }

    /**
     * 查询md列表
     *
     * @param callback 回调对象
     */
    public void queryMdList(String md, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The md argument is sent under the key "type", not under its own name.
        params.put("type", md);
        postForm(mdListPath, params, callback);
    }

    public void getGroupList(ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        postForm(groupListPath, params, callback);
    }

    public void getSharedByUserId(long receiverUserId, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Although the parameter is named receiverUserId, its value is sent as "shareUserId".
        params.put("shareUserId", receiverUserId);
        postForm(getByUserIdPath, params, callback);
    }

    /**
     * 获取血压计记录
     *
     * @param callback 回调
     */
    public void getRandomSphygmomanometer(ResultCallback<String> callback) {
        // Uses a literal path rather than a path field, so reassigning any path field does not
        // affect this call.
        postForm("/app/userSphygmomanometerRecord/getRandomSphygmomanometer", new HashMap<>(), callback);
    }

    public void genShareQRCode(ResultCallback<String> callback) {
        postForm(genShareQRCodePath, new HashMap<>(), callback);
    }


    /**
     * 睡眠详情
     *
     * @param day
     * @param callback
     */
    public void querySleepDetail(String day, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Like queryCurrentStepInfo, queryTemperatureDiff, queryCaloriesDetail and queryHrvDetail,
        // this sends the day string exactly as given under "day". No format check happens before
        // posting.
        params.put("day", day);
        postForm(sleepDetailPath, params, callback);
    }

    public void queryCurrentStepInfo(String day, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("day", day);
        postForm(currentStepInfoPath, params, callback);
    }


    public void queryTemperatureDiff(String day, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("day", day);
        postForm(temperatureDiffDetailPath, params, callback);
    }

    /**
     * 获取用户信息
     *
     * @param callback
     */
    public void getUserInfo(ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        postForm(userInfoPath, params, callback);
    }


    /**
     * 查询周心率数据
     *
     * @param callback
     */
    public void queryWeekHeartData(Long userId, String startDay, String endDay, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // userId is a boxed Long, so a null value is stored as a null map entry instead of failing
        // here; queryLastSevenBlood and queryBpDetail behave the same way.
        params.put("userId", userId); //userId
        params.put("startDay", startDay);
        params.put("endDay", endDay);
        postForm(weekHeartDataPath, params, callback);
    }


    /**
     * 获取上次饮水记录
     *
     * @param callback
     */
    public void queryLastDrinkRecord(String flag, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The flag argument is sent under the key "day".
        params.put("day", flag);
        postForm(lastDrinkRecordPath, params, callback);
    }

    /**
     * 获取上次游戏统计
     *
     * @param callback
     */
    public void queryLastPlayGameStatistic(ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        postForm(lastPlayGameStatisticPath, params, callback);
    }


    /**
     * 刷新Token
     *
     * @param callback
     */
    public void refreshToken(String token, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        postForm(tokenPath, params, callback);
    }

    /**
     * 上报首页健康数据
     *
     * @param callback
     */
    public void reportHealthHomeData( String hrsStatus
            ,double qbcApp
            ,long   sleepDuration
            ,String bpStatus
            ,Double temperatureDiff
            ,String recordTime, ResultCallback<String> callback) {
        // qbcApp and sleepDuration are primitives autoboxed into the map, so they always carry a
        // number. temperatureDiff is a boxed Double and can go in as null.
        HashMap<String, Object> params = new HashMap<>();
        params.put("hrsStatus", hrsStatus);
        params.put("qbcApp", qbcApp);
        params.put("sleepDuration", sleepDuration);
        params.put("bpStatus", bpStatus);
        params.put("temperatureDiff", temperatureDiff);
        params.put("recordTime", recordTime);
        postForm(reportHealthHomeDataPath, params, callback);
    }

    public void setDrinkWaterTarget(int suggestedDrinkingWaterVolume, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The volume is posted as given, with no range check, so zero or negative values are sent
        // as well.
        params.put("suggestedDrinkingWaterVolume", suggestedDrinkingWaterVolume);
        postForm(setDrinkWaterTargetPath, params, callback);
    }

    public void updateSharingRemark(boolean userSide, long receiverUserId, String nickName, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // userSide chooses which side of the sharing link the id names: true sends it as
        // "receiverUserId", false as "shareUserId". deleteSharing maps its flag the other way
        // round.
        params.put(userSide ? "receiverUserId" : "shareUserId", receiverUserId);
        params.put("remarkName", nickName);

        postForm(updateSharingPath, params, callback);
    }


    public void setStepTarget(int stepTarget, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("stepTarget", stepTarget);
        postForm(setStepTargetPath, params, callback);
    }

    /**
     * 注销账号
     *
     * @param callback 回调
     */
    public void logoff(String reason, String otherText, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // reason goes out as "cancelReason" and otherText as "cancelRemark", even when either is
        // null or empty.
        params.put("cancelReason", reason);
        params.put("cancelRemark", otherText);
        postForm(logoffPath, params, callback);
    }


    /**
     * 修改用户信息
     *
     * @param gender         性别
     * @param birthDateStr   yyyy-MM-dd
     * @param height
     * @param weight
     * @param nickname
     * @param bloodPressure
     * @param callback       回调
     */
    public void updateUserInfo( int gender,String birthDateStr,int height,int weight,String portraitUrlPath,String nickname,int bloodPressure, ResultCallback<String> callback) {
        // Builds a partial update: each field is added only when it carries a value, meaning a
        // string that passes the isNullOrEmpty check or a number above zero. So 0 or an empty
        // string leaves that key out of the request.
        HashMap<String, Object> params = new HashMap<>();
        if (!StringUtils.isNullOrEmpty(birthDateStr)) {
            params.put("birthDate", birthDateStr);
        }
        if (gender > 0) {
            params.put("gender", gender);
        }
        if(height>0){
            params.put("height",height);
        }
        if (weight>0){
            params.put("weight",weight);
        }
        if (!StringUtils.isNullOrEmpty(portraitUrlPath)) {
            params.put("portraitUrl", portraitUrlPath);
        }
        if (!StringUtils.isNullOrEmpty(nickname)) {
            params.put("nickName", nickname);
        }
        // Because 0 already means "leave out", -1 is how a status of 0 gets sent. For example, -1
        // posts bloodPressureStatus 0 and 2 posts 2, while 0 or another negative such as -5 omits
        // the key.
        if (bloodPressure > 0||bloodPressure==-1){
            params.put("bloodPressureStatus", bloodPressure==-1 ? 0 : bloodPressure);
        }
        postForm(updateUserPath, params, callback);
    }

    /* *
     * 统计
     * */
    public void reportStatistic(String userId, String channel_number, String client_system, String model, String statistical_type, String version_number, String xpath, String click_node_name, String mars_data_sign_3, ResultCallback callback) {
        // Unlike the other calls, this posts through httpHelper to trackerUrl() + h5MarsPath
        // rather than to serverUrl(), with false as the last argument, and takes a raw
        // ResultCallback.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("channel_number", channel_number);
        params.put("channel_number", channel_number);
        params.put("client_system", client_system);
        // Both "domain" and "url" carry serverUrl(), the service base, not the tracker host this
        // request is sent to.
        params.put("domain", serverUrl());
        params.put("model", model);
        // "platform" and "platform_type" are fixed strings, whatever arguments the caller passes.
        params.put("platform", "i37APP");
        params.put("platform_type", "APP");
        params.put("statistical_type", statistical_type);
        // TextUtils.isEmpty is true for both null and "", so either becomes the placeholder "v";
        // any other version string is sent unchanged.
        params.put("version_number", TextUtils.isEmpty(version_number) ? "v" : version_number
        );
        params.put("xpath", xpath);
        params.put("click_node_name", click_node_name);
        params.put("url", serverUrl());
        params.put("mars_data_sign_3", mars_data_sign_3);
        httpHelper.post(trackerUrl() + h5MarsPath, params, callback, false);
    }


    public void addCoasterRecord(String mac, Object data, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceMac", mac);
        // As in uploadHealthReport, addStepRecord and addPlayGameStatistic, healthData holds the
        // caller's object unchanged. Turning it into request data is left to httpClient.post.
        params.put("healthData", data);
        postForm(addCoasterRecordPath, params, callback);
    }

    public void addPlayGameStatistic(PlayGameStatisticBean playGameStatisticBean, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("healthData", playGameStatisticBean);
        postForm(addPlayGameStatisticPath, params, callback);
    }

    public void uploadHealthReport(String mac, Object data, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceMac", mac);
        params.put("healthData", data);
        // Uses the same keys as addCoasterRecord; only the path differs.
        postForm(healthReportPath, params, callback);
    }

    public void uploadPic(File file, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The file is attached under the field name "file" with an empty parameter map. uploadFile
        // joins uploadPicPath to serverUrl() and passes both to httpClient.upload.
        uploadFile(uploadPicPath, params, callback, "file", file);
    }

    public void addStepRecord(Object  object, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("healthData", object);
        postForm(addStepRecordPath, params, callback);
    }


    /*
     * 勾选,取消顯示應用條款
     * @param confirmType 勾选：1；不勾选：2
     * @param userId 用戶ID
     * @param appProtocolId 表id
     *
     * @param callback
     * */
    public void cancelAppProtocol(int confirmType, String userId, int appProtocolId, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // confirmType is sent under the key "type".
        params.put("type", confirmType);
        params.put("userId", userId);
        params.put("appProtocolId", appProtocolId);
        postForm(cancelProtocolPath, params, callback);
    }

    public void sendVerifyCode(String mobile, int type, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        postForm(verifyCodePath, params, callback);
    }


    /**
     * 添加设备
     *
     * @param deviceType 设备类型
     * @param deviceMac  mac地址
     * @param deviceName 设备名称
     * @param callback   回调
     */
    public void addDevice(int deviceType, String deviceMac, String deviceName, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceType", deviceType);
        params.put("deviceMac", deviceMac);
        params.put("deviceName", deviceName);
        postForm(addDevicePath, params, callback);
    }

    public void receiveSharing(long id, String name, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // id identifies the sharer and goes out as "shareUserId". name goes out as "remarkName",
        // the same key updateSharingRemark uses for its nickname.
        params.put("shareUserId", id);
        params.put("remarkName", name);
        postForm(receiveOthersPath, params, callback);
    }


    /* *
     * 血压值记录
     * */
    public void addBloodPressureRecord(String deviceMac, String deviceId, String deviceName, int systolicPressure, int diastolicPressure, int pulses, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceMac", deviceMac);
        params.put("deviceId", deviceId);
        params.put("deviceName", deviceName);
        params.put("systolicPressure", systolicPressure);
        params.put("diastolicPressure", diastolicPressure);
        // The pulses argument is sent under the key "heartRate".
        params.put("heartRate", pulses);
        postForm(addBloodPressureRecordPath, params, callback);
    }

    /**
     * 登录
     *
     * @param loginType         登录类型
     * @param account
     * @param verifyCode        验证码
     * @param password          密码
     * @param verifyCodePassStr 通过验证得到的字符串
     * @param callback          回调
     */
    public void login(int loginType, String account, String verifyCode, String password, String verifyCodePassStr, ResultCallback<String> callback) {
        // Only type and account are always sent. code, accessToken and openId are added only when
        // their argument is non-empty, so a call can carry any combination of them.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", loginType);
        params.put("account", account);
        if (!StringUtils.isNullOrEmpty(verifyCode)) {
            params.put("code", verifyCode);
        }
        if (!StringUtils.isNullOrEmpty(password)) {
            // The password argument travels under the key "accessToken", and verifyCodePassStr
            // below travels as "openId".
            params.put("accessToken", password);
        }
        if (!StringUtils.isNullOrEmpty(verifyCodePassStr)) {
            params.put("openId", verifyCodePassStr);
        }
        postForm(loginPath, params, callback);
    }

    /**
     * @param appVersion 软件版本
     * @param callback   回调
     */
    public void checkVersionUpgrade(String appVersion, ResultCallback<String> callback) {
        // Does by hand what postForm does: it joins serverUrl() and the path and calls
        // httpClient.post with false. The difference is that the map is a raw HashMap, and
        // appPlatform is always the constant 2.
        HashMap params = new HashMap<>();
        params.put("appPlatform", 2);
        params.put("version", appVersion);
        httpClient.post(serverUrl() + versionUpgradePath, params, callback, false);
    }

    /**
     * 解绑微信
     */
    public void unbindWechat(ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        postForm(wechatUnbindPath, params, callback);
    }

    /**
     * 微信登录
     */
    public void wxLogin(String code, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        postForm(wxLoginPath, params, callback);
    }

    /**
     * 删除设备
     *
     * @param deviceId 要删除的id
     * @param callback 回调
     */
    public void deleteDevice(long deviceId, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The device id is sent under the plain key "id".
        params.put("id", deviceId);
        postForm(deleteDevicePath, params, callback);
    }

    public void deleteSharing(boolean me, long id, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // me set to true sends id as "shareUserId" and false sends it as "receiverUserId", the
        // reverse of updateSharingRemark's userSide flag.
        params.put(me ? "shareUserId" : "receiverUserId", id);
        postForm(deleteSharingPath, params, callback);
    }


    /**
     * 应用条款
     */
    public void getAppProtocol(int type, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        postForm(appProtocolPath, params, callback);
    }


    /**
     * 获取近七天血压数据
     *
     * @param callback
     */
    public void queryLastSevenBlood(Long userId, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        postForm(lastSevenBloodPath, params, callback);
    }

    public void queryBpDetail(Long userId, String day, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("day", day);
        postForm(bpDetailPath, params, callback);
    }


    public void queryCaloriesDetail(String day, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("day", day);
        postForm(caloriesDetailPath, params, callback);
    }

    public void queryBeingFollowed(ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        postForm(beingFollowedListPath, params, callback);
    }

    public void getDeviceList(ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        postForm(deviceListPath, params, callback);
    }

    /**
     * 饮水数据分析
     *
     * @param callback
     */
    public void queryDrinkAnalysis(String startDate, String endDate, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Both dates are posted as given; nothing here checks their format or that startDate comes
        // before endDate.
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        postForm(drinkDataAnalysisPath, params, callback);
    }

    /**
     * 查询游戏列表
     *
     * @param callback
     */
    public void queryGameList(int gameType, int pageNum, int pageSize, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // gameType, pageNum and pageSize are posted unchecked, so this method sets neither the
        // first page number nor any page-size limit.
        params.put("gameType", gameType);
        params.put("pageNum", pageNum); /*第几页*/
        params.put("pageSize", pageSize); /* 每页条数*/
        postForm(gameListPath, params, callback);
    }


    /**
     * 读取健康数据
     *
     * @param callback
     */
    public void readHealthData(ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        postForm(readHealthPath, params, callback);
    }

    public void queryHrvDetail(String day, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("day", day);
        postForm(hrvDetailPath, params, callback);
    }

    /**
     * @param callback
     */
    public void getAppGame(ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The only wrapper here that uses postRequest, which goes through httpClient.post with
        // encryptHeader false.
        postRequest(getAppGamePath, params, callback, false);
    }

    /**
     * 查询血压计记录
     *
     * @param callback 回调
     */
    public void queryLastSphygmomanometer(ResultCallback<String> callback) {
        // A literal path like getRandomSphygmomanometer's; it shares a prefix with
        // addBloodPressureRecordPath but does not read that field.
        postForm("/app/userSphygmomanometerRecord/queryLastSphygmomanometerRecord", new HashMap<>(), callback);
    }


    /**
     * 退出登录
     *
     * @param callback
     */
    public void logout(ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        postForm(logoutPath, params, callback);
    }
}
