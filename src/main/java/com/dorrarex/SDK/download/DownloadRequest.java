/*
 * Carries one file download's url, target file, request id, ad file type, md5 and label. fromInfo
 * copies these from a DownloadInfo. Only priority is public and writable after construction.
 */
package com.dorrarex.SDK.download;

import com.dorrarex.SDK.ADItemType;

import java.io.File;

public class DownloadRequest
{

    public String getUrl()
    {
        return url;
    }

    public String getMd5()
    {
        return md5;
    }

    public File getFile()
    {
        return file;
    }

    public String getLabel()
    {
        return label;
    }

    private final File file;

    private final String url;

    private final String md5;

    private String label;

    private final ADItemType type;

    private final String requestId;

    /**
     * The constructor does not set it, so it stays 0 until a caller assigns it.
     */
    public int priority;

    public ADItemType getType()
    {
        return type;
    }

    public DownloadRequest(String url, File file,String requestId, ADItemType type, String md5, String label)
    {
        this.type = type;
        this.file = file;
        this.url = url;
        this.requestId = requestId;
        this.md5 = md5;
        this.label = label;
    }

    public static DownloadRequest fromInfo(ADItemType type, DownloadInfo info)
    {
        return new DownloadRequest(info.getUrl(),info.getFile(),info.getRequestId(), type, info.getMd5(), info.getLabel());
    }

}
