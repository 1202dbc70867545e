/*
 * Downloads a file over HTTP into the app's private files directory on a background thread, then
 * hands it to the system package installer. run calls downloadFile, checks that the file exists,
 * calls installApk, and finally reports the result to the callback on this worker thread.
 * installApk reads the file that downloadFile wrote, so a download must complete first. If the
 * installer fails to launch, the result becomes false.
 */
package com.midero.goodtv.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadApkThread extends Thread
{
    public Context context;
    public String url;
    public DownloadApkCallback callback;
    public final static String APK_FILE_NAME = "download_file.apk";
    /**
     * Connect and read timeouts are 30 s each, and the copy buffer is 1 MiB.
     */
    public final static int CONNECT_TIMEOUT_MS = 30000;
    public final static int READ_TIMEOUT_MS = 30000;
    public final static int BUFFER_SIZE = 1024 * 1024;

    public DownloadApkThread(Context context, String url, DownloadApkCallback callback)
    {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    public interface DownloadApkCallback
    {
        public void onFinished(boolean ok);
    }

    public final boolean downloadFile()
    {
        boolean ret = false;

        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try
        {
            URL httpUrl = new URL(url);
            connection = (HttpURLConnection) httpUrl.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.connect();
            in = connection.getInputStream();
            // MODE_PRIVATE replaces any earlier download with the same name, so each run starts
            // from an empty file.
            out = context.openFileOutput(APK_FILE_NAME, Context.MODE_PRIVATE);
            connection.getContentLength();
            byte[] buffer = new byte[BUFFER_SIZE];
            int len = 0;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, len);
            }
            // Reached only after the whole body is copied; an HTTP error status makes
            // getInputStream throw, which lands in the catch.
            ret = true;
        }
        catch (Exception e)
        {
            ret = false;
            e.printStackTrace();
        }
        finally
        {
            // Each close has its own try, so a failing close does not skip the rest.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            if (connection != null)
            {
                try
                {
                    connection.disconnect();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    public final void installApk()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File toFile = context.getFileStreamPath(APK_FILE_NAME);
        // The file is private to the app, so the installer gets a content URI from the
        // FileProvider whose authority is the package name plus .provider, with read permission
        // granted below.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName()+".provider", toFile);
        intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk"));
        // The two flags are distinct bits, so adding them equals OR-ing them; NEW_TASK is needed
        // when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_GRANT_READ_URI_PERMISSION);
        LogUtil.logVerbose("start apk installer");

        try
        {
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Rethrown so that run's catch sets ok back to false.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void run()
    {
        LogUtil.logVerbose("DownloadApkThread started");
        boolean ok = false;
        try
        {
            ok = downloadFile();
            if (ok)
            {
                File toFile = context.getFileStreamPath(APK_FILE_NAME);
                if (toFile.exists())
                {
                    LogUtil.logVerbose("apk download ok " + toFile.getAbsolutePath() + ", length = " + toFile.length());
                    ok = true;
                    // startActivity only launches the installer, so the callback below fires
                    // without waiting for the install to finish.
                    installApk();
                }
                else
                    ok = false;
            }
        }
        catch (Exception e)
        {
            ok = false;
            e.printStackTrace();
        }

        // A null callback is allowed; it runs on this worker thread, not the main thread.
        if (callback != null)
            callback.onFinished(ok);
        LogUtil.logVerbose("DownloadApkThread stopped:" + ok);
    }
}
