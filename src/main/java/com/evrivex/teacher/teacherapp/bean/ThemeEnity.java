/*
 * Holds one response as a msg string, a code string and a list of DataBean records with String
 * fields. Each setter stores its argument and each getter returns the stored reference, with no
 * validation or conversion, so fields stay null until set and the caller decides how to read
 * status, dates and levels.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

/**
 * Same envelope shape as TeacherEvaluateEnity: the caller checks code before reading data, since
 * nothing here ties the two.
 */
public class ThemeEnity {

    private String msg;
    private String code;
    /**
     * Null until setData is called; readers must handle null and empty.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the field's own list, not a copy, so edits through it change this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record; static nested, so it needs no outer instance. All fields are strings and none is
     * derived from another.
     */
    public static class DataBean {

        /**
         * DETAIL_URL and ACTION_PICTURE are plain strings; nothing checks their format.
         */
        private String DETAIL_URL;
        private String ACTION_TARGET;
        private String USER_PIC;
        private String PERIODS;
        /**
         * STARTDATE, ENDDATE and DATE are unparsed text with no ordering check, so a record whose
         * ENDDATE precedes STARTDATE is kept as given; comparing them needs parsing first.
         */
        private String STARTDATE;
        private String RELEVANCEID;
        private String USER_NAME;
        private String ACTIVITY_ID;
        private String ACTION_NAME;
        private String ENDDATE;
        private String DATE;
        private String USER_CODE;
        /**
         * STATUS and ACTION_LEVEL accept any text; callers compare them as strings and must allow
         * for null.
         */
        private String STATUS;
        private String ACTION_LEVEL;
        /**
         * ID, ITEMID, RELEVANCEID and ACTIVITY_ID are independent; setting one never changes
         * another.
         */
        private String ID;
        private String ITEMID;
        private String ACTION_PICTURE;

        public String getDETAIL_URL() {
            return DETAIL_URL;
        }

        public void setDETAIL_URL(String DETAIL_URL) {
            this.DETAIL_URL = DETAIL_URL;
        }

        public String getACTION_TARGET() {
            return ACTION_TARGET;
        }

        public void setACTION_TARGET(String ACTION_TARGET) {
            this.ACTION_TARGET = ACTION_TARGET;
        }

        public String getUSER_PIC() {
            return USER_PIC;
        }

        public void setUSER_PIC(String USER_PIC) {
            this.USER_PIC = USER_PIC;
        }

        public String getPERIODS() {
            return PERIODS;
        }

        public void setPERIODS(String PERIODS) {
            this.PERIODS = PERIODS;
        }

        public String getSTARTDATE() {
            return STARTDATE;
        }

        public void setSTARTDATE(String STARTDATE) {
            this.STARTDATE = STARTDATE;
        }

        public String getRELEVANCEID() {
            return RELEVANCEID;
        }

        public void setRELEVANCEID(String RELEVANCEID) {
            this.RELEVANCEID = RELEVANCEID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getACTIVITY_ID() {
            return ACTIVITY_ID;
        }

        public void setACTIVITY_ID(String ACTIVITY_ID) {
            this.ACTIVITY_ID = ACTIVITY_ID;
        }

        public String getACTION_NAME() {
            return ACTION_NAME;
        }

        public void setACTION_NAME(String ACTION_NAME) {
            this.ACTION_NAME = ACTION_NAME;
        }

        public String getENDDATE() {
            return ENDDATE;
        }

        public void setENDDATE(String ENDDATE) {
            this.ENDDATE = ENDDATE;
        }

        public String getDATE() {
            return DATE;
        }

        public void setDATE(String DATE) {
            this.DATE = DATE;
        }

        public String getUSER_CODE() {
            return USER_CODE;
        }

        public void setUSER_CODE(String USER_CODE) {
            this.USER_CODE = USER_CODE;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getACTION_LEVEL() {
            return ACTION_LEVEL;
        }

        public void setACTION_LEVEL(String ACTION_LEVEL) {
            this.ACTION_LEVEL = ACTION_LEVEL;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getITEMID() {
            return ITEMID;
        }

        public void setITEMID(String ITEMID) {
            this.ITEMID = ITEMID;
        }

        public String getACTION_PICTURE() {
            return ACTION_PICTURE;
        }

        public void setACTION_PICTURE(String ACTION_PICTURE) {
            this.ACTION_PICTURE = ACTION_PICTURE;
        }
    }
}
