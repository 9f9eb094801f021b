/*
 * Holds one reply as three parts: a code string, a msg string, and a list of DataBean records,
 * each record carrying twenty-seven string fields with one plain getter and one setter per field.
 * Nothing is computed or checked anywhere: values go in through setters and come out unchanged
 * through getters, so null handling falls entirely to whoever reads them. The list is the only
 * link between the outer object and its records, and the outer object keeps whatever list
 * reference it is handed.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

/**
 * A fresh instance has code, msg and data all null until the setters run.
 */
public class MyEvidenceEnity {

    /**
     * code is a String, so any status test against it is a string equality check, not a numeric
     * one; an unset code is null, so calling code.equals(...) directly throws
     * NullPointerException.
     */
    private String code;
    private String msg;
    /**
     * data stays null when no list was set, which is a different state from an empty list; loops
     * over getData() need a null check first.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's records.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the passed reference as is; passing null clears the records, and later changes to the
     * caller's list show through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a record can be created without an outer instance, and it holds no link
     * back to the envelope that lists it.
     */
    public static class DataBean {

        /**
         * Field names are used verbatim in the accessor names, e.g. OWN_CONTENT pairs with
         * getOWN_CONTENT and setOWN_CONTENT; renaming a field without its two accessors breaks
         * that pairing.
         */
        private String OWN_CONTENT;
        private String ACTIVITY_ID;
        private String GRADE_NAME;
        private String THREESCORE;
        private String CONTENT;
        private String ID;
        private String TWOSCORE;
        private String GROW_VALUE;
        private String ONESCORE;
        private String MODEL_NAME;
        /**
         * SCORE, ONESCORE, TWOSCORE, THREESCORE and the *_NUM fields are all typed String, so
         * nothing numeric is checked on set; a caller doing arithmetic must parse, and
         * Integer.parseInt on null or non-digit text throws NumberFormatException.
         */
        private String SCORE;
        private String TEACHER_NAME;
        private String USER_NAME;
        private String COMMENT_NUM;
        private String RELEVANCEID;
        private String PUBLISH_DATE;
        private String CLASS_NAME;
        private String USER_PIC;
        private String TEACHERNAMES;
        private String TITLE;
        private String LOOK_NUM;
        /**
         * PICTURES is a single String, not a List, so it holds exactly the one value last set.
         */
        private String PICTURES;
        private String USER_CODE;
        private String MODEL_CODE;
        private String SCORE_FLAG;
        private String SCHOOL_NAME;
        private String HONOR_NUM;

        /**
         * Accessors follow a different order from the fields, but each of the twenty-seven fields
         * has exactly one getter and one setter, and each is a direct read or write.
         */
        public String getRELEVANCEID() {
            return RELEVANCEID;
        }

        public void setRELEVANCEID(String RELEVANCEID) {
            this.RELEVANCEID = RELEVANCEID;
        }

        public String getHONOR_NUM() {
            return HONOR_NUM;
        }

        public void setHONOR_NUM(String HONOR_NUM) {
            this.HONOR_NUM = HONOR_NUM;
        }

        public String getUSER_CODE() {
            return USER_CODE;
        }

        public void setUSER_CODE(String USER_CODE) {
            this.USER_CODE = USER_CODE;
        }

        public String getCLASS_NAME() {
            return CLASS_NAME;
        }

        public void setCLASS_NAME(String CLASS_NAME) {
            this.CLASS_NAME = CLASS_NAME;
        }

        public String getPICTURES() {
            return PICTURES;
        }

        public void setPICTURES(String PICTURES) {
            this.PICTURES = PICTURES;
        }

        public String getUSER_PIC() {
            return USER_PIC;
        }

        public void setUSER_PIC(String USER_PIC) {
            this.USER_PIC = USER_PIC;
        }

        public String getOWN_CONTENT() {
            return OWN_CONTENT;
        }

        public void setOWN_CONTENT(String OWN_CONTENT) {
            this.OWN_CONTENT = OWN_CONTENT;
        }

        public String getACTIVITY_ID() {
            return ACTIVITY_ID;
        }

        public void setACTIVITY_ID(String ACTIVITY_ID) {
            this.ACTIVITY_ID = ACTIVITY_ID;
        }

        public String getMODEL_CODE() {
            return MODEL_CODE;
        }

        public void setMODEL_CODE(String MODEL_CODE) {
            this.MODEL_CODE = MODEL_CODE;
        }

        public String getPUBLISH_DATE() {
            return PUBLISH_DATE;
        }

        public void setPUBLISH_DATE(String PUBLISH_DATE) {
            this.PUBLISH_DATE = PUBLISH_DATE;
        }

        public String getGRADE_NAME() {
            return GRADE_NAME;
        }

        public void setGRADE_NAME(String GRADE_NAME) {
            this.GRADE_NAME = GRADE_NAME;
        }

        public String getTHREESCORE() {
            return THREESCORE;
        }

        public void setTHREESCORE(String THREESCORE) {
            this.THREESCORE = THREESCORE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getONESCORE() {
            return ONESCORE;
        }

        public void setONESCORE(String ONESCORE) {
            this.ONESCORE = ONESCORE;
        }

        public String getSCHOOL_NAME() {
            return SCHOOL_NAME;
        }

        public void setSCHOOL_NAME(String SCHOOL_NAME) {
            this.SCHOOL_NAME = SCHOOL_NAME;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getGROW_VALUE() {
            return GROW_VALUE;
        }

        public void setGROW_VALUE(String GROW_VALUE) {
            this.GROW_VALUE = GROW_VALUE;
        }

        public String getTWOSCORE() {
            return TWOSCORE;
        }

        public void setTWOSCORE(String TWOSCORE) {
            this.TWOSCORE = TWOSCORE;
        }

        public String getSCORE() {
            return SCORE;
        }

        public void setSCORE(String SCORE) {
            this.SCORE = SCORE;
        }

        public String getMODEL_NAME() {
            return MODEL_NAME;
        }

        public void setMODEL_NAME(String MODEL_NAME) {
            this.MODEL_NAME = MODEL_NAME;
        }

        public String getSCORE_FLAG() {
            return SCORE_FLAG;
        }

        public void setSCORE_FLAG(String SCORE_FLAG) {
            this.SCORE_FLAG = SCORE_FLAG;
        }

        public String getTEACHER_NAME() {
            return TEACHER_NAME;
        }

        public void setTEACHER_NAME(String TEACHER_NAME) {
            this.TEACHER_NAME = TEACHER_NAME;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getCOMMENT_NUM() {
            return COMMENT_NUM;
        }

        public void setCOMMENT_NUM(String COMMENT_NUM) {
            this.COMMENT_NUM = COMMENT_NUM;
        }

        public String getTEACHERNAMES() {
            return TEACHERNAMES;
        }

        public void setTEACHERNAMES(String TEACHERNAMES) {
            this.TEACHERNAMES = TEACHERNAMES;
        }

        public String getLOOK_NUM() {
            return LOOK_NUM;
        }

        public void setLOOK_NUM(String LOOK_NUM) {
            this.LOOK_NUM = LOOK_NUM;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }
    }
}
