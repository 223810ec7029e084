/*
 * Keeps the signed-in user's details and the remember-me flag in a private SharedPreferences file
 * named DiamondAppPreferences, behind a lazily created singleton. Each getter reads one key and
 * returns "" (or false for remember-me) when it was never set; each setter writes one key with
 * commit(), which writes to storage before returning.
 */
package com.solretix.app.data;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {
    public static final String REMEMBER_ME = "remember_me";
    /**
     * Unlike the other key names, this one is private, so only the login id accessors here use it.
     */
    private static final String LOGIN_ID = "login_id";
    public static final String PASSWORD = "password";
    public static final String USER_ID = "user";
    public static final String USER_NAME = "userName";
    public static final String USER_COMPANY = "userCompany";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String SESSION_ID = "session";
    /**
     * Set on the first getInstance call and never cleared.
     */
    public static Pref mInstance;
    private SharedPreferences preferences;

    private Pref(Context context){
        preferences = context.getSharedPreferences("DiamondAppPreferences", Context.MODE_PRIVATE);
    }


    /**
     * Only the first call's Context opens the preferences; later calls return the existing
     * instance and ignore their argument.
     */
    public static Pref getInstance(Context context){
        if(mInstance == null){
            mInstance = new Pref(context);
        }
        return mInstance;
    }

    public String getUserId(){
        return preferences.getString(USER_ID, "");
    }

    public String getLoginId(){
        return preferences.getString(LOGIN_ID, "");
    }

    public  boolean getRememberMe(){
        return preferences.getBoolean(REMEMBER_ME, false);
    }

    public  String getCustomerId(){
        return preferences.getString(CUSTOMER_ID, "");
    }

    public String getPassword() {
        return preferences.getString(PASSWORD, "");
    }

    public String getSessionId() {
        return preferences.getString(SESSION_ID,"");
    }

    /**
     * commit() returns whether the write succeeded; every setter here drops that result.
     */
    public void setUserId(String user_id){
        preferences.edit().putString(USER_ID, user_id).commit();
    }

    public void setRememberMe(boolean rememberMe){
        preferences.edit().putBoolean(REMEMBER_ME, rememberMe).commit();
    }

    public void setLoginId(String login_id){
        preferences.edit().putString(LOGIN_ID,login_id).commit();
    }


    public void setPassword(String password){
        preferences.edit().putString(PASSWORD, password).commit();
    }



    public void setCustomerId(String customer_id){
        preferences.edit().putString(CUSTOMER_ID, customer_id).commit();
    }

    public void setSessionId(String sessionId){
        preferences.edit().putString(SESSION_ID,sessionId).commit();
    }

    public void setUserName(String userName){
        preferences.edit().putString(USER_NAME, userName).commit();
    }

    public String getUserName() {
        return preferences.getString(USER_NAME, "");
    }

    public void setUserCompany(String userCompany){
        preferences.edit().putString(USER_COMPANY, userCompany).commit();
    }

    public String getUserCompany() {
        return preferences.getString(USER_COMPANY, "");
    }
}
