/*
 * Downloads one file described by a DownloadRequest to its target path, reuses an existing file
 * whose MD5 matches, and reports start, success and failure through a DownloadCallbackDispatcher.
 * executeDownload decides whether to skip, delete or download. doDownload streams into a ".temp"
 * sibling file, resuming with an HTTP Range request when that file already exists, then checks
 * length and MD5 and renames the file to the target. retryCount is the state shared with
 * CallableRetryWrapper: failures decrement it, while success, cancel or interruption zero it, and
 * subclasses are called again while it stays positive.
 */
package com.dorrarex.SDK.download;

import android.content.Context;

import com.dorrarex.SDK.Analytics;
import com.dorrarex.SDK.SdkErrorCode;
import com.dorrarex.SDK.Logger;
import com.dorrarex.SDK.SdkUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public abstract class DownloadTask implements Callable
{
    private DownloadRequest request;
    private DownloadCallbackDispatcher dispatcher;
    /**
     * When true, an existing target file is deleted and downloaded again even if its MD5 would
     * match.
     */
    private boolean force;

    /**
     * Remaining attempts. Subclasses set it from config, and the failure listener fires once
     * recordFailure takes it to zero or below.
     */
    private int retryCount;
    /**
     * Volatile so that a cancel issued from another thread is seen by the read loops in doDownload
     * at their next chunk.
     */
    private volatile boolean cancelled;

    protected void setRetryCount(int reTry)
    {
        this.retryCount = reTry;
    }

    public int getRetryCount()
    {
        return this.retryCount;
    }

    @Override
    public Object call()
    {
        return this.executeDownload();
    }

    /**
     * Below API level 8, HTTP keep-alive is switched off through a JVM-wide system property, which
     * affects every connection in the process.
     */
    public DownloadTask(Context context, DownloadRequest request, DownloadListener listener, boolean force)
    {
        this.request = request;
        dispatcher = new DownloadCallbackDispatcher(context, this.request,
            listener);
        this.force = force;
        if (android.os.Build.VERSION.SDK_INT < 8)
        {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * Drops all retries, then recordFailure takes retryCount from 0 to -1, or leaves it at 0 if
     * interrupted, so the failure listener is notified at once. The read loops stop at their next
     * chunk.
     */
    public void cancel()
    {
        Logger.i("Dorrarex_Download", "cancel download %s",
            request.getUrl());
        this.cancelled = true;
        this.retryCount = 0;
        this.recordFailure();
    }

    /**
     * Returns the target's absolute path whatever the outcome, so callers learn of success only
     * through the listener. Each retry by the wrapper re-enters here and posts onStart again.
     */
    public String executeDownload()
    {
        File targetFile = this.request.getFile();
        if (targetFile.exists() && !this.force)
        {
            Logger.i("Dorrarex", "request [%s] did downloaded:");
            String md5sum = SdkUtils.getFileMd5(targetFile);
            // A null expected MD5 makes equalsIgnoreCase return false, so the file is deleted and
            // downloaded again.
            if (md5sum.equalsIgnoreCase(this.request.getMd5()))
            {
                this.finishSuccessfully();
            }
            else
            {
                targetFile.delete();
                this.doDownload(this.request, targetFile);
            }
        }
        else
        {
            if (this.force)
            {
                if (targetFile.exists())
                {
                    targetFile.delete();
                }
            }
            this.doDownload(this.request, targetFile);
        }
        return this.request.getFile().getAbsolutePath();
    }

    private HttpURLConnection openConnection(String url, String requestId)
        throws IOException
    {
        HttpURLConnection newCon = null;
        String query = new URL(url).getQuery();
        URL theurl;

        if ((query != null) && (query.length() > 0))
        {
            theurl = new URL(url + "&requestID=" + requestId);
        }
        else
        {
            theurl = new URL(url + "?requestID=" + requestId);
        }

        Logger.d("Dorrarex_Download", "download :" + url);

        URI theuri = null;
        try
        {
            theuri = theurl.toURI();
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
        }

        //support both http and https

        if (theuri == null)
        {
            return null;
        }
        else if (theuri.getScheme().equalsIgnoreCase("http"))
        {
            newCon = (HttpURLConnection) theurl.openConnection();
        }
        else
        {
            newCon = (HttpsURLConnection) theurl.openConnection();
            HostnameVerifier hv = new DownloadHostnameVerifier(this);
            ((HttpsURLConnection) newCon).setHostnameVerifier(hv);
        }

        newCon.setRequestProperty("Connection", "Keep-Alive");
        // An expired connect or read raises SocketTimeoutException, an InterruptedIOException,
        // which doDownload catches and which zeroes the remaining retries.
        newCon.setConnectTimeout(30000);
        newCon.setReadTimeout(30000);
        newCon.setUseCaches(false);
        newCon.setDoInput(true);
        newCon.setRequestMethod("GET");

        // The keep-alive system property is set again on every connection and applies to the whole
        // process.
        if (android.os.Build.VERSION.SDK_INT < 8)
        {
            System.setProperty("http.keepAlive", "false");
        }
        else
        {
            System.setProperty("http.keepAlive", "true");
        }
        newCon.setDoOutput(false);

        return newCon;
    }

    /**
     * Builds the URL exactly as openConnection does, and adds a Range header asking for the bytes
     * from offset to the end. For example, offset 4096 sends "bytes=4096-", and a server that
     * honours it answers 206.
     */
    private HttpURLConnection openRangeConnection(String url, String requestId,
        long offset) throws IOException
    {
        HttpURLConnection newCon = null;
        String query = new URL(url).getQuery();
        URL theurl;

        if ((query != null) && (query.length() > 0))
        {
            theurl = new URL(url + "&requestID=" + requestId);
        }
        else
        {
            theurl = new URL(url + "?requestID=" + requestId);
        }

        Logger.d("Dorrarex_Download", "download :" + url);

        URI theuri = null;
        try
        {
            theuri = theurl.toURI();
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
        }

        //support both http and https

        if (theuri == null)
        {
            return null;
        }
        else if (theuri.getScheme().equalsIgnoreCase("http"))
        {
            newCon = (HttpURLConnection) theurl.openConnection();
        }
        else
        {
            newCon = (HttpsURLConnection) theurl.openConnection();
            HostnameVerifier hv = new RangeHostnameVerifier(this);
            ((HttpsURLConnection) newCon).setHostnameVerifier(hv);
        }

        newCon.setRequestProperty("Connection", "Keep-Alive");
        newCon.setRequestProperty("Range", "bytes=" + offset + "-");

        newCon.setConnectTimeout(30000);
        newCon.setReadTimeout(30000);
        newCon.setUseCaches(false);
        newCon.setDoInput(true);
        newCon.setRequestMethod("GET");

        if (android.os.Build.VERSION.SDK_INT < 8)
        {
            System.setProperty("http.keepAlive", "false");
        }
        else
        {
            System.setProperty("http.keepAlive", "true");
        }
        newCon.setDoOutput(false);

        return newCon;
    }

    /**
     * Any path that leaves success false, including early returns and exceptions, reaches
     * recordFailure in the finally block unless the task was cancelled.
     */
    private void doDownload(DownloadRequest request, File targetFile)
    {
        HttpURLConnection conn = null;
        InputStream is = null;
        boolean success = false;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        try
        {
            // The pool thread keeps this name after the task ends.
            Thread.currentThread().setName("request.download()");
            dispatcher.notifyStart();
            long totalBytesLength = 0;

            // The body is written to "<target>.temp" and appears at the target path only after the
            // final rename, so a partial file never sits at the target path.
            String targetFilePath = request.getFile().getAbsolutePath()+".temp";
            File file = new File(targetFilePath);

            // an existing temp file is resumed with a range request
            if(file.exists())
            {
                totalBytesLength = file.length();
                // The request's label is sent as the requestID. The offset equals the bytes
                // already on disk, so a 4096-byte temp file asks for "bytes=4096-".
                conn = openRangeConnection(request.getUrl(), request.getLabel(), totalBytesLength);
            }
            else
            {
                // A failure to create the directories or the empty temp file is only logged, and
                // the request still goes out.
                if (!file.getParentFile().exists())
                {
                    file.getParentFile().mkdirs();
                }

                try
                {
                    file.createNewFile();
                }
                catch (Exception e)
                {
                    Logger.e("Dorrarex", SdkErrorCode.FILE_ERROR_CREATE.toString(), file);
                }

                conn = openConnection(request.getUrl(), request.getLabel());
            }

            // Returning with success false lets the finally block count this as a failed attempt.
            if (conn == null)
            {
                Logger.w("Dorrarex_Download", " conn create fail ");
                return;
            }

            int responseCode = conn.getResponseCode();
            // Both 2xx and 3xx codes are read as a body, while any other code goes to the
            // error-stream branch.
            if (responseCode >= 200 && responseCode < 400)
            {
                is = conn.getInputStream();
                byte[] temp = new byte[8192];
                int readLenth = 0;
                int i = 0;

                // A server that ignores the range sends the whole file: it is written from the start.
                if (responseCode != HttpURLConnection.HTTP_PARTIAL)
                {
                    totalBytesLength = 0;
                }
                // Only a 206 resume keeps a positive offset. It is written at that offset through
                // RandomAccessFile, whose "rws" mode syncs content and metadata on every write.
                // Otherwise the FileOutputStream truncates the temp file and writes from byte 0.
                if(totalBytesLength > 0)
                {
                    try (RandomAccessFile oSavedFile = new RandomAccessFile(targetFilePath,"rws"))
                    {
                        oSavedFile.seek(totalBytesLength);

                        while ((i = is.read(temp, 0, 8192)) != -1)
                        {
                            // The temp file is kept, and the cancelled flag stops the finally
                            // block from counting another failure.
                            if (cancelled)
                            {
                                return;
                            }
                            // an interrupted thread drops its retries and discards the rest of the stream
                            if (Thread.currentThread().isInterrupted())
                            {
                                retryCount = 0;
                                continue;
                            }

                            // readLenth counts only this response's bytes, to match this
                            // response's Content-Length. For example, with 4096 bytes on disk of a
                            // 10000-byte file, a 206 with Content-Length 5904 is complete after
                            // 5904 bytes.
                            readLenth += i;
                            oSavedFile.write(temp, 0, i);

                        }
                    }
                }
                else
                {
                    bis = new BufferedInputStream(is);
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    while ((i = bis.read(temp)) != -1)
                    {
                        if (cancelled)
                        {
                            return;
                        }
                        if (Thread.currentThread().isInterrupted())
                        {
                            retryCount = 0;
                            continue;
                        }

                        readLenth += i;
                        bos.write(temp, 0, i);

                    }
                    bos.flush();
                    bos.close();
                    bos = null;
                }

                String expectedMd5 = request.getMd5();
                // The MD5 is checked only when the length is complete and an expected MD5 is
                // given. On a mismatch the temp file is deleted so the next attempt starts from
                // byte 0, and no rename happens, so a failure is recorded.
                if (readLenth == conn.getContentLength()
                    && expectedMd5 != null && expectedMd5.length() > 0
                    && !expectedMd5.equalsIgnoreCase(SdkUtils.getFileMd5(file)))
                {
                    Logger.w("Dorrarex_Download", "md5 mismatch for " + request.getUrl());
                    file.delete();

                    Map<String, Object> contextMap = new HashMap<String, Object>();
                    contextMap.put("downloadurl", request.getUrl());
                    contextMap.put("error", "md5 of downloaded file is not equals to " + expectedMd5);
                    Analytics.track("Dorrarex", contextMap, 14);
                }
                else if (readLenth == conn.getContentLength())
                {
                    Logger.i(
                        "Dorrarex",
                        "downloaded success [" + request.getUrl() + "] to path: [" + file + "]");
                    Map<String, Object> contextMap = new HashMap<String, Object>();
                    contextMap.put("downloadurl", request.getUrl().toString());
                    contextMap.put("contentlength", conn.getContentLength());
                    Analytics.track("Dorrarex", contextMap, 13);

                    // A failed rename leaves success false, so the attempt counts as failed even
                    // though the bytes arrived.
                    success = file.renameTo(targetFile);
                    if (success)
                    {
                        finishSuccessfully();
                    }

                }
                else
                {
                    // getContentLength returns -1 when the header is absent, so such a response
                    // always lands in this length-mismatch branch.
                    Logger
                        .e(
                            "Dorrarex",
                            SdkErrorCode.DOWNLOAD_ERROR_FAIL_BY_LENGTH_NOT_EQUAL.toString(),
                            request.getUrl(),
                            file,
                            readLenth,
                            conn.getContentLength()
                        );

                    // The temp file is kept here, so a retry resumes from its current length with
                    // a Range request.
                    Map<String, Object> contextMap = new HashMap<String, Object>();
                    contextMap.put("downloadurl", request.getUrl());
                    contextMap.put("error", "totalWriteLength=" + readLenth + "is not equals to CntentLength" + conn.getContentLength());
                    Analytics.track("Dorrarex", contextMap, 14);
                }
            }
            else
            {
                is = conn.getErrorStream();
                // The error body is read one byte at a time into memory and decoded as UTF-8 for
                // the log and the analytics event.
                bis = new BufferedInputStream(is);
                ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream(256);
                int ch;
                while ((ch = bis.read()) != -1)
                {
                    if (Thread.currentThread().isInterrupted())
                    {
                        retryCount = 0;
                        continue;
                    }

                    byteArrayOS.write(ch);
                }
                Logger.e(
                    "Dorrarex",
                    SdkErrorCode.DOWNLOAD_ERROR_REQUEST_FAILED.toString(),
                    request.getUrl(),
                    responseCode,
                    byteArrayOS.toString("UTF-8"));

                byteArrayOS.close();
                Map<String, Object> contextMap = new HashMap<String, Object>();
                contextMap.put("downloadurl", request.getUrl());
                contextMap.put("error", "request [" + request.getUrl() + "] failed statusCode:"
                    + responseCode + "response:" + byteArrayOS.toString("UTF-8"));
                Analytics.track("Dorrarex", contextMap, 14);
            }

            // Reached after every path that does not throw, failures included; only the listener
            // reports the actual outcome.
            Logger.i("Dorrarex", "task %s success." + request.getUrl());
        }
        catch (InterruptedIOException e)
        {
            // Timeouts land here too, and zeroing retryCount makes this attempt's failure final.
            retryCount = 0;
            Logger.e("Dorrarex", SdkErrorCode.API_ERROR_WHILE_SUBMIT_EXCEPTION.toString(), e.getMessage());
            Map<String, Object> contextMap = new HashMap<String, Object>();
            contextMap.put("downloadurl", request.getUrl());
            contextMap.put("error", "Got exception while trying to submit event data: "
                + e.getMessage());
            Analytics.track("Dorrarex", contextMap, 14);
        }
        catch (Exception e)
        {
            Logger.e("Dorrarex", SdkErrorCode.API_ERROR_WHILE_SUBMIT_EXCEPTION.toString(), e.getMessage());
            Map<String, Object> contextMap = new HashMap<String, Object>();
            contextMap.put("downloadurl", request.getUrl());
            contextMap.put("error", "Got exception while trying to submit event data: "
                + e.getMessage());
            Analytics.track("Dorrarex", contextMap, 14);
        }
        finally
        {
            // Closes streams and the connection on every exit path before the failure accounting
            // below.
            if (bis != null)
            {
                try
                {
                    bis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (bos != null)
            {
                try
                {
                    bos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (conn != null)
            {
                conn.disconnect();
            }
            // cancel() has already reported the failure
            if (!success && !cancelled)
            {
                this.recordFailure();
            }

        }
    }

    /**
     * With retryCount 3, a failure leaves 2 and no callback is made; the third failure takes 1 to
     * 0 and posts onFailure. An interrupted thread goes straight to 0.
     */
    private void recordFailure()
    {
        // an interrupted thread gives up all remaining retries
        if (!Thread.currentThread().isInterrupted())
        {
            retryCount--;
        }
        else
        {
            retryCount = 0;
        }
        Logger.i("Dorrarex_Download", "downloadFileFaile, reTryCount:%d downloadFileItem_:%s",
            retryCount, request.getUrl());

        if (retryCount <= 0)
        {
            dispatcher.notifyFailure();
        }
    }

    private void finishSuccessfully()
    {
        // Zeroing the count makes shouldRetry false, which ends the wrapper's loop after this
        // call.
        this.retryCount = 0;
        dispatcher.notifySuccess();
    }

    private void dispatchStart()
    {
        dispatcher.notifyStart();
    }

}
