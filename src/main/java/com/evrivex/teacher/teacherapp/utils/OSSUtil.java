/*
 * Uploads one local file to OSS in two asynchronous steps: a Retrofit call sends the file name,
 * system name, stored token and user name and gets back an endpoint, bucket, object key and
 * temporary credentials, then an OSSClient built from those puts the file. The listener set
 * through setOnUploadMsg receives the object key on success or OnUploadFail after any failure.
 * initOSS must run before the first upload, because the client is built with the static context it
 * stores.
 */
package com.evrivex.teacher.teacherapp.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.bean.BaseCallModel;
import com.evrivex.teacher.teacherapp.bean.OssUploadInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OSS 上传：先向服务器要存储名称和临时凭证，再把文件传到 OSS，回调给出存储路径
 */
public class OSSUtil {
    /**
     * Set by initOSS and shared by every upload; it builds the OSSClient, while putObject's own
     * ctx only reads preferences.
     */
    private static Context context;
    private static OSSUtil ossUtil;
    /**
     * One listener for the shared instance: it must be set before putObject, and a later
     * setOnUploadMsg also receives results of uploads still running.
     */
    private OnUploadMsg onUploadMsg;

    public interface OnUploadMsg {
        void onUpLoadListener(String url);

        void OnUploadFail();
    }

    public static void initOSS(Context ctx) {
        context = ctx;
    }

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls get the same
     * object.
     */
    public static synchronized OSSUtil getInstance() {
        if (ossUtil == null) {
            ossUtil = new OSSUtil();
        }
        return ossUtil;
    }

    public void setOnUploadMsg(OnUploadMsg onUploadMsg) {
        this.onUploadMsg = onUploadMsg;
    }

    public void putObject(Context ctx, final String path, String fileName, String sysName) {
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance(ctx);
        RetrofitHelper.getInstance().getService().getOssPathName(fileName, sysName, "teacher",
                sp.getStringValue("tokenCode"), sp.getStringValue("userName")).enqueue(new Callback<BaseCallModel<OssUploadInfo>>() {
            @Override
            public void onResponse(Call<BaseCallModel<OssUploadInfo>> call, Response<BaseCallModel<OssUploadInfo>> response) {
                // A missing body, as on a non-2xx reply, or any code other than "200" fails before
                // any OSS work starts.
                if (response.body() == null || !"200".equals(response.body().getCode())) {
                    onUploadMsg.OnUploadFail();
                    return;
                }
                final OssUploadInfo info = response.body().getData();
                OSSClient oss = new OSSClient(context, info.getEndpoint(), new OSSStsTokenCredentialProvider(
                        info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken()));
                oss.asyncPutObject(new PutObjectRequest(info.getBucketName(), info.getObjectKey(), path),
                        new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // Reports the object key chosen by the server, not the local path.
                                onUploadMsg.onUpLoadListener(info.getObjectKey());
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                onUploadMsg.OnUploadFail();
                            }
                        });
            }

            @Override
            public void onFailure(Call<BaseCallModel<OssUploadInfo>> call, Throwable t) {
                onUploadMsg.OnUploadFail();
            }
        });
    }
}
