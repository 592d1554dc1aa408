package com.allavel.glb.net;

public interface IHandlerState {

    void onSuccess(String response);

    void onError(String msg);
}
