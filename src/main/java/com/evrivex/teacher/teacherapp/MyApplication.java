/*
 * Sets up process-wide services when the app starts and handles app-wide exit and crashes.
 * onCreate configures the image cache, installs the crash handler, starts analytics, publishes the
 * application context and then initializes the gallery picker and OSSUtil, which depend on that
 * context. Activities register in a shared list so exit() can finish them all before killing the
 * process. On an uncaught exception the inner handler shows a toast, schedules MainActivity to
 * start one second later through AlarmManager, and calls exit().
 */
package com.evrivex.teacher.teacherapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.evrivex.teacher.teacherapp.utils.GlideImageLoader;
import com.evrivex.teacher.teacherapp.utils.OSSUtil;
import com.evrivex.teacher.teacherapp.view.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MyApplication extends Application {

    /**
     * Application context shared statically; it stays null until onCreate assigns it, so callers
     * running earlier see null.
     */
    public static Context instance;

    /**
     * Activities registered through addActivity; duplicates are kept, and exit() walks this list
     * to finish each entry.
     */
    private ArrayList<Activity> list = new ArrayList<Activity>();

    /**
     * 存放dump文件的目录
     */
    private static final String LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oldfeel/log/";
    /**
     * Fixed once, when the class loads, to the date pattern yyyy-MM-dd plus ".txt", so a process
     * that keeps running past midnight still appends to the earlier day's file.
     */
    private static final String LOG_NAME = getCurrentDateString() + ".txt";

    @Override
    public void onCreate() {
        super.onCreate();
        GlideBuilder glideBuilder = new GlideBuilder(this);
        String diskCacheDir = "imageCache";
        // 300 * 1024 * 1024 = 314,572,800 bytes, which still fits in an int.
        int diskCacheSize = 300 * 1024 * 1024; // 300 MB
        ExternalCacheDiskCacheFactory externalCacheDiskCacheFactory = new ExternalCacheDiskCacheFactory(this, diskCacheDir, diskCacheSize);
        glideBuilder.setDiskCache(externalCacheDiskCacheFactory);
        // Glide accepts a builder only before it is first configured, so the custom disk cache is
        // applied only if nothing has set Glide up yet.
        if (!Glide.isSetup()) {
            Glide.setup(glideBuilder);
        }
        // The handler's constructor runs before this call replaces the default, so it captures the
        // previous default handler to fall back on.
        Thread.setDefaultUncaughtExceptionHandler(new UnCeHandler(this));
        MobclickAgent.setScenarioType(this,MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(getApplicationContext(), "YOUR_UMENG_APP_KEY", "WanDouJia"));
        // Must be assigned before OSSUtil.initOSS below, which receives this field as its context.
        instance = getApplicationContext();
        setGalleryFinal();
        OSSUtil.initOSS(instance);
    }

    private void setGalleryFinal() {

        //设置主题
        ThemeConfig theme = new ThemeConfig.Builder()
                .setIconBack(R.drawable.return1)
                .setTitleBarBgColor(Color.rgb(231, 244, 238))
                .build();

        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setMutiSelectMaxSize(3)
                .build();
        GlideImageLoader imageLoader = new GlideImageLoader();
        // The same brand colour is used for the title bar, both floating button states, the
        // selection check and the crop controls.
        int color = getResources().getColor(R.color.mainGreen);
        ThemeConfig theme1 = new ThemeConfig.Builder()
                .setTitleBarBgColor(color)
                .setFabNornalColor(color)
                .setFabPressedColor(color)
                .setCheckSelectedColor(color)
                .setCropControlColor(color)
                .build();

        // Combines the Glide-based loader, the green theme and the camera-enabled, three-image
        // multi-select configuration; GalleryFinal.init must run before the picker is opened.
        CoreConfig coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, theme1)
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);
    }


    /**
     * Renders the throwable's stack trace into memory, logs it, then appends it to the daily file
     * under LOG_DIR.
     */
    protected void writeErrorLog(Throwable throwable) {
        String info = null;
        ByteArrayOutputStream baos = null;
        PrintStream printStream = null;
        try {
            baos = new ByteArrayOutputStream();
            printStream = new PrintStream(baos);
            throwable.printStackTrace(printStream);
            byte[] data = baos.toByteArray();
            // Decodes with the platform default charset, the same one getBytes uses when the text
            // is written below.
            info = new String(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (printStream != null) {
                    printStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.d("example", "崩溃信息\n" + info);


        // 创建目录
        File dir = new File(LOG_DIR);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories of the log path.
            dir.mkdirs();
        }

        File logFile = new File(dir, LOG_NAME);
        try {

            // Opened in append mode, so every error logged on the same day accumulates in one
            // file.
            FileOutputStream fos = new FileOutputStream(logFile, true);

            fos.write(info.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called while the static field LOG_NAME is initialized, so it formats the date of class
     * loading in the device's default locale.
     */
    private static String getCurrentDateString() {
        String date = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        date = sdf.format(new Date());
        return date;
    }

    //从容器中移除Activity
    public void removeActivity(Activity activity) {
        // Removes only the first matching entry and does nothing if the activity was never added.
        list.remove(activity);
    }

    //添加Activity到容器中
    public void addActivity(Activity activity) {
        list.add(activity);
    }

    //遍历所有Activity并finish
    public void exit() {
        // Null entries are skipped; the process is killed afterwards whether or not any activity
        // was finished.
        for (Activity activity : list) {
            if (activity != null) {
                activity.finish();
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Inner, non-static class, so it can reach the enclosing application through
     * MyApplication.this as well as through its own field.
     */
    public class UnCeHandler implements Thread.UncaughtExceptionHandler {
        public static final String TAG = "CatchExcep";
        //系统默认的UncaughtException处理类
        private Thread.UncaughtExceptionHandler mDefaultHandler;
        //应用
        MyApplication application;

        public UnCeHandler(MyApplication application) {
            //获取系统默认的UncaughtException处理器
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            this.application = application;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void uncaughtException(Thread thread, Throwable ex) {

            // handleException returns false only for a null throwable, so the previous default
            // handler runs only in that case and only if one existed; otherwise the restart path
            // runs.
            if (!handleException(ex) && mDefaultHandler != null) {
                //如果用户没有处理则让系统默认的异常处理器来处理
                mDefaultHandler.uncaughtException(thread, ex);
            } else {
                //Sleep来让线程停止一会是为了显示Toast信息给用户，然后Kill程序
                try {
                    // Pauses the crashing thread for 2000 ms so the toast thread has time to
                    // display its message before the process is killed.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    Log.e(TAG, "error : ", e);
                }
                //重新启动应用
                Intent intent = new Intent(application.getApplicationContext(), MainActivity.class);
                Bundle options = new Bundle();
                PendingIntent restartIntent = PendingIntent.getActivity(
                        MyApplication.this.getApplicationContext(), 0,
                        intent, 64, options
                );
                AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
                // Uses wall-clock time, so MainActivity is started about 1000 ms after now, by
                // which point exit() below has killed the process.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
                //退出App
                application.exit();
            }
        }

        /**
         * 自定义错误处理,提示用户程序即将退出
         *
         * @param ex :异常信息
         * @return true:是否处理了该异常信息;否则返回false
         */
        private boolean handleException(final Throwable ex) {
            // A null throwable is reported as not handled, which hands it to the previous default
            // handler.
            if (ex == null) {
                return false;
            }

            //使用 Toast 来显示异常信息
            new Thread() {
                @Override
                public void run() {
                    // Toast needs a Looper on the calling thread, so this new thread prepares one;
                    // loop() keeps it alive to show the toast until the process is killed.
                    Looper.prepare();

                    Toast.makeText(
                            application.getApplicationContext(),
                            "很抱歉,程序出现异常,即将退出.",
                            Toast.LENGTH_SHORT).show();

                    Looper.loop();
                }
            }.start();
            return true;
        }
    }

}
