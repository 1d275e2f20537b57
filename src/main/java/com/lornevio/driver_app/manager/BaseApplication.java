/*
 * Application subclass whose onCreate records the main thread's id and a Handler for it, and
 * stores itself as the static instance. It then starts the JPush and Baidu map SDKs and installs
 * CrashHandler as the default handler for uncaught exceptions. The static getters return null, or
 * -1 for the thread id, until onCreate has run.
 */
package com.lornevio.driver_app.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.lornevio.driver_app.util.PrefsUtils;

public class BaseApplication extends Application {

    private static Looper mainLooper;
    private static Handler mainHandler;
    private static Thread mainThread;
    private static int mainTid = -1;  //主线程id
    private  static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }


    public  static  int  getMainTid(){
        return mainTid;
    }

    public  static Handler getMainHandler(){
        return mainHandler;
    }


    @Override
    public void onCreate() {
        //存储主线程ID，当前线程和handler
        mainTid = android.os.Process.myTid();
        mainThread = Thread.currentThread();
        mainHandler = new Handler();
        mainLooper = getMainLooper();
        instance = this;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
       //判断登录状态是否为false,停止推送
        if(!PrefsUtils.getBoolean("login_state",false)){
            JPushInterface.stopPush(this);
        }
        //百度地图
        SDKInitializer.initialize(this);
        CrashHandler crashHandler=CrashHandler.getInstance();
        crashHandler.init();
    }

}
