/*
 * Posts form parameters to HttpUrl.HOST through OkHttpUtils and hands each reply back on the
 * thread that owns the shared Handler. request and requestList wrap a caller listener in a
 * StringCallback that parses the raw reply with GsonUtils into a BaseResult or a
 * BaseResultListNoPage. Both route through baseRequest, which checks connectivity, sends the post
 * and reposts each outcome through the Handler. init must run before any request that reaches the
 * network, since that path posts through handler.
 */
package com.allavel.glb.net.auto;

import android.os.Handler;
import android.widget.Toast;

import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.allavel.glb.net.HttpUrl;
import com.allavel.glb.utils.AppUtil;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HttpHelper {

    public static final  String tag = HttpHelper.class.getSimpleName();
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that ran init, and every network outcome is delivered on that thread.
     */
    private static Handler handler ;

    private HttpHelper(){
        handler = new Handler();
    }

    public static void init(){
        handler = new Handler();
    }

    /**
     * onError takes no arguments, so callers cannot tell the offline short-circuit apart from a
     * failed post.
     */
    public interface OnHttpRquestListener<T>{
        void onSuccess(BaseResult<T> result);
        void onError();
    }

    public interface OnHttpRquestListListener<T,P>{
        void onSuccess(BaseResultListNoPage<T ,P> result);
        void onError();
    }

    public  static <T> void request(final HashMap<String , String > params,
                                            final Class<T> clazz,
                                            final OnHttpRquestListener<T> onHttpRquestListener){

        baseRequest(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onHttpRquestListener.onError();
            }

            @Override
            public void onResponse(String result, int id) {
            BaseResult<T> baseResult = GsonUtils.getBaseResult(result,clazz);
            onHttpRquestListener.onSuccess(baseResult);
            }
        });
    }

    public  static <T,P> void requestList(final HashMap<String , String > params,
                                   final Class<T> clazz,Class<P> clazz2,
                                   final OnHttpRquestListListener<T,P> onHttpRquestListListener){

        baseRequest(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onHttpRquestListListener.onError();
            }

            @Override
            public void onResponse(String result, int id) {
                // clazz and clazz2 supply the two type arguments T and P to
                // GsonUtils.getBaseListResult.
                BaseResultListNoPage<T,P> baseResult = GsonUtils.getBaseListResult(result,clazz,clazz2);
                onHttpRquestListListener.onSuccess(baseResult);
            }
        });
    }

    private static void baseRequest(HashMap<String , String > params , final StringCallback stringCallback ){
        printlnParams(params,tag);
        // When offline, a toast is shown and the caller's onError runs at once on the calling
        // thread, with a null call, a null exception and id 0; no request is sent.
        boolean hasNet = AppUtil.checkNetWork(CreditApplication.getInstance());
        if (!hasNet){
            Toast.makeText(CreditApplication.getInstance(),"请打开网络",Toast.LENGTH_SHORT).show();
            stringCallback.onError(null,null,0);
        }else {
            // Every request goes to the same HOST URL and carries this class's simple name as its
            // OkHttp tag.
            PostFormBuilder  postFormBuilder = OkHttpUtils.post().url(HttpUrl.HOST).tag(tag);
            // Connect, read and write timeouts are each 1000 * 60 ms, that is 60 seconds.
            postFormBuilder.params(params).build().connTimeOut(1000 * 60).readTimeOut(1000 * 60).writeTimeOut(1000 * 60).execute(new StringCallback() {
                @Override
                public void onError(final Call call, final Exception e, final int id) {
                    LogUtil.Log.i(tag ,e.getMessage());
                    // Reposting through handler delivers the outer callback on the handler's
                    // thread as a later message, whatever thread this inner callback ran on.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            stringCallback.onError(call,e,id);
                        }
                    });
                }
                @Override
                public void onResponse(final String result, final int id) {
                    LogUtil.Log.i(tag ,result);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            stringCallback.onResponse(result,id);
                        }
                    });

                }
            });
        }
    }


    private static void printlnParams(Map<String , String > params ,String tag){
        // Returns early for a null or empty map, so nothing is logged in that case.
        if (params == null || params.entrySet() == null || params.entrySet().size() == 0 ){
            return;
        }
        // Only the seven keys named below are logged, each printed as null when absent; any other
        // parameter in the map is left out.
        StringBuilder sb = new StringBuilder();
        sb.append("serCode=").append(params.get("serCode")).append("----------");
        // the token is masked so it never reaches the log
        sb.append("token=").append(params.get("token") != null ? "***" : null).append("----------");
        sb.append("dataMsg=").append(params.get("dataMsg")).append("----------");
        sb.append("userDevice=").append(params.get("userDevice")).append("----------");
        sb.append("erminalCode=").append(params.get("erminalCode")).append("----------");
        sb.append("pageSize=").append(params.get("pageSize")).append("----------");
        sb.append("pageNumber=").append(params.get("pageNumber")).append("\r\n");
        LogUtil.Log.i(tag ,sb.toString());
    }


}
