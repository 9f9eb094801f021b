/*
 * Builds a multipart/form-data POST by hand: each text param becomes one part, each file a part
 * under fileField, then the closing boundary; a 200 reply whose JSON code is "200" yields its data
 * array as a list of strings.
 */
package com.evrivex.teacher.teacherapp.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

/**
 * 用 multipart/form-data 上传文件
 */
public class HttpURLConnHelper {
    /**
     * Fixed boundary; this text must not appear inside any param value or file, or the parts would
     * split there.
     */
    private static final String BOUNDARY = "----TeacherAppBoundary";

    /**
     * @return 服务器上的文件路径；失败时为空
     */
    public ArrayList<String> toDoUploadFile(ArrayList<File> files, String fileField, String url, Map<String, String> params) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            // Opening the output stream starts the request, so every header has to be set before
            // this line.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            for (Map.Entry<String, String> param : params.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("utf-8"));
            }
            for (File file : files) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("utf-8"));
                InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                // CRLF ends the file bytes before the next boundary line.
                out.write("\r\n".getBytes("utf-8"));
            }
            // The trailing "--" on the boundary marks the last part.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("utf-8"));
            out.close();
            // Any HTTP status other than 200, or a JSON code other than "200", returns an empty
            // list without an exception.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject json = new JSONObject(StreamHelper.inputStream2String(conn.getInputStream()));
                if ("200".equals(json.getString("code"))) {
                    JSONArray data = json.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        paths.add(data.getString(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception, paths already collected are dropped so only a complete list or an
            // empty one comes back.
            paths.clear();
        }
        return paths;
    }
}
