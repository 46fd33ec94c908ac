/*
 * Builds a JSON text that describes the device: build model, brand, maker, device name, OS
 * release, SDK level and the Android ID from secure settings.
 */
package com.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;

/**
 * 设备信息
 */
public class PhoneUtil {

    /**
     * 设备信息的 JSON 文本：型号、厂商、系统版本和设备标识
     */
    public static String getPhoneInfo(Context context) {
        // true makes fastjson keep the keys in insertion order, so the text lists them as they are
        // put.
        JSONObject info = new JSONObject(true);
        info.put("model", Build.MODEL);
        info.put("brand", Build.BRAND);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("device", Build.DEVICE);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        info.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return info.toJSONString();
    }
}
