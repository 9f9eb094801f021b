/*
 * While started, polls the server every second to check that the stored login token is still
 * valid, and stops itself when the server answers with code "205". onCreate builds the check URL
 * once from the token and user name in SharedPreferences, then starts a daemon Timer. Each tick
 * posts message 2 to the Handler, which starts an AsyncTask to fetch the JSON off the main thread
 * and parse it on the main thread. The static timer is cancelled and nulled both by onDestroy and
 * by the 205 path.
 */
package com.evrivex.teacher.teacherapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUserService extends Service {
    private MyTimerTask timerTask;
    /**
     * Public and static, so it is reachable without the instance; it is null once polling has
     * stopped.
     */
    public static Timer timer;
    private String url;

    public CheckUserService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(CheckUserService.this);
        String tokenCode = instance.getStringValue("tokenCode");
        String userName = instance.getStringValue("userName");
        // The URL is fixed at creation, so a token or user name saved later takes effect only
        // after the service is created again.
        url = UrlConfig.RequestUrl.BASE_URL + "qualityInterfaceTeacherLogin_teacherToken.do?requestType=" + 0 + "&tokenCode=" + tokenCode + "&userCode=" + userName;
        Log.i("---tag---service", "onCreate: "+url);
        timerTask = new MyTimerTask();
        timer = new Timer(true);
        // Zero delay and a 1000 ms period: the first check fires at once, then one per second; the
        // true above makes the timer thread a daemon.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        super.onDestroy();
    }

    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // The timer thread only posts a message; network work is started from the Handler,
            // which was created on the thread that built the service.
            Message message = new Message();
            message.what = 2;
            myHandler.sendMessage(message);
        }
    }

    //定义一个Handler，当定时器调用handleMessage方法
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    // A new AsyncTask starts on every tick, so if a request takes longer than a
                    // second, several can be in flight at once.
                    new AsyncTask<String, Integer, String>() {
                        @Override
                        protected String doInBackground(String... strings) {
                            return new NewsService(getApplicationContext(), url).getJsonData();

                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            // A null result is ignored and polling continues.
                            if (result == null) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                // Any other code, including success, leaves the timer running.
                                if ("205".equals(code)) {
                                    if (timer != null) {
                                        timer.cancel();
                                    }
                                    timer = null;
                                    CheckUserService.this.stopSelf();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }.execute();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
