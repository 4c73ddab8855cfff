/*
 * Read-only view of a download: target file, URL, checksum, label and request id.
 */
package com.dorrarex.SDK.download;

import java.io.File;

public interface DownloadInfo
{

    File getFile();

    String getUrl();

    String getMd5();

    String getLabel();

    String getRequestId();

}
