// Stand-in for the Aliyun one-key login SDK's TokenRet (not served by any registry): the result
// the TokenResultListener receives as JSON.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code = "";
    private String msg = "";
    private String token = "";

    /** Malformed or empty JSON gives null. */
    public static TokenRet fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = object.optString("code");
            ret.msg = object.optString("msg");
            ret.token = object.optString("token");
            return ret;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            object.put("token", token);
        } catch (JSONException e) {
            // put only fails for non-finite numbers
        }
        return object.toString();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }
}
