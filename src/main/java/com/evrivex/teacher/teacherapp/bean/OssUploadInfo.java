/*
 * Gson model of the upload details OSSUtil uses to build an OSS client and a put request.
 */
package com.evrivex.teacher.teacherapp.bean;

/**
 * OSS 上传信息：服务器给的存储名称和临时凭证
 */
public class OssUploadInfo {

    private String endpoint;
    private String bucketName;
    private String objectKey;
    /**
     * These three together form the temporary credential passed to OSSStsTokenCredentialProvider.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
