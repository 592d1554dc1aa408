package com.allavel.glb.utils;

import android.os.Handler;

import com.allavel.glb.base.CreditApplication;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：定位一次，结果（失败时城市为空）存入 CreditApplication 的 "BAI_DU_LOCATION"，
 * 再给传入的 Handler 发 what 为 1114112 的消息
 */
public class BaiduUtil implements BDLocationListener {

    private static final int MSG_LOCATION = 1114112;

    private Handler handler;
    private LocationClient client;

    public BaiduUtil() {
    }

    public BaiduUtil(Handler handler) {
        this.handler = handler;
    }

    public void init() {
        client = new LocationClient(CreditApplication.getInstance());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(this);
        client.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        client.stop();
        CreditApplication.getInstance().putValue("BAI_DU_LOCATION", location);
        if (handler != null) {
            handler.sendEmptyMessage(MSG_LOCATION);
        }
    }
}
