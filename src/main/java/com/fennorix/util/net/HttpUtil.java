/*
 * Static HTTP helpers built on Apache HttpClient and java.net connections: a text fetch behind the
 * server time lookup, a form POST that can zlib-deflate its body and reports through HttpListener,
 * a reader for deflated JSON, two file downloaders and a URL file-name helper. Each
 * HttpClient-based method creates its own DefaultHttpClient and shuts its connection manager down
 * in finally, so no connection state is shared between calls. Most failures become return values
 * (0, null, false) or listener callbacks; downloadFile instead rethrows protocol and I/O errors
 * unchecked.
 */
package com.fennorix.util.net;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 联网工具类（http/https）
 */
public final class HttpUtil {
    /**
     * The whole response body from this endpoint is parsed as a long by fetchServerTime.
     */
    private static String timeUrl = "http://www.game.example/offlinegame_web/time/time_api.php";

    /**
     * 获得服务器时间
     *
     * @return 服务器返回的时间，失败时为0
     */
    public static long fetchServerTime() {
        try {
            StringBuilder time = httpGet(timeUrl);
            if (time != null) {
                // readLine drops line terminators and httpGet joins lines with nothing between
                // them; parseLong does not trim, so surrounding spaces fail and end in the 0
                // below.
                return Long.parseLong(time.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 发送POST请求并读取响应文本
     *
     * @param url 请求的url地址
     * @return 返回结果，失败时为null
     */
    public static StringBuilder httpGet(String url) {
        // Stays null unless a 200 response is read fully, so callers get null for both errors and
        // non-200 statuses.
        StringBuilder builder = null;
        HttpClient client = new DefaultHttpClient();// 获取HttpClient对象
        try {
            // The request actually sent is a POST with no body.
            HttpPost httpPost = new HttpPost(url);
            // Only the 20000 ms connection timeout is set, on the client params before execute; no
            // read timeout is set here.
            HttpConnectionParams
                    .setConnectionTimeout(client.getParams(), 20000);
            HttpResponse response = client.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                InputStream in = response.getEntity().getContent();
                // With no charset given, InputStreamReader decodes with the platform default.
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(in), 10*1024);
                builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                in.close();
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            builder = null;
        } finally {
            // Runs on every path, leaving the per-call client unusable afterwards.
            client.getConnectionManager().shutdown();
        }
        return builder;
    }

    /**
     * 压缩数据
     *
     * @param data 原始数据
     * @return 压缩后数据
     */
    private static byte[] deflate(byte[] data) {
        DeflaterOutputStream dos = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Produces zlib-format data, the format fetchJson's InflaterInputStream reads.
            dos = new DeflaterOutputStream(baos);
            dos.write(data);
            dos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    // close finishes the deflater and writes its remaining bytes and trailer into
                    // baos, which is why toByteArray comes after it.
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return baos.toByteArray();
    }

    /**
     * post请求
     *
     * @param url         请求url
     * @param httpDataMap 请求参数map数据
     * @param withZip     是否压缩
     * @param listener    请求后的消息通知事件
     */
    public static void httpPost(String url,
                                HashMap httpDataMap, HttpListener listener, boolean withZip) {
        // A null map throws NullPointerException here, outside the try, so it reaches the caller
        // rather than the listener.
        List<NameValuePair> params = new ArrayList<NameValuePair>
                (httpDataMap.size());
        HttpEntity entity;
        ByteArrayInputStream bais = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpRequest = new HttpPost(url);
            Iterator entries = httpDataMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                // Keys and values are cast to String; any other type throws ClassCastException,
                // reported as onResult(0, ...).
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                params.add(new BasicNameValuePair(key, value));
            }

            // Form-encodes the pairs as UTF-8 key=value text.
            entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            if (withZip) {
                InputStream in = entity.getContent();
                // The buffer is sized from available() and filled by one read; the deflated bytes
                // then replace the form entity with a stream entity of known length.
                byte[] data = new byte[in.available()];
                in.read(data);
                byte[] deflate = deflate(data);
                bais = new ByteArrayInputStream(deflate);
                entity = new InputStreamEntity(bais, deflate.
                        length);
            }

            httpRequest.setEntity(entity);
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if (httpStatusCode == HttpStatus.SC_OK) {

                // Only status 200 counts; the body is decoded as UTF-8 and sent with flag 1, while
                // any other code gives flag 0 with the code in the message.
                String strResult = EntityUtils.toString(httpResponse
                        .getEntity(), "utf-8");
                if (listener != null) {
                    listener.onResult(1, strResult);
                }
            } else {
                if (listener != null) {
                    listener.onResult(0, "post failed, " +
                            "httpStatusCode=" + httpStatusCode);
                }
            }
        } catch (Exception e) {
            // Connection, encoding and cast failures all arrive here as the exception's toString
            // text.
            if (listener != null) {
                listener.onResult(0, e.toString());
            }
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        if (bais != null) {
            try {
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        params.clear();
    }

    /**
     * 读取经过压缩的JSON数据
     *
     * @param version_url json文件路径
     * @return "Array"字段的值，没有该字段时为整个JSON对象，失败时为null
     */
    public static Object fetchJson(String version_url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL
                    (version_url).openConnection();
            conn.connect();
            // The body is expected to be zlib-compressed, as deflate produces.
            InputStream is = new InflaterInputStream(conn.getInputStream());
            // Platform default charset again, with lines joined without separators.
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is), 10*1024);
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
            is.close();
            reader.close();

            JSONObject jo = new JSONObject(json.toString());
            json.delete(0, json.length());
            conn.disconnect();
            // isNull is true both when "Array" is missing and when it holds JSON null;
            // {"Array":[1,2]} returns the JSONArray, {"a":1} returns the whole object.
            return jo.isNull("Array") ? jo : jo.get("Array");
        } catch (Exception e) {
            e.printStackTrace();
            // Connection, inflate and JSON parse failures all give null, so callers must check
            // before casting.
            return null;
        }
    }

    /**
     * 下载文件
     *
     * @param f   文件保存路径
     * @param url 下载地址
     * @return 是否下载并保存成功
     */
    public static boolean downloadFile(File f, String url) {
        DefaultHttpClient httpclient = null;
        BufferedOutputStream bufferedOutputStream = null;
        String filename = f.getAbsolutePath();
        // Cleared by any save, status or shutdown failure; protocol and I/O errors from the
        // request are thrown rather than recorded here.
        boolean result = true;
        try {
            httpclient = new DefaultHttpClient();
            HttpResponse response = httpclient.execute(new HttpGet(url));
            if (response.getStatusLine().getStatusCode() == 200) {
                // The whole body is held in memory before any file is touched, so a failed request
                // creates no file.
                byte[] imageData = EntityUtils.toByteArray(response.getEntity());
                try {
                    // A file with no parent gives null here; the NullPointerException is caught
                    // below and only sets result to false.
                    if (!f.getParentFile().exists()) {
                        f.getParentFile().mkdirs();
                    }
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(filename));
                    bufferedOutputStream.write(imageData);
                } catch (Exception e) {
                    System.out.println("保存文件错误,path=" + filename + ",url=" + url + e);
                    result = false;
                } finally {
                    try {
                        // Closing flushes the buffered bytes, so a close failure counts as a
                        // failed save.
                        if (bufferedOutputStream != null) bufferedOutputStream.close();
                    } catch (Exception ex) {
                        System.out.println("finally BufferedOutputStream shutdown close" + ex);
                        result = false;
                    }
                }
            } else {
                // Logs status code, reason phrase and every response header on one line; nothing
                // is written to disk.
                StringBuffer error = new StringBuffer();
                error.append("httpStatus:");
                error.append(response.getStatusLine().getStatusCode());
                error.append(response.getStatusLine().getReasonPhrase());
                error.append(", Header: ");
                for (Header header : response.getAllHeaders()) {
                    error.append(header.getName()).append(":").append(header.getValue());
                }
                System.out.println("HttpResonse Error:" + error);
                result = false;
            }
        } catch (ClientProtocolException e) {
            System.out.println("下载文件保存到本地,http连接异常,path=" + filename + ",url=" + url + e);
            // rethrow raises the original checked exception without a throws clause; the finally
            // block still shuts the client down as it propagates.
            throw rethrow(e);
        } catch (IOException e) {
            System.out.println("下载文件保存到本地,文件操作异常,path=" + filename + ",url=" + url + e);
            throw rethrow(e);
        } finally {
            try {
                // If the constructor had failed, httpclient is null and that exception is caught
                // here; a shutdown error turns even a saved file into false.
                httpclient.getConnectionManager().shutdown();
            } catch (Exception ex) {
                System.out.println("finally HttpClient shutdown error" + ex);
                result = false;
            }
        }
        return result;
    }

    /**
     * 下载文件到本地
     *
     * @param urlString      下载的url地址
     * @param outputFile     文件保存路径
     * @param downloadEvents 下载事件回调函数
     */
    public static boolean downloadToFile(String urlString,
                                         File outputFile, DownloadListener downloadEvents) {
        URL url;

        try {
            // A malformed URL goes to onError and returns false before any connection opens.
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            if (downloadEvents != null) {
                downloadEvents.onError(e.toString());
            }
            return false;
        }

        try {
            URLConnection conn = url.openConnection();
            // getContentLength is -1 when the server sends no length, and onProgress then receives
            // -1 as the total.
            int length = conn.getContentLength();
            InputStream inputStream = conn.getInputStream();

            // A bare file name has no parent, so this throws NullPointerException, which neither
            // catch handles.
            File fileParent = outputFile.getParentFile();
            if (!fileParent.exists()) {
                fileParent.mkdirs();
            }
            FileOutputStream outputStream = new FileOutputStream
                    (outputFile);

            // Copies in 1204-byte chunks; onProgress gets the running total after each read,
            // before that chunk is written, so a 3000-byte body read in full chunks reports 1204,
            // 2408, 3000.
            byte[] buffer = new byte[1204];
            int readTotal = 0;
            while (true) {
                int readSize = inputStream.read(buffer);
                if (readSize == -1) {
                    break;
                }
                readTotal += readSize;
                if (downloadEvents != null) {
                    downloadEvents.onProgress(readTotal, length);
                }
                outputStream.write(buffer, 0, readSize);
            }

            // Fires only after end of stream; the error paths call onError instead.
            if (downloadEvents != null) {
                downloadEvents.onComplete();
            }

            return true;
        } catch (FileNotFoundException e) {
            if (downloadEvents != null) {
                downloadEvents.onError(e.toString());
            }
        } catch (IOException e) {
            if (downloadEvents != null) {
                downloadEvents.onError(e.toString());
            }
        }

        return false;
    }

    /**
     * 获得路径中的文件名
     *
     * @param path 文件路径
     * @return 文件名
     */
    public static String getFileName(String path) {
        String fileName;
        try {
            // Only absolute URLs parse; a plain path such as /tmp/a.txt has no protocol, throws
            // MalformedURLException and yields null.
            URL url = new URL(path);
            String urlPath = url.getPath();
            // getPath excludes the query, so a path /dir/file.zip gives file.zip; a trailing slash
            // gives an empty string.
            fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);
        } catch (Exception e) {
            e.printStackTrace();
            fileName = null;
        }

        return fileName;
    }

    // 不声明受检异常而重新抛出原异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original checked exception is thrown unchanged;
        // T infers as RuntimeException at call sites, and the return type lets callers write throw
        // rethrow(e) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
