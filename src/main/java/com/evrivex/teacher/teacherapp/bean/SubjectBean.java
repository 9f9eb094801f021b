/*
 * Carries a reply made of msg, a list of DataBean records and code, each record holding nineteen
 * string fields. There is no logic beyond field access: each setter stores its argument and each
 * getter returns it unchanged. Dates, status values and flags therefore arrive as raw text, and
 * any parsing, comparison or null handling falls to the caller.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class SubjectBean {

    /**
     * Declares msg first and code last, unlike the other envelopes; declaration order has no
     * effect on the accessors.
     */
    private String msg;
    /**
     * Null until setData runs, so an unset list and an empty list are different states for
     * callers.
     */
    private List<DataBean> data;
    private String code;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Independent from the same-named DataBean classes in the sibling envelopes; a
     * SubjectBean.DataBean cannot be stored in a list typed for another one.
     */
    public static class DataBean {
        private String ACTION_LEVEL;
        /**
         * The accessors repeat this field name exactly as getCLAZZNAME and setCLAZZNAME.
         */
        private String CLAZZNAME;
        private String ID;
        /**
         * ENDDATE, STARTDATE and DATE are strings, and no order between start and end is enforced;
         * comparing them as dates needs parsing by the caller.
         */
        private String ENDDATE;
        private String USER_CODE;
        private String DATE;
        private String ITEMID;
        private String ACTION_PICTURE;
        private String ACTIVITY_ID;
        private String STATUS;
        private String USER_PIC;
        private String RELEVANCEID;
        private String USER_NAME;
        private String ACTION_NAME;
        private String PERIODS;

        /**
         * HAS_ACTION is text, not a boolean, so a caller testing it must compare strings and allow
         * for null.
         */
        private String HAS_ACTION;
        private String ACTION_TARGET;
        private String STARTDATE;
        /**
         * DETAIL_URL is stored as given with no format check, so a null or malformed value reaches
         * whatever code uses it.
         */
        private String DETAIL_URL;

        /**
         * Accessors start with the last-declared fields and then follow no fixed order; each one
         * is still a direct read or write.
         */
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

        public String getHAS_ACTION() {
            return HAS_ACTION;
        }

        public void setHAS_ACTION(String HAS_ACTION) {
            this.HAS_ACTION = HAS_ACTION;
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

        public String getCLAZZNAME() {
            return CLAZZNAME;
        }

        public void setCLAZZNAME(String CLAZZNAME) {
            this.CLAZZNAME = CLAZZNAME;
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
