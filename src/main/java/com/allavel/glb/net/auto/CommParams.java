/*
 * Collects the pieces of one request (a service code, optional paging values and a data payload)
 * through chained setters, then build passes them to HttpDataMsgUtil.getBasicRequestData to
 * produce the form parameter map.
 */
package com.allavel.glb.net.auto;

import android.text.TextUtils;

import com.allavel.glb.net.HttpDataMsgUtil;
import com.allavel.glb.utils.GsonUtils;

import java.util.HashMap;

/**
 * <p/>
 * 获取通用请求参数
 */
public class CommParams {

    /**
     * Values are stored as strings, so putDataMsg("id", 5) later serializes as {"id":"5"} rather
     * than {"id":5}.
     */
    private  HashMap<String , String > dataMsg = new HashMap<String , String >() ; // 参数集合
    /**
     * Set by either whole-payload overload; when non-empty, build uses it and ignores the dataMsg
     * map entirely.
     */
    private String dataMsgJson;
    private HashMap<String , String > postParams = new HashMap<String , String >() ; // 请求参数集合

    private String serCode;
    private String pageSize;
    private String pageNumber;
    private CommParams(){

    }

    /**
     * Returns a new builder on each call, so parameters never carry over between requests.
     */
    public static CommParams getInstance(){
        return new CommParams();
    }



    /**
     * A null value is skipped, so its key is absent from the payload rather than sent as null.
     */
    public CommParams putDataMsg(String key,Object value){
        if (value != null){
            dataMsg.put(key,value.toString());
        }
        return this;
    }

    public CommParams putDataMsg(Object obj){
        dataMsgJson = GsonUtils.getInstance().getGson().toJson(obj);
        return this;
    }


    /**
     * A String argument binds here rather than to the Object overload, so it is taken as
     * ready-made JSON instead of being serialized again as a quoted string.
     */
    public CommParams putDataMsg(String dataMsgJson){
        this.dataMsgJson = dataMsgJson;
        return this;
    }



    public CommParams putSerCode(String serCode){
        this.serCode = serCode;
        return this;
    }

    public CommParams putPageSize(int pageSize){
        this.pageSize = String.valueOf(pageSize);
        return this;
    }

    public CommParams putPageNumber(int pageNumber){
        this.pageNumber = String.valueOf(pageNumber);
        return this;
    }

    /**
     * If neither payload was set, dataMsgStr stays null; pageSize and pageNumber are also null
     * unless their setters ran.
     */
    public HashMap<String,String> build(){
        String dataMsgStr = null;
        if (!TextUtils.isEmpty(dataMsgJson)){
            dataMsgStr = dataMsgJson;
        }else if (!dataMsg.isEmpty()){
            dataMsgStr = GsonUtils.getInstance().getGson().toJson(dataMsg);
        }
        return HttpDataMsgUtil.getBasicRequestData(serCode,dataMsgStr,pageSize,pageNumber);

    }



}
