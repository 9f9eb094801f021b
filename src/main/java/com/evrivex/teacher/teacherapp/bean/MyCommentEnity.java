/*
 * Holds comment records from one response: a message, a text status code and a list of DataBean
 * entries. Each entry pairs comment text with evidence details (text, picture path and id) plus
 * grade, class, user and model fields, all as strings with bare accessors. No paging data is
 * carried and nothing is initialized, so unset fields read as null.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class MyCommentEnity {

    /**
     * msg : 获取评价记录成功
     * code : 20000
     * data : [{"GRADE_NAME":"","EVIDENCE_PICTURE":"/school2/EvidencePicture/20180118330/1516242354298.png","COMMENTCONTENT":"asd测试","CLASS_NAME":"","EVIDENCE_CONTENT":"测试","USER_CODE":"071000","USER_NAME":"","DATE":"2018-01-18 11:40:00","EVIDENCE_ID":"5342343D4B8F454F9F50B4DDB2EE2022","MODEL_CODE":"A6E2243AE65E478ABE2ACC2F969FF319"}]
     */

    private String msg;
    /**
     * Text code; the server answers "200" on success, so compare with equals.
     */
    private String code;
    /**
     * Null until set; check before iterating.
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
     * Static, so entries are created without a MyCommentEnity instance.
     */
    public static class DataBean {
        /**
         * GRADE_NAME :
         * EVIDENCE_PICTURE : /school2/EvidencePicture/20180118330/1516242354298.png
         * COMMENTCONTENT : asd测试
         * CLASS_NAME :
         * EVIDENCE_CONTENT : 测试
         * USER_CODE : 071000
         * USER_NAME :
         * DATE : 2018-01-18 11:40:00
         * EVIDENCE_ID : 5342343D4B8F454F9F50B4DDB2EE2022
         * MODEL_CODE : A6E2243AE65E478ABE2ACC2F969FF319
         */

        private String GRADE_NAME;
        /**
         * A single server path in the sample, with no scheme or host; only one picture per entry
         * fits here.
         */
        private String EVIDENCE_PICTURE;
        /**
         * COMMENTCONTENT and EVIDENCE_CONTENT are independent text fields; the sample gives them
         * different values.
         */
        private String COMMENTCONTENT;
        private String CLASS_NAME;
        private String EVIDENCE_CONTENT;
        /**
         * Kept as text, so the sample's leading zero survives; as an int "071000" would become
         * 71000.
         */
        private String USER_CODE;
        private String USER_NAME;
        /**
         * Date-time text, to the second in the sample, unlike the date-only DATE of the comment
         * list beans; parse before sorting.
         */
        private String DATE;
        /**
         * EVIDENCE_ID and MODEL_CODE are 32-character identifier strings in the sample; compare as
         * text.
         */
        private String EVIDENCE_ID;
        private String MODEL_CODE;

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

        public String getCOMMENTCONTENT() {
            return COMMENTCONTENT;
        }

        public void setCOMMENTCONTENT(String COMMENTCONTENT) {
            this.COMMENTCONTENT = COMMENTCONTENT;
        }

        public String getGRADE_NAME() {
            return GRADE_NAME;
        }

        public void setGRADE_NAME(String GRADE_NAME) {
            this.GRADE_NAME = GRADE_NAME;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }



        public String getEVIDENCE_PICTURE() {
            return EVIDENCE_PICTURE;
        }

        public void setEVIDENCE_PICTURE(String EVIDENCE_PICTURE) {
            this.EVIDENCE_PICTURE = EVIDENCE_PICTURE;
        }

        public String getEVIDENCE_CONTENT() {
            return EVIDENCE_CONTENT;
        }

        public void setEVIDENCE_CONTENT(String EVIDENCE_CONTENT) {
            this.EVIDENCE_CONTENT = EVIDENCE_CONTENT;
        }

        public String getCLASS_NAME() {
            return CLASS_NAME;
        }

        public void setCLASS_NAME(String CLASS_NAME) {
            this.CLASS_NAME = CLASS_NAME;
        }

        public String getMODEL_CODE() {
            return MODEL_CODE;
        }

        public void setMODEL_CODE(String MODEL_CODE) {
            this.MODEL_CODE = MODEL_CODE;
        }

        public String getEVIDENCE_ID() {
            return EVIDENCE_ID;
        }

        /**
         * Stores the value unchecked, like every setter in this class.
         */
        public void setEVIDENCE_ID(String EVIDENCE_ID) {
            this.EVIDENCE_ID = EVIDENCE_ID;
        }
    }
}
