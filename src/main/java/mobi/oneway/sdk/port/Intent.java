/*
 * Carries out launch, download and install requests on Android for callers marked with
 * `@mobi.oneway.sdk.e.l`. It opens pages in a popup view, starts other apps or URI schemes, and
 * downloads APKs through DownloadManager, falling back to a browser. Class-wide static state links
 * the steps: `appStorePackageName` and `isShowGooglePlayButton` are set by the launch calls and
 * read later when the popup is built. `downloadInfoMap` records each queued download by its id,
 * and the lazily registered receiver consumes those entries on completion to report the result and
 * prompt installation. Every UI step starts from `getStartingActivity`, so most actions quietly do
 * nothing or return false when no activity is available.
 */
package mobi.oneway.sdk.port;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mobi.oneway.sdk.b.a;
import mobi.oneway.sdk.c.g;
import mobi.oneway.sdk.c.t;
import mobi.oneway.sdk.d.c;
import mobi.oneway.sdk.d.l;
import mobi.oneway.sdk.d.n;
import mobi.oneway.sdk.d.y;
import mobi.oneway.sdk.data.e;
import mobi.oneway.sdk.e.i;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Intent
{
    /**
     * Overwritten by every `launch` call and by the setter; the popup reads whatever value is
     * current when its runnable runs.
     */
    static String appStorePackageName;
    private static boolean isReceiverRegistered;
    /**
     * Maps a DownloadManager id to the sessionId, campaignId and url of that download. Entries are
     * added after enqueueing and removed on the completion broadcast, and `isDownloading` scans
     * the url values to reject repeats.
     */
    private static final HashMap<Long, HashMap<String, String>> downloadInfoMap;
    /**
     * Set true by `launchView` and false by `launchWebView`, then read inside the posted runnable
     * rather than when the call is made, so a second launch before it runs can change what the
     * first popup shows.
     */
    static boolean isShowGooglePlayButton;
    /**
     * Registered only once, on the first successful enqueue, and guarded by
     * `isReceiverRegistered`; any Throwable from handling is caught so a bad broadcast cannot
     * escape `onReceive`.
     */
    private static final BroadcastReceiver receiver;
    
    static {
        Intent.appStorePackageName = "";
        downloadInfoMap = new HashMap<Long, HashMap<String, String>>();
        receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(final Context context, final android.content.Intent intent) {
                try {
                    onDownloadComplete(context, intent);
                }
                catch (Throwable ex) {
                    n.a("exception on download receiver.", new Exception(ex));
                }
            }
        };
    }
    
    /**
     * Used only when DownloadManager could not enqueue; it hands the URL to `l.a` with the current
     * activity, and returns false when no activity exists so the caller reports failure.
     */
    private static boolean downloadWithBrowser(String url) {
        mobi.oneway.sdk.d.n.b(new Object[] { "try download apk with browser." });
        final Activity startingActivity = getStartingActivity();
        if (startingActivity == null) {
            mobi.oneway.sdk.d.n.c("error on startDownload: activity is null.");
            return false;
        }
        l.a(startingActivity, url);
        return true;
    }
    
    /**
     * Returns false only when obtaining the manager or calling enqueue throws, which is the single
     * case where `startDownload` falls back to the browser.
     */
    private static boolean downloadWithDM(final DownloadManager.Request request, final String url, final String sessionId, final String campaignId) {
        final Long downloadId;
        try {
            downloadId = ((DownloadManager)c.a("download")).enqueue(request);
        }
        catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
        // The download is already queued, so later failures still count as success.
        try {
            // The toast, bookkeeping, start event and receiver registration share one try block,
            // so an exception in the toast also skips recording the download and registering the
            // receiver.
            Toast.makeText((Context)a.b(), (CharSequence)e.a().b, Toast.LENGTH_SHORT).show();
            final HashMap<String, String> downloadInfo = new HashMap<String, String>();
            downloadInfo.put("sessionId", sessionId);
            downloadInfo.put("campaignId", campaignId);
            downloadInfo.put("url", url);
            Intent.downloadInfoMap.put(downloadId, downloadInfo);
            i.d().a(t.BUFFER, g.DOWNLOAD_APK_START, sessionId, campaignId);
            if (!Intent.isReceiverRegistered) {
                // Registration uses the context from `a.b()`, and `unregisterReceiver` must use
                // the same one.
                a.b().registerReceiver(Intent.receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                Intent.isReceiverRegistered = true;
            }
            final Activity startingActivity = getStartingActivity();
            if (startingActivity == null) {
                mobi.oneway.sdk.d.n.b("downloadWithDownloadManager: activity is null.");
                return true;
            }
            // Opens the system downloads list so progress is visible; with no activity the
            // download still proceeds and true is returned.
            startingActivity.startActivity(new android.content.Intent("android.intent.action.VIEW_DOWNLOADS"));
            return true;
        }
        catch (Throwable ex) {
            ex.printStackTrace();
        }
        return true;
    }
    
    public static String getAppStorePackageName() {
        return Intent.appStorePackageName;
    }
    
    /**
     * Prefers `Unit.getActAdShow()` and otherwise uses `a.a()`, returning null when neither is
     * available.
     */
    static Activity getStartingActivity() {
        if (Unit.getActAdShow() != null) {
            return Unit.getActAdShow();
        }
        if (a.a() != null) {
            return a.a();
        }
        return null;
    }
    
    /**
     * Linear scan over pending downloads comparing exact URL strings; the same file requested
     * through a different URL string is not detected as a duplicate.
     */
    private static boolean isDownloading(final String url) {
        final Iterator<Map.Entry<Long, HashMap<String, String>>> iterator = Intent.downloadInfoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            if (url.equals(iterator.next().getValue().get("url"))) {
                return true;
            }
        }
        return false;
    }
    
    @mobi.oneway.sdk.e.l
    public static boolean launch(final JSONObject jsonObject) {
        try {
            final String uri = jsonObject.getString("uri");
            Intent.appStorePackageName = jsonObject.getString("appStoreId");
            return launchView(uri);
        }
        catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    @mobi.oneway.sdk.e.l
    public static boolean launchApp(final String appId, final String action, final String category) {
        if (appId != null) {
            if (appId.length() > 0) {
                final PackageManager packageManager = a.b().getPackageManager();
                try {
                    packageManager.getLaunchIntentForPackage(appId);
                    final PackageInfo packageInfo = packageManager.getPackageInfo(appId, 0);
                    final android.content.Intent intent = new android.content.Intent("android.intent.action.MAIN", null);
                    intent.setPackage(packageInfo.packageName);
                    final List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
                    // When the package exists but has no MAIN activity, the query comes back empty
                    // and nothing is started.
                    final ResolveInfo resolveInfo = activities.isEmpty() ? null : activities.get(0);
                    if (resolveInfo == null) {
                        return false;
                    }
                    final String packageName = resolveInfo.activityInfo.packageName;
                    final String name = resolveInfo.activityInfo.name;
                    final android.content.Intent launchIntent = new android.content.Intent("android.intent.action.MAIN");
                    launchIntent.setComponent(new ComponentName(packageName, name));
                    if (action != null && action.length() > 1) {
                        launchIntent.setAction(action);
                    }
                    if (category != null && category.length() > 1) {
                        launchIntent.addCategory(category);
                    }
                    final Activity startingActivity = getStartingActivity();
                    if (startingActivity == null) {
                        return false;
                    }
                    startingActivity.startActivity(launchIntent);
                    return true;
                }
                catch (PackageManager.NameNotFoundException ex) {}
                return false;
            }
        }
        return false;
    }
    
    @mobi.oneway.sdk.e.l
    public static void launchAppByData(final JSONObject jsonObject) {
    }
    
    @mobi.oneway.sdk.e.l
    public static boolean launchDownloader(final JSONObject jsonObject) {
        final String sessionId = jsonObject.optString("sessionId", "");
        final String campaignId = jsonObject.optString("campaignId", "");
        final String caseName = jsonObject.optString("caseName", "\u6b64\u5e94\u7528");
        final String apkUrl = jsonObject.optString("apkUrl", "");
        final String downloadTitle = jsonObject.optString("downloadTitle", "Game_" + System.currentTimeMillis());
        final String downloadDesc = jsonObject.optString("downloadDesc", "");
        final String apkFileName = jsonObject.optString("apkFileName", "Game_" + System.currentTimeMillis() + ".apk");
        final boolean isNeedConfirm = jsonObject.optBoolean("isNeedConfirm", true);
        final Activity startingActivity = getStartingActivity();
        // With confirmation and an activity, true is returned as soon as the dialog shows; the
        // download starts only from the positive button, and the negative button does nothing.
        // Without an activity the confirmation is skipped and the download starts directly.
        if (isNeedConfirm && startingActivity != null) {
            try {
                new AlertDialog.Builder(startingActivity).setTitle("\u786e\u8ba4").setMessage("\u786e\u5b9a\u4e0b\u8f7d " + caseName + "?").setPositiveButton("\u662f", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialogInterface, final int which) {
                        startDownload(apkUrl, downloadTitle, downloadDesc, apkFileName, sessionId, campaignId);
                    }
                }).setNegativeButton("\u5426", null).show();
                return true;
            }
            catch (Throwable ex) {
                mobi.oneway.sdk.d.n.a("error on launchDownloader", new Exception(ex));
                return false;
            }
        }
        return startDownload(apkUrl, downloadTitle, downloadDesc, apkFileName, sessionId, campaignId);
    }
    
    @mobi.oneway.sdk.e.l
    public static boolean launchSchemes(final JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); ++i) {
                if (tryOpenScheme((String)jsonArray.opt(i))) {
                    return true;
                }
            }
            return false;
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Returns true once the popup is queued, so failures while building or showing the view later
     * are not reflected in the result.
     */
    @mobi.oneway.sdk.e.l
    public static boolean launchView(final String url) {
        final android.content.Intent intent = new android.content.Intent();
        try {
            Intent.isShowGooglePlayButton = true;
            showPopupWebview(url, intent);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    @mobi.oneway.sdk.e.l
    public static boolean launchWebView(final String url) {
        final android.content.Intent intent = new android.content.Intent();
        try {
            Intent.isShowGooglePlayButton = false;
            showPopupWebview(url, intent);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Broadcasts for ids not in `downloadInfoMap` are ignored, which includes other apps'
     * downloads and ids already handled, because the entry is removed before the status is
     * checked. A missing extra defaults to id 0. Only successful and failed statuses raise an
     * event, and success also prompts installation from the stored `local_uri`.
     */
    static void onDownloadComplete(final Context context, final android.content.Intent intent) {
        mobi.oneway.sdk.d.n.b(new Object[] { "on action_download_complete." });
        final long downloadId = intent.getLongExtra("extra_download_id", 0L);
        // The entry is removed whatever the status turns out to be, so `isDownloading` no longer
        // blocks a new request for this URL after any completion broadcast.
        final HashMap<String, String> downloadInfo = Intent.downloadInfoMap.remove(downloadId);
        if (downloadInfo != null) {
            final String sessionId = downloadInfo.get("sessionId");
            final String campaignId = downloadInfo.get("campaignId");
            final DownloadManager downloadManager = (DownloadManager)c.a("download");
            final DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            final Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                final int status = cursor.getInt(cursor.getColumnIndex("status"));
                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    i.d().a(t.BUFFER, g.DOWNLOAD_APK_FINISH, sessionId, campaignId);
                    mobi.oneway.sdk.d.n.b(new Object[] { "DOWNLOAD_APK_FINISH" });
                    // The cursor is closed only after the install prompt is started; an exception
                    // from the prompt skips the close and is caught by the receiver wrapper.
                    promptInstall(Uri.parse(cursor.getString(cursor.getColumnIndex("local_uri"))));
                    cursor.close();
                    return;
                }
                if (DownloadManager.STATUS_FAILED == status) {
                    mobi.oneway.sdk.d.n.c("DOWNLOAD_APK_FAIL");
                    final int reason = cursor.getInt(cursor.getColumnIndex("reason"));
                    i.d().a(t.BUFFER, g.DOWNLOAD_APK_ERROR, sessionId, campaignId, reason);
                }
            }
            cursor.close();
        }
    }
    
    /**
     * Builds a VIEW intent with the APK MIME type and FLAG_ACTIVITY_NEW_TASK; if no activity is
     * available, nothing is shown and nothing is reported.
     */
    private static void promptInstall(final Uri uri) {
        final android.content.Intent intent = new android.content.Intent("android.intent.action.VIEW").setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        final Activity startingActivity = getStartingActivity();
        mobi.oneway.sdk.d.n.b(new Object[] { "prompt Install StartingActivity: " + startingActivity });
        if (startingActivity != null) {
            startingActivity.startActivity(intent);
        }
    }
    
    public static void setAppStorePackageName(final String appStorePackageName) {
        Intent.appStorePackageName = appStorePackageName;
    }
    
    /**
     * Adds each string as a category; a null or empty array adds nothing and counts as success,
     * while a non-string entry logs and returns false after the earlier categories were already
     * added.
     */
    private static boolean setCategories(final android.content.Intent intent, final JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            try {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    intent.addCategory(jsonArray.getString(i));
                }
            }
            catch (Exception ex) {
                mobi.oneway.sdk.d.n.a("Couldn't parse categories for intent", ex);
                return false;
            }
        }
        return true;
    }
    
    /**
     * Accepts only String, Integer, Double and Boolean values as they come from org.json parsing:
     * for example 3 becomes an int extra and 2.5 a double extra, while a number too large for int,
     * such as 3000000000, parses as Long and is rejected.
     */
    private static boolean setExtra(final android.content.Intent intent, final String key, final Object value) {
        if (value instanceof String) {
            intent.putExtra(key, (String)value);
            return true;
        }
        if (value instanceof Integer) {
            intent.putExtra(key, (int)value);
            return true;
        }
        if (value instanceof Double) {
            intent.putExtra(key, (double)value);
            return true;
        }
        if (value instanceof Boolean) {
            intent.putExtra(key, (boolean)value);
            return true;
        }
        mobi.oneway.sdk.d.n.c("Unable to parse launch intent extra " + key);
        return false;
    }
    
    /**
     * Each element needs "key" and "value"; the loop stops at the first bad element, so extras
     * added before it stay on the intent while false is returned. A null array succeeds.
     */
    private static boolean setExtras(final android.content.Intent intent, final JSONArray jsonArray) {
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (!setExtra(intent, jsonObject.getString("key"), jsonObject.get("value"))) {
                        return false;
                    }
                }
            }
            catch (Exception ex) {
                mobi.oneway.sdk.d.n.a("Couldn't parse extras", ex);
                return false;
            }
        }
        return true;
    }
    
    /**
     * The view is built inside the runnable passed to `y.a`, so the activity and both static
     * fields are read when it runs, not when this method is called; the activity may then be null.
     */
    private static void showPopupWebview(final String url, final android.content.Intent intent) {
        mobi.oneway.sdk.d.n.b(new Object[] { "showPopupWebView: " + url });
        y.a(new Runnable() {
            @Override
            public final void run() {
                new mobi.oneway.sdk.views.c(getStartingActivity(), url, Intent.isShowGooglePlayButton, Intent.appStorePackageName, intent).show();
            }
        });
    }
    
    /**
     * An empty or null URL returns false. A URL already pending shows a toast and returns true
     * without enqueuing again. Otherwise DownloadManager is tried first and the browser only if
     * enqueueing failed. Any Throwable, including one from building the request, gives false.
     */
    public static boolean startDownload(final String url, final String downloadTitle, final String downloadDesc, final String apkFileName, final String sessionId, final String campaignId) {
        mobi.oneway.sdk.d.n.b(new Object[] { "startDownload: url=" + url });
        if (!TextUtils.isEmpty(url)) {
            try {
                if (isDownloading(url)) {
                    Toast.makeText((Context)a.b(), (CharSequence)e.a().c, Toast.LENGTH_SHORT).show();
                    return true;
                }
                final DownloadManager.Request request = mobi.oneway.sdk.d.i.a(url, downloadTitle, downloadDesc, apkFileName);
                return downloadWithDM(request, url, sessionId, campaignId) || downloadWithBrowser(url);
            }
            catch (Throwable ex) {
                ex.printStackTrace();
                return false;
            }
        }
        return false;
    }
    
    /**
     * Reports true only when an activity exists and `startActivity` does not throw; a scheme with
     * no handler raises an exception, which is caught and leaves the result false.
     */
    private static boolean tryOpenScheme(final String scheme) {
        boolean opened = false;
        try {
            final android.content.Intent intent = new android.content.Intent("android.intent.action.VIEW", Uri.parse(scheme));
            final Activity startingActivity = getStartingActivity();
            if (startingActivity != null) {
                startingActivity.startActivity(intent);
                opened = true;
            }
            return opened;
        }
        catch (Exception ex) {
            return opened;
        }
    }
    
    /**
     * Resets the flag so the next successful enqueue registers the receiver again; calling it
     * while unregistered does nothing.
     */
    public static void unregisterReceiver() {
        if (Intent.isReceiverRegistered) {
            a.b().unregisterReceiver(Intent.receiver);
            Intent.isReceiverRegistered = false;
        }
    }
}
