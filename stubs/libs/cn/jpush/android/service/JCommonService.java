/*
 * Stand-in for JPush's JCommonService (cn.jpush.android.service.JCommonService). Not the maker's
 * code: the app's JGService extends it with an empty body. A service that binds to nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
