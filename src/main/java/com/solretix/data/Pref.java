/*
 * Reads and writes login and user details in one private SharedPreferences file through a lazily
 * created singleton. Each getter returns an empty string, or false for the remember-me flag, when
 * nothing is stored. Each setter saves one key with commit(), which writes to storage before it
 * returns.
 */
package com.solretix.data;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {
    public static final String SESSION_ID = "session";
    /**
     * Unlike the other keys this one is private, so outside code reaches it only through
     * getLoginId and setLoginId.
     */
    private static final String LOGIN_ID = "login_id";
    public static final String PASSWORD = "password";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String REMEMBER_ME = "remember_me";
    public static final String USER_ID = "user";
    public static final String USER_NAME = "userName";
    public static final String USER_COMPANY = "userCompany";


    private SharedPreferences preferences;

    private Pref(Context c){
        preferences = c.getSharedPreferences("DiamondAppPreferences", Context.MODE_PRIVATE);
    }

    public static Pref mInstance;

    /**
     * The first Context passed creates the instance; later calls ignore their argument and return
     * that same object.
     */
    public static Pref getInstance(Context c){
        if (mInstance == null){
            mInstance = new Pref(c);
        }
        return mInstance;
    }

    public String getUserId(){
        return preferences.getString(USER_ID, "");
    }

    public String getLoginId() {
        return preferences.getString(LOGIN_ID, "");
    }

    public boolean getRememberMe(){
        return preferences.getBoolean(REMEMBER_ME, false);
    }

    public String getCustomerId(){
        return preferences.getString(CUSTOMER_ID, "");
    }

    public String getPassword(){
        return preferences.getString(PASSWORD, "");
    }

    public String getSessionId() {
        return preferences.getString(SESSION_ID, "");
    }

    public void setUserId(String uid){
        // commit() writes synchronously and reports success as a boolean, which these setters
        // discard; calling them on the main thread blocks it while the file is written.
        preferences.edit().putString(USER_ID, uid).commit();
    }

    public void setRememberMe(boolean rememberMe){
        preferences.edit().putBoolean(REMEMBER_ME, rememberMe).commit();
    }

    public void setLoginId(String login){
        preferences.edit().putString(LOGIN_ID, login).commit();
    }

    public void setPassword(String pwd){
        preferences.edit().putString(PASSWORD, pwd).commit();
    }
    public void setCustomerId(String cid){
        preferences.edit().putString(CUSTOMER_ID, cid).commit();
    }

    public void setSessionId(String session){
        preferences.edit().putString(SESSION_ID, session).commit();
    }
    public void setUserName(String name){
        preferences.edit().putString(USER_NAME, name).commit();
    }
    public String getUserName(){
        return preferences.getString(USER_NAME, "");
    }
    public void setUserCompany(String company){
        preferences.edit().putString(USER_COMPANY, company).commit();
    }
    public String getUserCompany(){
        return preferences.getString(USER_COMPANY, "");
    }
}
