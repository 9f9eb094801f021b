/*
 * Holds message-center entries from one server response: a message, a text status code and a list
 * of DataBean items. Each item is a flat set of string fields with bare getters and setters,
 * returned exactly as stored. There is no paging field, so the list covers whatever a single
 * response carries, and nothing is initialized, so unset fields and the list read as null.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class MsgCenterEnity {

    /**
     * msg : 操作成功！
     * code : 20000
     * data : [{"USER_PIC":"","MSG_DES":"测试","RELEVANCEID":"75C297D4AB9E420398632CB8270AA0B0","TITLE":"CCCCCC","COMMENT_DATE":"2017-07-10","ITEMID":"E3A7BFC8FDFE484F8AB64B9EBBA097E1","USER_NAME":"","BASISPATH":"F737B74B257B4B20B18970F04F4D402D","ACTIVITY_ID":"30220D95EDC94B62BFD745FE382598B1","MODELTYPE":"4","DETAILTYPE":"3","MODEL_CODE":"自定义项目","USER_CODE":"161250","STATUS":"2","USER_TYPE":"2"}]
     */

    private String msg;
    /**
     * Text code; the server answers "200" on success, so compare with equals.
     */
    private String code;
    /**
     * Null until set; callers iterating it should check first.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so each item is created without a MsgCenterEnity instance.
     */
    public static class DataBean {
        /**
         * USER_PIC :
         * MSG_DES : 测试
         * RELEVANCEID : 75C297D4AB9E420398632CB8270AA0B0
         * TITLE : CCCCCC
         * COMMENT_DATE : 2017-07-10
         * ITEMID : E3A7BFC8FDFE484F8AB64B9EBBA097E1
         * USER_NAME :
         * BASISPATH : F737B74B257B4B20B18970F04F4D402D
         * ACTIVITY_ID : 30220D95EDC94B62BFD745FE382598B1
         * MODELTYPE : 4
         * DETAILTYPE : 3
         * MODEL_CODE : 自定义项目
         * USER_CODE : 161250
         * STATUS : 2
         * USER_TYPE : 2
         */

        private String USER_PIC;
        /**
         * MSG_DES and TITLE are the text pieces of an entry; COMMENT_DATE is year-month-day text
         * with no time part in the sample.
         */
        private String MSG_DES;
        /**
         * RELEVANCEID, ITEMID, BASISPATH and ACTIVITY_ID hold 32-character identifier strings in
         * the sample; compare them as opaque text.
         */
        private String RELEVANCEID;
        private String TITLE;
        private String COMMENT_DATE;
        private String ITEMID;
        private String USER_NAME;
        private String BASISPATH;
        private String ACTIVITY_ID;
        /**
         * MODELTYPE, DETAILTYPE, STATUS and USER_TYPE are single-digit strings whose values the
         * code never interprets, so any dispatch on them must compare text, e.g.
         * "4".equals(getMODELTYPE()).
         */
        private String MODELTYPE;
        private String DETAILTYPE;
        /**
         * Unlike its namesake in EvaluateEnity, the sample fills MODEL_CODE with readable text
         * rather than an identifier, so no fixed format can be assumed.
         */
        private String MODEL_CODE;
        /**
         * Kept as text, so codes with leading zeros round-trip unchanged.
         */
        private String USER_CODE;
        private String STATUS;
        private String USER_TYPE;

        /**
         * Returns null when unset; the sample sends this key empty, so display code should handle
         * both.
         */
        public String getUSER_PIC() {
            return USER_PIC;
        }

        public void setUSER_PIC(String USER_PIC) {
            this.USER_PIC = USER_PIC;
        }

        public String getMSG_DES() {
            return MSG_DES;
        }

        public void setMSG_DES(String MSG_DES) {
            this.MSG_DES = MSG_DES;
        }

        public String getRELEVANCEID() {
            return RELEVANCEID;
        }

        public void setRELEVANCEID(String RELEVANCEID) {
            this.RELEVANCEID = RELEVANCEID;
        }

        public String getCOMMENT_DATE() {
            return COMMENT_DATE;
        }

        public void setCOMMENT_DATE(String COMMENT_DATE) {
            this.COMMENT_DATE = COMMENT_DATE;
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

        public String getMODELTYPE() {
            return MODELTYPE;
        }

        public void setMODELTYPE(String MODELTYPE) {
            this.MODELTYPE = MODELTYPE;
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

        public String getUSER_TYPE() {
            return USER_TYPE;
        }

        public void setUSER_TYPE(String USER_TYPE) {
            this.USER_TYPE = USER_TYPE;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getITEMID() {
            return ITEMID;
        }

        public void setITEMID(String ITEMID) {
            this.ITEMID = ITEMID;
        }

        public String getBASISPATH() {
            return BASISPATH;
        }

        public void setBASISPATH(String BASISPATH) {
            this.BASISPATH = BASISPATH;
        }

        /**
         * Returns the raw text; see the field note for why no ID format applies here.
         */
        public String getMODEL_CODE() {
            return MODEL_CODE;
        }

        public void setMODEL_CODE(String MODEL_CODE) {
            this.MODEL_CODE = MODEL_CODE;
        }

        public String getDETAILTYPE() {
            return DETAILTYPE;
        }

        /**
         * Stores any text, null included, without checks, like every setter here.
         */
        public void setDETAILTYPE(String DETAILTYPE) {
            this.DETAILTYPE = DETAILTYPE;
        }
    }
}
