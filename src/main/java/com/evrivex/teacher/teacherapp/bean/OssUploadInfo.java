package com.evrivex.teacher.teacherapp.bean;

/**
 * OSS 上传信息
 */
public class OssUploadInfo {
}
