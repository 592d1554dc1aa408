package com.allavel.glb.bean;

public class BaseResult<T> {
    private String responseCode;
    private String responseDesc;
    private T result;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return "0000".equals(responseCode);
    }
}
