package com.allavel.glb.utils;

import android.widget.Toast;

import com.allavel.glb.base.CreditApplication;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(CreditApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
