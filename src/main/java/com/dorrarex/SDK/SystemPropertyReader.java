package com.dorrarex.SDK;

import android.content.Context;

import java.lang.reflect.Method;

/**
 *系统属性
 *
 */
public class SystemPropertyReader {

    /**
     * Reads android.os.SystemProperties.get through reflection because the class is hidden from
     * the public SDK. Returns "" on any failure except IllegalArgumentException, which is
     * rethrown.
     */
    public static String getSystemProperty(Context context, String key) {
        String result = "";
        try {
            ClassLoader cl = context.getClassLoader();// 获取加载器
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //Parameters Types
            Class[] paramTypes = new Class[]{String.class};
            final Method get = SystemProperties.getMethod("get", paramTypes);

            //Parameters
            Object[] params = new Object[]{new String(key)};
            // get is static, so the receiver argument is ignored.
            result = (String) get.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            result = "";
        }
        return result;
    }
}
