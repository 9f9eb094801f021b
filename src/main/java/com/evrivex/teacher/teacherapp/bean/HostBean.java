/*
 * Gson model of the server-address reply; every field, the upload flag included, is a String, so
 * compare it as text.
 */
package com.evrivex.teacher.teacherapp.bean;

/**
 * 服务器地址：msg 是接口地址，imgPath 是图片地址，isLocalUpload 为 "0" 时上传到 OSS
 */
public class HostBean {

    private String code;
    private String msg;
    private String imgPath;
    private String isLocalUpload;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getIsLocalUpload() {
        return isLocalUpload;
    }
}
