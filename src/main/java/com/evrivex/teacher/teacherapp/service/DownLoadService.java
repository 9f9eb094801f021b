/*
 * Downloads an update APK from the URL in the intent extra "url" into the app's external Download
 * folder. It shows progress in a notification and broadcasts the saved path when done.
 * onHandleIntent runs on the IntentService worker thread: it sets up the notification, with a
 * channel on O and later, calls downloadFile synchronously, then removes the notification and
 * channel. While downloadFile copies bytes and grows downloadLength, the Runnable run, posted on a
 * main-thread Handler, reads downloadLength and fileLength each second to redraw the progress bar.
 */
package com.evrivex.teacher.teacherapp.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.utils.ConvertUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class DownLoadService extends IntentService {

    private static final String TAG = "DownLoadService";

    private Notification notification;
    private NotificationManager notificationManager;
    private RemoteViews rViews;
    private long fileLength;
    /**
     * Bytes written so far; added to on the worker thread inside the read loop and read by run on
     * the main thread.
     */
    private long downloadLength;
    /**
     * Created while the service is constructed on the main thread, so posted runnables run on the
     * main looper.
     */
    private Handler handler = new Handler();
    private Runnable run = new Runnable() {
        @Override
        public void run() {

            // With fileLength of 0 the percentage below would divide by zero, so this shows a
            // toast and returns without rescheduling, which ends the updates.
            if (fileLength == 0) {
                Toast.makeText(DownLoadService.this, "文件已失效", Toast.LENGTH_SHORT).show();
                return;
            }
            // Multiplying before dividing keeps integer precision: 4,096,000 of 8,192,000 bytes
            // gives 4096000*100/8192000 = 50; the arithmetic is in long so large files do not
            // overflow.
            rViews.setProgressBar(R.id.downloadFile_pb, 100, (ConvertUtil.convert2int(downloadLength * 100 / fileLength)), false);
            notification.contentView = rViews;
            notificationManager.notify(0, notification);

            // Reposts itself every 1000 ms; apart from the zero-length case, only removeCallbacks
            // in onDestroy stops it.
            handler.postDelayed(run, 1000);
        }
    };

    public DownLoadService() {
        // IntentService uses this string as the name of its worker thread.
        super("com.evrivex.teacher.teacherapp");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        String downloadUrl = bundle.getString("url");
        File dir = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Download");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // Fixed file name; FileOutputStream truncates it, so each download replaces the previous
        // one.
        File file = new File(dir, "zonghesuzhi.apk");
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //创建Notification对象
        notification = new Notification(R.drawable.app_icon, "版本更新下载", System.currentTimeMillis());
        // On O and later the notification built above is replaced by one on channel "1", and that
        // channel is then created in this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new Notification.Builder(getBaseContext(), "1").setSmallIcon(R.drawable.app_icon).setContentText("版本更新下载").setAutoCancel(true).build();

            String channelId = "1";
            String channelName = "版本下载";

            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);

            mChannel.enableLights(true);

            mChannel.setLightColor(Color.RED);

            mChannel.setShowBadge(true);

            notificationManager.createNotificationChannel(mChannel);
        }


        rViews = new RemoteViews(getPackageName(), R.layout.downloadfile_layout);

        rViews.setProgressBar(R.id.downloadFile_pb, 100, 0, false);
        notification.contentView = rViews;
        // Assigning replaces any flags the builder set, such as auto-cancel; ONLY_ALERT_ONCE keeps
        // each progress re-notify from sounding again.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;

        notificationManager.notify(0, notification);
        // Blocks the worker thread until the copy finishes or fails.
        boolean done = downloadFile(downloadUrl, file);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "1";
            notificationManager.deleteNotificationChannel(channelId);
        }

        //移除下载通知
        notificationManager.cancel(0);
        // On failure the notification is already removed and no broadcast is sent.
        if (!done) {
            return;
        }
        // Receivers registered for this action get the saved path under the extra "downloadFile".
        Intent doneIntent = new Intent("com.evrivex.teacher.teacherapp");
        doneIntent.putExtra("downloadFile", file.getPath());
        sendBroadcast(doneIntent);
    }

    /**
     * Returns true only when the server answered 200 and the stream was read to its end; any other
     * status or a caught exception returns false. Both streams are closed in finally on every
     * path.
     */
    private boolean downloadFile(String url, File file) {
        FileOutputStream out = null;
        InputStream input = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "找不到保存下载文件的目录");
            e.printStackTrace();
        }
        try {
            URL mUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) mUrl.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);

            //获取要下载的文件的大小
            fileLength = ConvertUtil.convert2int(urlConnection.getHeaderField("Content-Length"));
            input = urlConnection.getInputStream();

            // getInputStream above already throws IOException for error statuses such as 404, so
            // those land in the IOException catch rather than the else branch.
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Progress updates start only after the server has answered 200.
                handler.post(run);
                int len;
                byte[] buffer = new byte[1024 * 8];
                // read returns up to 8 KB per call and -1 at end of stream; only len bytes of the
                // buffer are written each time.
                while ((len = input.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    Log.d("len", "" + len);
                    downloadLength += len;
                    Log.d("downloadLength", "" + downloadLength);
                }
                return true;
            } else {
                Log.e(TAG, "服务器返回码" + responseCode);
            }
        } catch (final ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Removes the pending progress runnable so it stops reposting once the service ends.
        handler.removeCallbacks(run);
        super.onDestroy();
    }

}
