/*
 * Holds the string constants the app uses to talk to its server: parameter names in RequestKey,
 * fixed values in DefaultVAULE, and in RequestUrl the host addresses plus the relative endpoint
 * paths. Each endpoint path has no leading slash, while each base constant ends in one, so a base
 * and a path joined by plain concatenation have exactly one separator between them. BASE_URL and
 * BASE_IMG_URL are the only mutable state. They are static, so a value set through their setters
 * is seen by every later reader in the process. GET_HOST_BASE_URL is final and read from the
 * teacherapp.host system property once, when RequestUrl is first initialized. Setting that
 * property afterwards, or calling setBaseUrl, does not change it, and its fallback is the same
 * string as BASE_URL's initial value.
 */
package com.evrivex.teacher.teacherapp.api;

/**
 * @desc: 接口配置申明类
 */

public class UrlConfig {

    //**********************KEY***********************//
    public static class DefaultVAULE {
        /**
         * Fixed values kept apart from the parameter names below; nothing in this class reads or
         * changes them.
         */
        public static final String CHANGE_VERIFY = "YOUR_CHANGE_VERIFY_KEY";
        /**
         * Kept as the string "0", not an int, so a numeric comparison needs a parse first.
         */
        public static final String DEFAULT_VAULE_TYPE = "0";
        /**
         * Used as a value, unlike the RequestKey entries, which are parameter names.
         */
        public static final String UPLOAD_SYSNAME_MOTIVEPIC = "motivePic";
        public static final String VERSION_FLAG = "md";
    }

    /**
     * Parameter names as they appear in requests. A Java field name does not always match its
     * string, so go by the string when matching these to server-side names. For example,
     * KEY_CONTENT sends opinionContent.
     */
    public static class RequestKey {
        public static final String KEY_FILEPATH1 = "filePath1";
        public static final String KEY_REQUEST_TYPE = "requestType";
        public static final String KEY_USER_NAME = "userName";
        /**
         * The string is passWord with a capital W. Strings are case-sensitive, so it must be kept
         * exactly as written.
         */
        public static final String KEY_PASSWORD = "passWord";
        public static final String KEY_PHONE_TYPE = "phoneType";
        public static final String KEY_PAGE = "page";
        public static final String KEY_ROWS = "rows";
        /**
         * The field says telephone but the parameter sent is phoneModel. Renaming the field leaves
         * requests unchanged; editing the string changes them.
         */
        public static final String KEY_TELEPHONE = "phoneModel";
        public static final String KEY_TITLE_NAME = "titleName";
        public static final String KEY_UP_ID = "upId";
        public static final String KEY_USER_CODE = "userCode";
        /**
         * Unlike the camelCase keys around it, this one uses an underscore, so it has to be copied
         * exactly.
         */
        public static final String KEY_CLASS_ID = "class_id";
        public static final String KEY_TOKEN_CODE = "tokenCode";
        public static final String KEY_ACTIVITY_TYPE = "activityType";
        public static final String KEY_SEMESTER_ID = "semesterId";
        public static final String KEY_CONTENT = "opinionContent";
        public static final String KEY_ACTIVITY_ID = "activityId";
        public static final String KEY_ITEM_ID = "itemId";
        public static final String KEY_MODEL_CODE = "modelCode";
        public static final String KEY_FRIEND_CODE = "friendCode";
        /**
         * The three score keys map by numeral, not by field order: star sends oneScore, moon sends
         * twoScore and sun sends threeScore.
         */
        public static final String KEY_MOON_SORE = "twoScore";
        public static final String KEY_STAR_SORE = "oneScore";
        public static final String KEY_SUN_SORE = "threeScore";
        public static final String KEY_PUBLISH_CODE = "publishCode";
        public static final String KEY_COMMENT_CONTENT = "commentContent";
        /**
         * The field name is specific to comments, but the parameter itself is the generic string
         * type.
         */
        public static final String KEY_COMMENT_TYPE = "type";
        public static final String KEY_MODEL_TYPE = "modelType";
        public static final String KEY_CONTACT_WAY = "contactWay";
        public static final String KEY_EMAIL = "email";
        public static final String KEY_OPERATOR = "operator";
        public static final String KEY_HONOR = "honor";
        /**
         * Same string as KEY_MODEL_CODE, so both constants produce the modelCode parameter. A map
         * keyed by both keeps only the value put last.
         */
        public static final String KEY_MEDAL_CODE = "modelCode";
    }

    //**********************URL***********************//

    public static class RequestUrl {

        /**
         * Not final, unlike the endpoint paths, so setBaseUrl can replace it at runtime. A String
         * copied out of it earlier keeps the old host.
         */
        public static String BASE_URL = "https://api.teacher-portal.example/";
        /**
         * The image host is separate from the API host and can be replaced on its own through
         * setBaseImgUrl, so the two can differ at runtime.
         */
        public static String BASE_IMG_URL = "http://img.teacher-portal.example:8080/";
        /**
         * Final, so unlike the two hosts above it cannot be redirected at runtime.
         */
        public static final String BASE_OSS_URL="http://oss.teacher-portal.example/";
        /**
         * 获取OSS的存储名称
         */
        public static final String GET_OSS_PATH_NAME="api/sts/generatorname.do";

        public static final String POST_STAR_USL="qualityInterfaceTeacher_insertScore.do";

        /**
         * 获取最新版本的基本URL；系统属性 teacherapp.host 可改
         */
        public static final String GET_HOST_BASE_URL=System.getProperty("teacherapp.host", "https://api.teacher-portal.example/");

        /**
         * 获取服务器地址
         */
        public static final String GET_APP_HOST = "interfaceLogin.do";

        /**
         * 教师端好友动态
         */
        public static final String STATISTIC_URL = "qualityInterfaceTeacherFriendsActivity_friendsActivity.do";

        /**
         * 登录接口
         */
        public static final String LOGIN_URL = "qualityInterfaceTeacherLogin_teacherLogin.do";

        /**
         * 体征数据
         */
        public static final String QURRY_STUDENT_INFO = "qualityInterfaceStudentGrowth_showPageRetrieve.do";

        /**
         * 手机版本更新接口
         */
        public static final String CHECK_VERSION_URL = "qualityInterfaceTeacherLogin_getAndroidTeacherVersion.do";

        /**
         * 登录判断接口
         */
        public static final String CHECK_LOGIN_URL = "qualityInterfaceTeacherLogin_teacherToken.do";

        /**
         * 忘记密码接口
         */
        public static final String FORGET_PASSWORD_URL = "qualityInterfaceTeacherLogin_forgetPassword.do";

        /**
         * 修改信息中心的消息状态
         */
        public static final String CHANGE_MAG_URL = "qualityInterfaceTeacherCenter_updateMessageInfo.do";

        /**
         * 教师端--退出接口
         */
        public static final String LOGIN_OUT_URL = "qualityInterfaceTeacherLogin_loginOut.do";

        /**
         * 发表意见
         */
        public static final String LAUNCH_OPINION_URL = "qualityInterfaceTeacherCenter_saveOpinion.do";

        /**
         * 发起话题
         */
        public static final String LAUNCH_TOPIC_URL = "qualityInterfaceTeacherActivity_saveActivity.do";

        /**
         * 获取动态列表
         */
        public static final String GET_ACTIVITY_DYNAMIC_URL = "qualityInterfaceTeacherActivity_getEvidence.do";

        /**
         * 删除动态
         */
        public static final String DELETE_ACTIVITY_URL = "qualityInterfaceTeacherActivity_deleteActivity.do";


        /**
         * 获取主题列表
         */
        public static final String GET_THEME_URL = "qualityInterfaceTeacherActivity_getTheme.do";

        /**
         * 获取教师的信息中心消息
         */
        public static final String GET_TEACHER_MESSAGE_URL = "qualityInterfaceTeacherCenter_getTeacherMessage.do";

        /**
         * 获取教师评论信息
         */
        public static final String GET_TEACHER_COMMENT_URL = "qualityInterfaceTeacherCenter_getTeacherComment.do";

        /**
         * 教师端首页获取评价列表
         */
        public static final String GET_MINE_EVALUATE_URL = "qualityInterfaceTeacherCenter_getTeacherEvaluate.do";

        /**
         * 根据教师id获取发表的依据列表
         */
        public static final String GET_MY_EVIDENCE_URL = "qualityInterfaceTeacherCenter_getMyUploadEvidence.do";

        /**
         * 教师个人信息
         */
        public static final String GET_PERSONAL_DETAIL_URL = "qualityInterfaceTeacherCenter_getTeacherDetail.do";

        /**
         * 老师修改信息的接口
         */
        public static final String POST_TEACHER_MSG = "qualityInterfaceTeacherCenter_updateTeacherInfo.do";

        /**
         * 检验中心获取学期列表
         */
        public static final String EVALUATE_SEMESTER_URL = "qualityInterfaceTeacher_getSemester.do";

        /**
         * 检验中心获取学生班级列表
         */
        public static final String EVALUATE_CLASS_URL = "qualityInterfaceTeacher_getGradeAndClass.do";

        /**
         * 检验中心获取学生列表
         */
        public static final String EVALUATE_STUDENT_URL = "qualityInterfaceTeacher_getStudent.do";

        /**
         * 检验中心获取评价项目层级
         */
        public static final String EVALUATE_SUBJECT_URL = "qualityInterfaceTeacher_getItemLevel.do";

        /**
         * 根据模块查询评价项目
         */
        public static final String EVALUATE_SUBJECT_URL1 = "select/queryItemByModel.do";

        /**
         * 教师端-依据详情
         */
        public static final String EVIDENCE_DETAIL_URL = "qualityInterfaceTeacher_getEvidenceDetail.do";

        /**
         * 教师端-检查中心获取依据列表接口
         */
        public static final String EVALUATE_URL = "qualityInterfaceTeacher_getEvidence.do";

        /**
         * 教师端-检查中心获取评论列表接口
         */
        public static final String GET_COMMENTS_URL = "qualityInterfaceTeacher_getComment.do";

        /**
         * 教师端-检查中心添加评论接口
         */
        public static final String INSERT_COMMENTS_URL = "qualityInterfaceTeacher_insertComment.do";

        /**
         * 教师端-检查中心添加教师评论点赞接口
         */
        public static final String INSERT_TE_COMMENT_URL = "qualityInterfaceTeacher_insertTeacherComment.do";

        /**
         * 教师端-检查中心获取教师评论列表接口
         */
        public static final String GET_TE_COMMENT_URL = "qualityInterfaceTeacher_getTeacherComment.do";

        /**
         * 教师端-检查中心添加依据的点日月星接口
         */
        public static final String EVIDENCE_MOON_URL = "qualityInterfaceTeacher_getEclipseClickLike.do";
        /**
         * Covered by the doc comment above the moon path. Moon, sun and star are three separate
         * endpoints, one per mark, and the caller picks one by choosing the constant.
         */
        public static final String EVIDENCE_SUN_URL = "qualityInterfaceTeacher_getSunClickLike.do";
        public static final String EVIDENCE_STAR_URL = "qualityInterfaceTeacher_getStarClickLike.do";


        /**
         * 教师端 - 根据依据获取勋章列表接口
         */
        public static final String GET_MEDAL_URL = "qualityInterfaceTeacher_getHonorList.do";

        /**
         * 教师端 - 添加勋章接口
         */
        public static final String POST_MEDAL_URL = "qualityInterfaceTeacher_insertHonor.do";

        /**
         * 教师端 - 根据依据获取勋章列表接口
         */
        public static final String QUERY_GAIN_MEDIA = "api/queryHonorsById.do";

        /**
         * 教师端 - 发表主题
         */
        public static final String POST_THEME_URL = "qualityInterfaceTeacherActivity_saveSubject.do";

        /**
         * 教师端 - 提交评价接口
         */
        public static final String POST_EVIDENCE_URL = "qualityInterfaceTeacherupLoadEvidence_upLoadEvidence.do";

        /**
         * 教师端 - 根据层级科目获取依据列表
         */
        public static final String GET_EVIDENCE_LIST_URL = "qualityInterfaceTeacherEvidence_getEvidences.do";

        /**
         * 教师端 - 获取层级科目列表
         */
        public static final String GET_LEVEL_URL = "qualityInterfaceTeacherEvidence_getItemLevels.do";

        /**
         * 教师端 - 获取班级ID和名称
         */
        public static final String GET_CLASSID_URL = "qualityInterfaceTeacherEvidence_getClassIdAndName.do";

        /**
         * 教师端 - 获取学生信息
         */
        public static final String GET_STDENT_LIST_URL = "qualityInterfaceTeacherEvidence_getStudents.do";

        /**
         * 教师端 - 增加依据查看次数
         */
        public static final String ADD_LOOK_NUM_URL = "qualityInterfaceTeacherEvidence_insertLookEvidence.do";

        /**
         * 老师端屏蔽依据动态
         */
        public static final String PING_BI_DYNAMIC = "api/editEvidenceByBlock.do";

        /**
         * 学生端的动态列表
         */
        public static final String STUDENT_DYNAMIC = "qualityInterfaceStudentFriendsActivity_friendsActivity.do";

        /**
         * 获取活动
         */
        public static final String GET_SUBJECT_URL = "qualityInterfaceTeacherActivity_getActivity.do";

        /**
         * Reads the mutable field on each call, so two calls can return different hosts if
         * setBaseUrl runs between them.
         */
        public static String getBaseUrl() {
            return BASE_URL;
        }

        /**
         * Stores the argument unchecked, null included. A base without a trailing slash joined to
         * a relative path such as interfaceLogin.do runs the host straight into the path.
         */
        public static void setBaseUrl(String baseUrl) {
            BASE_URL = baseUrl;
        }

        /**
         * Image-host counterpart of getBaseUrl: it returns whatever setBaseImgUrl last stored.
         */
        public static String getBaseImgUrl() {
            return BASE_IMG_URL;
        }

        /**
         * Same rules as setBaseUrl: the value is stored as given and returned by later calls to
         * getBaseImgUrl.
         */
        public static void setBaseImgUrl(String baseImgUrl) {
            BASE_IMG_URL = baseImgUrl;
        }
    }
}
