/*
 * Sets up the process-wide application object. MultiDex is installed while the base context is
 * attached. Then onCreate stores static references to the instance and its application context,
 * and initializes xUtils, the Umeng analytics and share platforms, the toast and screen helpers,
 * and JPush, in that order. Other code reaches the object through getInstance and getContext,
 * which return null until onCreate has run.
 */
package com.sobot.chat.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.sobot.chat.utilsTool.ScreenUtils;
import com.sobot.chat.utilsTool.ToastUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.xutils.x;

public class App extends Application {

    private static App instance;
    private static Context mContext;

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs here, before onCreate, so that classes kept in secondary dex files can be
        // loaded by the setup code that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        instance = this;
        x.Ext.init(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        //微信设置
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博设置
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        init();


        JPushInterface.setDebugMode(true);
        //极光初始化
        JPushInterface.init(this);
    }

    private void init() {

        // 系统Toast工具类
        ToastUtils.init(this);
        // 屏幕宽高工具类
        ScreenUtils.init(this);

    }

    public static Context getContext() {
        return mContext;
    }
}
