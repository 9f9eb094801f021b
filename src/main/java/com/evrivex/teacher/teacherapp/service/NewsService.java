/*
 * Fetches JSON text from the URL given at construction and returns it when the server answers HTTP
 * 200, otherwise null. Before returning, it parses the body, and when the "code" field is 205 it
 * opens the Transparent activity from the stored context. The call blocks on the network, so it
 * has to run off Android's main thread.
 */
package com.evrivex.teacher.teacherapp.service;

import android.content.Context;
import android.content.Intent;

import com.evrivex.teacher.teacherapp.utils.StreamHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取开头文件数据
 */
public class NewsService {

    private String path;
    private Context context;

    public NewsService(Context context, String path) {
        this.path = path;
        this.context = context;
    }


    public String getJsonData() {
        int statusCode = 0;
        HttpURLConnection conn = null;

        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            //设置连接超时
            conn.setConnectTimeout(5000);
            // If opening the connection or reading the status fails, statusCode stays 0, so the
            // HTTP_OK check below returns null and conn is never used.
            statusCode = conn.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (statusCode == HttpURLConnection.HTTP_OK) {
            String data = null;
            try {
                InputStream inputStream = conn.getInputStream();
                //inputStream转字符串工具对象
                data = inputStreamToString(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }

            JSONObject object;
            String code = null;
            try {
                object = new JSONObject(data);
                // A missing field or an unparsable body throws here; code then stays null, nothing
                // is launched, and the raw text is still returned.
                code = object.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if ("205".equals(code)) {
                Intent intent = new Intent(context, Transparent.class);
                // The stored context need not be an activity, and starting an activity from any
                // other context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return data;
        }
        return null;
    }

    public String inputStreamToString(InputStream inputStream) throws IOException {
        return StreamHelper.inputStream2String(inputStream);
    }
}
