/*
 * Holds one response as a msg string, a code string and a list of DataBean records, each a flat
 * set of String fields with a getter and setter per field. No method validates, converts or
 * derives anything: each setter stores its argument and each getter returns the stored reference,
 * so every field stays null until set. A caller checks code and msg on the outer object, then
 * walks getData to read the records.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

/**
 * code and msg sit beside the list but nothing links them, so a caller must check the status
 * itself before trusting data; a non-null list can coexist with any code.
 */
public class TeacherEvaluateEnity {

    private String msg;
    /**
     * Kept as text, so status checks must compare strings with equals, for example against "200",
     * and must guard against null before calling equals.
     */
    private String code;
    /**
     * No default list is created, so readers must handle both null and empty.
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
     * Returns the field's own list, so adding or removing through the result changes this object's
     * records.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference, not a copy; passing null removes all records.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record of the list; static so it can be created without an outer instance. Every field
     * is a String and no field is computed from another.
     */
    public static class DataBean {

        private String HONORNUM;
        private String SCHOOL_NAME;
        /**
         * ONESCORE, TWOSCORE, THREESCORE and SCORE are four independent strings, so any total or
         * comparison must be done by the caller after parsing, allowing for null and non-numeric
         * text.
         */
        private String THREESCORE;
        private String SCORE;
        /**
         * HAS_TEACCOMMENT and SCORE_FLAG accept any text; callers testing them compare strings and
         * must allow for null.
         */
        private String HAS_TEACCOMMENT;
        /**
         * LOOK_NUM and COMMENT_NUM are strings, so sorting them unparsed compares text: "10" comes
         * before "9".
         */
        private String LOOK_NUM;
        private String CLASS_NAME;
        private String TEACHERNAMES;
        /**
         * PICTURES is one String rather than a list; splitting it into entries is left to the
         * caller.
         */
        private String PICTURES;
        private String SCORE_FLAG;
        private String ID;
        private String CONTENT;
        private String TYPE;
        private String USER_PIC;
        /**
         * TIMEINTERVAL and DATE are separate strings with no parsing or consistency check.
         */
        private String TIMEINTERVAL;
        private String MODEL_NAME;
        private String TWOSCORE;
        private String GRADE_NAME;
        /**
         * RELEVANCEID, ACTIVITY_ID and ID are independent; nothing requires them to be set or
         * distinct.
         */
        private String RELEVANCEID;
        private String USER_NAME;
        private String ACTIVITY_ID;
        private String COMMENT_NUM;
        private String UPLOADER;
        private String USER_CODE;
        private String DATE;
        private String OWN_CONTENT;
        private String TITLE;
        private String MODEL_CODE;
        private String ONESCORE;

        public String getHONORNUM() {
            return HONORNUM;
        }

        public void setHONORNUM(String HONORNUM) {
            this.HONORNUM = HONORNUM;
        }

        public String getSCHOOL_NAME() {
            return SCHOOL_NAME;
        }

        public void setSCHOOL_NAME(String SCHOOL_NAME) {
            this.SCHOOL_NAME = SCHOOL_NAME;
        }

        public String getTHREESCORE() {
            return THREESCORE;
        }

        public void setTHREESCORE(String THREESCORE) {
            this.THREESCORE = THREESCORE;
        }

        public String getSCORE() {
            return SCORE;
        }

        public void setSCORE(String SCORE) {
            this.SCORE = SCORE;
        }

        public String getHAS_TEACCOMMENT() {
            return HAS_TEACCOMMENT;
        }

        public void setHAS_TEACCOMMENT(String HAS_TEACCOMMENT) {
            this.HAS_TEACCOMMENT = HAS_TEACCOMMENT;
        }

        public String getLOOK_NUM() {
            return LOOK_NUM;
        }

        public void setLOOK_NUM(String LOOK_NUM) {
            this.LOOK_NUM = LOOK_NUM;
        }

        public String getCLASS_NAME() {
            return CLASS_NAME;
        }

        public void setCLASS_NAME(String CLASS_NAME) {
            this.CLASS_NAME = CLASS_NAME;
        }

        public String getTEACHERNAMES() {
            return TEACHERNAMES;
        }

        public void setTEACHERNAMES(String TEACHERNAMES) {
            this.TEACHERNAMES = TEACHERNAMES;
        }

        public String getPICTURES() {
            return PICTURES;
        }

        public void setPICTURES(String PICTURES) {
            this.PICTURES = PICTURES;
        }

        public String getSCORE_FLAG() {
            return SCORE_FLAG;
        }

        public void setSCORE_FLAG(String SCORE_FLAG) {
            this.SCORE_FLAG = SCORE_FLAG;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getUSER_PIC() {
            return USER_PIC;
        }

        public void setUSER_PIC(String USER_PIC) {
            this.USER_PIC = USER_PIC;
        }

        public String getTIMEINTERVAL() {
            return TIMEINTERVAL;
        }

        public void setTIMEINTERVAL(String TIMEINTERVAL) {
            this.TIMEINTERVAL = TIMEINTERVAL;
        }

        public String getMODEL_NAME() {
            return MODEL_NAME;
        }

        public void setMODEL_NAME(String MODEL_NAME) {
            this.MODEL_NAME = MODEL_NAME;
        }

        public String getTWOSCORE() {
            return TWOSCORE;
        }

        public void setTWOSCORE(String TWOSCORE) {
            this.TWOSCORE = TWOSCORE;
        }

        public String getGRADE_NAME() {
            return GRADE_NAME;
        }

        public void setGRADE_NAME(String GRADE_NAME) {
            this.GRADE_NAME = GRADE_NAME;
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

        public String getCOMMENT_NUM() {
            return COMMENT_NUM;
        }

        public void setCOMMENT_NUM(String COMMENT_NUM) {
            this.COMMENT_NUM = COMMENT_NUM;
        }

        public String getUPLOADER() {
            return UPLOADER;
        }

        public void setUPLOADER(String UPLOADER) {
            this.UPLOADER = UPLOADER;
        }

        public String getUSER_CODE() {
            return USER_CODE;
        }

        public void setUSER_CODE(String USER_CODE) {
            this.USER_CODE = USER_CODE;
        }

        public String getDATE() {
            return DATE;
        }

        public void setDATE(String DATE) {
            this.DATE = DATE;
        }

        public String getOWN_CONTENT() {
            return OWN_CONTENT;
        }

        public void setOWN_CONTENT(String OWN_CONTENT) {
            this.OWN_CONTENT = OWN_CONTENT;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getMODEL_CODE() {
            return MODEL_CODE;
        }

        public void setMODEL_CODE(String MODEL_CODE) {
            this.MODEL_CODE = MODEL_CODE;
        }

        public String getONESCORE() {
            return ONESCORE;
        }

        public void setONESCORE(String ONESCORE) {
            this.ONESCORE = ONESCORE;
        }
    }
}
