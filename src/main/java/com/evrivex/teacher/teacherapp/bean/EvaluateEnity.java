/*
 * Holds a page of evaluation records from the server with dataType, state, msg, a text code,
 * nested paging data and the record list. PagingBean keeps both lower-case and camel-case page
 * counters as separate fields, so which getter carries a value depends on which one was set. Each
 * DataBean record is a set of string fields plus a list of PicBean picture entries; values are
 * returned as stored, apart from getQUALITYSCORE, which swaps null for an empty string. No field
 * is initialized, so unset values read as null, 0 or false.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class EvaluateEnity {

    /**
     * dataType : 2
     * state : 0
     * data : [{"IMGLIST":[{"PIC_URL":"/school2/jytz/img/20160102525/1450764813235.jpg"}],"THREESCORE":"2016-01-01 00:00:00","CONTENT":"我的老婆是所长装什么装？！","SCHOOL_NAME":"","ONESCORE":"1","ID":"AA0CC20150EB4EB3A2ADF46D25533540","TYPE":"1","TWOSCORE":"2016-01-01 00:00:00","SCORE":"2016-01-01 00:00:00","HAS_TEACHER_ASSESSMENT":"1","MODEL_NAME":"日常行为","SCORE_FLAG":"3","USER_NAME":"","COMMENT_NUM":"0","TIMEINTERVAL":"1分钟前","DATE":"2015-12-22","LOOK_NUM":"0","HONORNUM":"0","TITLE":"bba","PICTURES":"/school2/jytz/img/20160102525/1450764813235.jpg","OWN_CONTENT":"bb","ACTIVITY_ID":"7E47FA061E594A2B8D6F30DBF6A3BABB","USER_PIC":"","CLASS_NAME":"","PUBLISH_DATE":"2016-01-01 00:00:00","MODEL_CODE":"360A5FC125364CE293D61276B5341232","GRADE_NAME":"","USER_CODE":"061108","VISIBLE":"2","OPERATORTYPE":"2","TEACHERCOMMENTNUM":"0","TEACHERNAMES":""}]
     * msg : 操作成功！
     * paging : {"pageindex":1,"last":true,"pagesize":10,"totalcount":1,"totalpages":1}
     * code : 20000
     */

    private String dataType;
    /**
     * state, dataType and msg are kept as text with no checks; in the sample both state and
     * dataType are single digits, so compare them with equals.
     */
    private String state;
    private String msg;
    /**
     * Nested PagingBean type rather than the PagingInfo used by other responses, so paging code
     * written for one cannot read the other.
     */
    private PagingBean paging;
    /**
     * Text, not int; the server answers "200" on success, so compare with equals against "200".
     */
    private String code;
    /**
     * Left null until set; check before iterating.
     */
    private List<DataBean> data;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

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

    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Java names are case-sensitive, so pageindex/pageIndex, pagesize/pageSize and
     * totalcount/totalCount are independent pairs with separate getters. Setting one leaves its
     * partner at 0: if only pageSize is set to 10, getPageSize() returns 10 while getPagesize()
     * still returns 0, so read the getter that matches the key casing actually sent.
     */
    public static class PagingBean {
        /**
         * pageindex : 1
         * last : true
         * pagesize : 10
         * totalcount : 1
         * totalpages : 1
         * startRow: 0
         * searchTime: "2017-04-25 10:38:49"
         * totalCount:0
         * pageSize:10
         * pageIndex:1
         * first:true
         */

        private int pageindex;
        /**
         * last and first have no case variant, so one field each serves both key styles; both
         * start as false.
         */
        private boolean last;
        private int pagesize;
        private int totalcount;
        /**
         * Only a lower-case totalpages exists, so there is no camel-case getter for the page
         * count.
         */
        private int totalpages;
        /**
         * startRow is a plain int with default 0; searchTime is kept as unparsed date-time text.
         */
        private int startRow;
        private String searchTime;
        private int totalCount;
        private int pageSize;
        private int pageIndex;
        private boolean first;

        /**
         * Boolean getters use the is prefix, so the accessors are isFirst and isLast rather than
         * getFirst and getLast.
         */
        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageindex() {
            return pageindex;
        }

        public void setPageindex(int pageindex) {
            this.pageindex = pageindex;
        }



        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        /**
         * Returns 0 until set, the same value as a real count of zero, so a zero here does not by
         * itself show the server sent the key.
         */
        public int getTotalpages() {
            return totalpages;
        }

        public void setTotalpages(int totalpages) {
            this.totalpages = totalpages;
        }

        public String getSearchTime() {
            return searchTime;
        }

        public void setSearchTime(String searchTime) {
            this.searchTime = searchTime;
        }

        public int getStartRow() {
            return startRow;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        /**
         * Camel-case partner of getTotalcount(); each returns only its own field, so the two can
         * disagree.
         */
        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * Static nested class, so records are created without an EvaluateEnity instance.
     */
    public static class DataBean {
        /**
         * IMGLIST : [{"PIC_URL":"/school2/jytz/img/20160102525/1450764813235.jpg"}]
         * THREESCORE : 2016-01-01 00:00:00
         * CONTENT : 我的老婆是所长装什么装？！
         * SCHOOL_NAME :
         * ONESCORE : 1
         * ID : AA0CC20150EB4EB3A2ADF46D25533540
         * TYPE : 1
         * TWOSCORE : 2016-01-01 00:00:00
         * SCORE : 2016-01-01 00:00:00
         * HAS_TEACHER_ASSESSMENT : 1
         * MODEL_NAME : 日常行为
         * SCORE_FLAG : 3
         * USER_NAME :
         * COMMENT_NUM : 0
         * TIMEINTERVAL : 1分钟前
         * DATE : 2015-12-22
         * LOOK_NUM : 0
         * HONORNUM : 0
         * TITLE : bba
         * PICTURES : /school2/jytz/img/20160102525/1450764813235.jpg
         * OWN_CONTENT : bb
         * ACTIVITY_ID : 7E47FA061E594A2B8D6F30DBF6A3BABB
         * USER_PIC :
         * CLASS_NAME :
         * PUBLISH_DATE : 2016-01-01 00:00:00
         * MODEL_CODE : 360A5FC125364CE293D61276B5341232
         * GRADE_NAME :
         * USER_CODE : 061108
         * VISIBLE : 2
         * OPERATORTYPE : 2
         * TEACHERCOMMENTNUM : 0
         * TEACHERNAMES :
         */

        private String THREESCORE;
        private String CONTENT;
        private String SCHOOL_NAME;
        /**
         * ONESCORE, TWOSCORE, THREESCORE and SCORE are strings; in the sample only ONESCORE looks
         * numeric while the others hold date-time text, so parse nothing here without checking the
         * format.
         */
        private String ONESCORE;
        /**
         * ID, ACTIVITY_ID and MODEL_CODE carry 32-character identifier strings in the sample;
         * treat them as opaque keys and compare with equals.
         */
        private String ID;
        private String TYPE;
        private String TWOSCORE;
        private String SCORE;
        /**
         * HAS_TEACHER_ASSESSMENT, SCORE_FLAG, VISIBLE, OPERATORTYPE and TYPE hold single-digit
         * strings; the code gives those digits no meaning, so any branching on them must compare
         * text.
         */
        private String HAS_TEACHER_ASSESSMENT;
        private String MODEL_NAME;
        private String SCORE_FLAG;
        private String USER_NAME;
        /**
         * Counter-like fields (COMMENT_NUM, LOOK_NUM, HONORNUM, TEACHERCOMMENTNUM) stay text;
         * Integer.parseInt turns "0" into 0 but throws NumberFormatException on null or empty
         * input, so guard before converting.
         */
        private String COMMENT_NUM;
        /**
         * Relative-time text that the sample already presents in display form, unlike DATE, which
         * is a plain year-month-day value.
         */
        private String TIMEINTERVAL;
        private String DATE;
        private String LOOK_NUM;
        private String HONORNUM;
        private String TITLE;
        /**
         * PICTURES holds a single path string, while imgList below holds one PicBean per picture;
         * in the sample both carry the same server path.
         */
        private String PICTURES;
        private String OWN_CONTENT;
        private String ACTIVITY_ID;
        private String USER_PIC;
        private String CLASS_NAME;
        private String PUBLISH_DATE;
        private String MODEL_CODE;
        private String GRADE_NAME;
        /**
         * USER_CODE keeps its leading zero because it is a String; "061108" parsed as an int would
         * become 61108 and no longer match.
         */
        private String USER_CODE;
        private String VISIBLE;
        private String OPERATORTYPE;
        private String TEACHERCOMMENTNUM;
        private String TEACHERNAMES;
        /**
         * List of PicBean entries, null until set; each entry wraps one PIC_URL.
         */
        private List<PicBean> imgList;
        /**
         * Not present in the sample; read it through getQUALITYSCORE(), which hides a null.
         */
        private String QUALITYSCORE;

        /**
         * Never returns null: an unset or null field yields an empty string, e.g. after
         * setQUALITYSCORE(null) the getter gives "". Every other getter here returns null for
         * unset fields.
         */
        public String getQUALITYSCORE() {
            if(QUALITYSCORE==null){
                return "";
            }
            return QUALITYSCORE;
        }

        public void setQUALITYSCORE(String QUALITYSCORE) {
            this.QUALITYSCORE = QUALITYSCORE;
        }

        public String getTEACHERCOMMENTNUM() {
            return TEACHERCOMMENTNUM;
        }

        public void setTEACHERCOMMENTNUM(String TEACHERCOMMENTNUM) {
            this.TEACHERCOMMENTNUM = TEACHERCOMMENTNUM;
        }

        public String getOPERATORTYPE() {
            return OPERATORTYPE;
        }

        public void setOPERATORTYPE(String OPERATORTYPE) {
            this.OPERATORTYPE = OPERATORTYPE;
        }

        public String getVISIBLE() {
            return VISIBLE;
        }

        public void setVISIBLE(String VISIBLE) {
            this.VISIBLE = VISIBLE;
        }

        public String getPUBLISH_DATE() {
            return PUBLISH_DATE;
        }

        public void setPUBLISH_DATE(String PUBLISH_DATE) {
            this.PUBLISH_DATE = PUBLISH_DATE;
        }

        /**
         * These accessors appear above the RELEVANCEID field they use; declaration order inside a
         * class has no effect in Java.
         */
        public String getRELEVANCEID() {
            return RELEVANCEID;
        }

        public void setRELEVANCEID(String RELEVANCEID) {
            this.RELEVANCEID = RELEVANCEID;
        }

        /**
         * RELEVANCEID is not in the sample response, so it stays null unless set.
         */
        private String RELEVANCEID;


        public String getCLASS_NAME() {
            return CLASS_NAME;
        }

        public void setCLASS_NAME(String CLASS_NAME) {
            this.CLASS_NAME = CLASS_NAME;
        }

        public String getUSER_CODE() {
            return USER_CODE;
        }

        public void setUSER_CODE(String USER_CODE) {
            this.USER_CODE = USER_CODE;
        }

        public String getUSER_PIC() {
            return USER_PIC;
        }

        public void setUSER_PIC(String USER_PIC) {
            this.USER_PIC = USER_PIC;
        }

        public String getPICTURES() {
            return PICTURES;
        }

        public void setPICTURES(String PICTURES) {
            this.PICTURES = PICTURES;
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

        public String getHONORNUM() {
            return HONORNUM;
        }

        public void setHONORNUM(String HONORNUM) {
            this.HONORNUM = HONORNUM;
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

        public String getSCHOOL_NAME() {
            return SCHOOL_NAME;
        }

        public void setSCHOOL_NAME(String SCHOOL_NAME) {
            this.SCHOOL_NAME = SCHOOL_NAME;
        }

        public String getONESCORE() {
            return ONESCORE;
        }

        public void setONESCORE(String ONESCORE) {
            this.ONESCORE = ONESCORE;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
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

        public String getHAS_TEACHER_ASSESSMENT() {
            return HAS_TEACHER_ASSESSMENT;
        }

        public void setHAS_TEACHER_ASSESSMENT(String HAS_TEACHER_ASSESSMENT) {
            this.HAS_TEACHER_ASSESSMENT = HAS_TEACHER_ASSESSMENT;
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

        public String getTIMEINTERVAL() {
            return TIMEINTERVAL;
        }

        public void setTIMEINTERVAL(String TIMEINTERVAL) {
            this.TIMEINTERVAL = TIMEINTERVAL;
        }

        public String getTEACHERNAMES() {
            return TEACHERNAMES;
        }

        public void setTEACHERNAMES(String TEACHERNAMES) {
            this.TEACHERNAMES = TEACHERNAMES;
        }

        public String getDATE() {
            return DATE;
        }

        public void setDATE(String DATE) {
            this.DATE = DATE;
        }

        public String getLOOK_NUM() {
            return LOOK_NUM;
        }

        public void setLOOK_NUM(String LOOK_NUM) {
            this.LOOK_NUM = LOOK_NUM;
        }

        /**
         * UPLOADER, declared further down, is also absent from the sample and reads null until
         * set.
         */
        public String getUPLOADER() {
            return UPLOADER;
        }

        public void setUPLOADER(String UPLOADER) {
            this.UPLOADER = UPLOADER;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        private String UPLOADER;

        public List<PicBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<PicBean> imgList) {
            this.imgList = imgList;
        }

        /**
         * Declared without static, so each PicBean is tied to an enclosing DataBean and must be
         * created as record.new PicBean(); it cannot be built on its own like the other nested
         * beans.
         */
        public class PicBean {

    /**
     * PIC_URL : /school2/jytz/img/20160102525/1450764813235.jpg
     */

            private String PIC_URL;

            /**
             * Returned exactly as stored; the sample value is a server path with no scheme or
             * host.
             */
            public String getPIC_URL() {
                return PIC_URL;
            }

            public void setPIC_URL(String PIC_URL) {
                this.PIC_URL = PIC_URL;
            }
        }
    }
}
