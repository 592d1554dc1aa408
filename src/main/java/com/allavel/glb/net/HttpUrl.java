package com.allavel.glb.net;

/**
 * 服务器地址。主机取自系统属性 glb.api（指向本机的接口服务），默认 http://localhost:8089
 */
public class HttpUrl {

    public static final String BASE = System.getProperty("glb.api", "http://localhost:8089");
    public static final String HOST = BASE + "/api";
    public static final String HOST_BILL = BASE + "/bill";
    public static final String HELP = BASE + "/web/help.html";
    public static final String GLURL = BASE + "/web/guide.html";
    public static final String SHARE_URL = BASE + "/web/share.html";
}
