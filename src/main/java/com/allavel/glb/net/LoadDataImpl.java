/*
 * Sends form-encoded POST requests and reports each outcome to an IHandlerState callback. Both
 * request methods first check connectivity through AppUtil. When offline, they show a toast and
 * report an error, except when the context is a Service, where nothing is shown and no callback
 * fires. When online, each builds an OkHttpUtils POST with the given map as parameters and the tag
 * as both the request tag and the log tag. It then passes the raw response string to onSuccess, or
 * an empty string to onError. The two methods differ only in endpoint, timeout, and when the
 * parameters are logged.
 */
package com.allavel.glb.net;

import android.app.Service;
import android.content.Context;
import android.widget.Toast;

import com.allavel.glb.utils.AppUtil;
import com.allavel.glb.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LoadDataImpl implements ILoadData {

    private Context mContext;
    /**
     * Receives the outcome of every request; it is set only by the constructor and is called
     * without a null check on the non-Service offline path and in both network callbacks.
     */
    private IHandlerState mHandlerState;

    public LoadDataImpl(Context mContext, IHandlerState handlerState) {
        this.mContext = mContext;
        this.mHandlerState = handlerState;
    }

    @Override
    public void loadData(final HashMap<String, String> stringHashMap, final String tag) {
        // Parameters are logged before the connectivity check here, so they reach the log even
        // when the request is never sent.
        printlnParams(stringHashMap, tag);
        boolean hasNet = AppUtil.checkNetWork(mContext);
        if (!hasNet) {
            //wifi 和 网络
            if (!(mContext instanceof Service)) {
                Toast.makeText(mContext, "没有网络连接", Toast.LENGTH_SHORT).show();
                mHandlerState.onError("");
            }
        } else {
            OkHttpUtils.post()
                    .url(HttpUrl.HOST)
                    .tag(tag)
                    .params(stringHashMap)
                    .build()
                    .connTimeOut(60000)
                    .readTimeOut(60000)
                    .writeTimeOut(60000)
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.Log.i(tag, e.getMessage());
                            // The exception detail is only logged; the handler gets an empty
                            // message, so callers learn that the request failed but not why.
                            mHandlerState.onError("");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.Log.i(tag, response);
                            mHandlerState.onSuccess(response);
                        }

                    });
        }
    }

    @Override
    public void loadRequestBill(final Map<String, String> stringHashMap, final String tag) {
        boolean hasNet = AppUtil.checkNetWork(mContext);
        if (!hasNet) {
            //wifi 和 网络
            if (!(mContext instanceof Service)) {
                Toast.makeText(mContext, "没有网络连接", Toast.LENGTH_SHORT).show();
                mHandlerState.onError("");
            }
        } else {
            // Unlike loadData, parameters are logged only after the network check passes.
            printlnParams(stringHashMap, tag);

            OkHttpUtils.post()
                    .url(HttpUrl.HOST_BILL)
                    .tag(tag)
                    .params(stringHashMap)
                    .build()
                    .connTimeOut(20000)
                    .readTimeOut(20000)
                    .writeTimeOut(20000)
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.Log.i(tag, e.getMessage());
                            mHandlerState.onError("");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.Log.i(tag, response);
                            mHandlerState.onSuccess(response);
                        }

                    });
        }
    }

    private void printlnParams(Map<String, String> stringHashMap, String tag) {
        // Logs nothing for a null or empty map. Only these six fixed keys are printed, in this
        // order; absent keys print as null and any other parameters are left out. For example, a
        // map holding only serCode and token yields serCode=<value>, token=***, and null for the
        // other four.
        if (stringHashMap != null && stringHashMap.entrySet() != null && stringHashMap.entrySet().size() != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("serCode=").append(stringHashMap.get("serCode")).append("----------");
            // the token is masked so it does not end up in the log
            sb.append("token=").append(stringHashMap.get("token") != null ? "***" : null).append("----------");
            sb.append("dataMsg=").append(stringHashMap.get("dataMsg")).append("----------");
            sb.append("userDevice=").append(stringHashMap.get("userDevice")).append("----------");
            sb.append("pageSize=").append(stringHashMap.get("pageSize")).append("----------");
            sb.append("pageNumber=").append(stringHashMap.get("pageNumber")).append("\r\n");
            LogUtil.Log.i(tag, sb.toString());
        }
    }

}
