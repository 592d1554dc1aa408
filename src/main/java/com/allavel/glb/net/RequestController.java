/*
 * Bridges the HTTP layer to an Android Handler. It creates a LoadDataImpl with itself as the
 * callback, forwards loadData and loadRequestBill to it, and turns each outcome into a Message
 * whose arg1 carries the id given to the constructor. A response that Gson parses into the
 * configured Type is sent with what 1 and the parsed object in obj. A parse exception or a network
 * error sends what 2 with no obj.
 */
package com.allavel.glb.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.allavel.glb.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestController<T> implements IHandlerState {

    protected ILoadData mLoadData;
    protected Context context;
    private Handler handler;
    private Type type;
    /**
     * Copied into arg1 of every message, so one Handler can tell apart several controllers that
     * share it.
     */
    private int requestId;
    protected final int MSG_UI_LOAD_SUCCESS = 1;
    protected final int MSG_UI_LOAD_FAILE = 2;

    public RequestController(Context context, Type type, Handler handler, int id) {
        this.context = context;
        this.handler = handler;
        this.type = type;
        requestId = id;
        mLoadData = new LoadDataImpl(this.context, this);
    }

    @Override
    public void onSuccess(String response) {
        try {
            Message msg = Message.obtain();
            T bean = null;
            Gson gson = GsonUtils.getInstance().getGson();
            // The target Type comes from the constructor and is not checked against T, so obj
            // holds whatever Gson builds for that Type.
            bean = gson.fromJson(response, type);
            msg.obj = bean;
            msg.arg1 = requestId;
            msg.what = MSG_UI_LOAD_SUCCESS;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = MSG_UI_LOAD_FAILE;
            msg.arg1 = requestId;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }

    }

    @Override
    public void onError(String msg) {
        Message msg1 = Message.obtain();
        msg1.what = MSG_UI_LOAD_FAILE;
        msg1.arg1 = requestId;
        if (handler != null) {
            handler.sendMessage(msg1);
        }
    }

    public void loadData(HashMap<String, String> stringHashMap, String tag) {
        mLoadData.loadData(stringHashMap, tag);
    }

    public void loadRequestBill(Map<String, String> stringHashMap, String tag) {
        mLoadData.loadRequestBill(stringHashMap, tag);
    }

}
