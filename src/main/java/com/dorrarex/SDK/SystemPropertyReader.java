/*
 * Reads an Android system property through reflection on android.os.SystemProperties.get(String),
 * loading the class through the context's class loader.
 */
package com.dorrarex.SDK;

import android.content.Context;

import java.lang.reflect.Method;

/**
 *系统属性
 *
 */
public class SystemPropertyReader {

    public static String getSystemProperty(Context context, String key) {
        String result = "";
        try {
            ClassLoader cl = context.getClassLoader();// 获取加载器
            Class systemProperties = cl.loadClass("android.os.SystemProperties");
            //Parameters Types
            Class[] paramTypes = new Class[]{String.class};
            final Method get = systemProperties.getMethod("get", paramTypes);

            //Parameters
            Object[] params = new Object[]{key};
            // get is static, so invoke ignores the Class object passed as its receiver.
            result = (String) get.invoke(systemProperties, params);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException is rethrown; any other failure, such as a missing class
            // or method or denied access, returns an empty string.
            throw e;
        } catch (Exception e) {
            result = "";
        }
        return result;
    }
}
