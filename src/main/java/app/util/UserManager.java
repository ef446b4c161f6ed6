package app.util;

import com.obvino.ring.app.mode.UserInfo;

public class UserManager {
    public static UserManager instance;

    public SpHelper sp;

    /**
     * SpHelper.init must run first, because sp is captured once here and never refreshed.
     */
    public UserManager() {
        sp = SpHelper.getInstance();
    }

    public static UserManager getInstance(){
        if(instance == null){
            synchronized (UserManager.class){
                if(instance == null){
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户id
     */
    public long getUserId() {
        // Any failure gives 0, and isLogin counts 0 as logged in. The id is stored as a long
        // (putLong2), so it is read as one.
        try{
            long userId = sp.getLong("userId");
            return userId;
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * 获取登录用户信息
     */
    public UserInfo getUserInfo(){
        UserInfo userInfo = sp.getObject("user_info");
        return userInfo;
    }

    /**
     * 用户是否已经登录
     */
    public boolean isLogin(){
        // With no stored userId the value is -1, so any stored id of 0 or more counts as logged
        // in.
        return getUserId() > -1;
    }

}
