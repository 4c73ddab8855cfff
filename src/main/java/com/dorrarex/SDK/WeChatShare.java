/*
 * Shares a web page link through an external messaging SDK that is reached only by reflection,
 * using class names. bindApi must store the SDK's API object before shareWebpage is used; the
 * object is held weakly. shareWebpage does nothing until setEnabled(true), and it skips quietly
 * once the API object has been collected. It builds a web page object, a media message with an
 * optional thumbnail from a local image file, and a send request, then invokes sendReq on the
 * bound API.
 */
package com.dorrarex.SDK;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class WeChatShare {
    private boolean enabled;
    /**
     * Holding it weakly means this class does not keep the API object alive. isShareAvailable and
     * shareWebpage both check that it has not been cleared.
     */
    private WeakReference<Object> wxApi;

    /**
     * This scales to 99 by 99 pixels whatever the source ratio. For example, a 198x396 image
     * scales by 0.5 and 0.25, with filtering on.
     */
    private Bitmap scaleThumbnail(final Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        final float scaleWidth = 99f / width;
        final float scaleHeight = 99f / height;
        final Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * A null prefix gives the bare millisecond count. Here the result is used as the request's
     * transaction value.
     */
    private String appendTimestamp(final String prefix) {
        return (prefix == null) ? String.valueOf(System.currentTimeMillis()) : (prefix + System.currentTimeMillis());
    }

    /**
     * This scans every installed package for the target app's package name. Flags 0 suffice
     * because only packageName is read.
     */
    private boolean isWeChatInstalled(final Context context) {
        final List<PackageInfo> installed = context.getPackageManager().getInstalledPackages(0);
        if (installed != null) {
            for (int numOfPackage = installed.size(), i = 0; i < numOfPackage; ++i) {
                if (installed.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void bindApi(final Object api) {
        try {
            Class wxApiImplV10Class = Class.forName("com.tencent.mm.sdk.openapi.WXApiImplV10");
            // The class must match exactly, so a subclass or any other type is logged and ignored,
            // and any earlier binding stays. If the class is not on the classpath, the exception
            // is only printed.
            if (api.getClass().equals(wxApiImplV10Class)) {
                this.wxApi = new WeakReference<Object>(api);
            } else {
                Logger.error("WeixinManager", SdkErrorCode.WEIXIN_ERROR_CODE_INVAILD.toString() + api.getClass() + "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void shareWebpage(final String URL, final String title, final String des, final String imagePath, final String timeStamp) {
        if (!this.isEnabled()) {
            return;
        }
        try {
            // If bindApi never stored an object, wxApi is null and this throws
            // NullPointerException, which is rethrown below.
            Object weixinApi = this.wxApi.get();
            if (weixinApi != null) {
                Class webpageClass = Class.forName("com.tencent.mm.sdk.openapi.WXWebpageObject");
                Object webPage = webpageClass.newInstance();
                Field webpageUrl = webpageClass.getDeclaredField("webpageUrl");
                webpageUrl.set(webPage, URL);
                
                Class mediaClass = Class.forName("com.tencent.mm.sdk.openapi.WXMediaMessage");
                Object mediaMessage = mediaClass.newInstance();
                Field mediaObject = mediaClass.getDeclaredField("mediaObject");
                Field setTitle = mediaClass.getDeclaredField("title");
                Field description = mediaClass.getDeclaredField("description");
                // A missing file or an image that fails to decode just leaves thumbData unset. A
                // null imagePath makes new File throw, and that exception reaches the caller.
                File file = new File(imagePath);
                if (file.exists()) {
                    Field setThumb = mediaClass.getDeclaredField("thumbData");
                    Bitmap imgBitmap = BitmapFactory.decodeFile(imagePath);
                    if (imgBitmap != null) {
                        Bitmap thumbnail = this.scaleThumbnail(imgBitmap);
                        if (thumbnail != null) {
                            setThumb.set(mediaMessage, SdkUtils.bitmapToBytes(thumbnail, true));
                        }
                    }
                }
                mediaObject.set(mediaMessage, webPage);
                setTitle.set(mediaMessage, title);
                description.set(mediaMessage, des);
                
                Class reqClass = Class.forName("com.tencent.mm.sdk.openapi.SendMessageToWX$Req");
                Object req = reqClass.newInstance();
                Class newReqClass = req.getClass();
                // Unlike the getDeclaredField calls, getField also finds public fields inherited
                // from a superclass.
                Field transaction = newReqClass.getField("transaction");
                Field message = newReqClass.getDeclaredField("message");
                Field scene = newReqClass.getDeclaredField("scene");
                
                String timeStr = appendTimestamp("webPage");
                transaction.set(req, timeStr);
                message.set(req, mediaMessage);
                scene.setInt(req, 1);
                
                Class apiImplClass = Class.forName("com.tencent.mm.sdk.openapi.WXApiImplV10");
                Class baseReqClass = Class.forName("com.tencent.mm.sdk.openapi.BaseReq");
                // getMethod matches parameter types exactly, so the lookup uses the base request
                // class rather than the concrete request class.
                Method sendReq = apiImplClass.getMethod("sendReq", baseReqClass);
                sendReq.invoke(weixinApi, req);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void setEnabled(final boolean on) {
        this.enabled = on;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isShareAvailable(final Context context) {
        // This needs a bound, still-reachable API object and the app installed. It does not check
        // isEnabled.
        return this.wxApi != null && this.wxApi.get() != null && this.isWeChatInstalled(context);
    }
}
