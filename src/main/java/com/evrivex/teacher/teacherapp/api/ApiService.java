package com.evrivex.teacher.teacherapp.api;

import com.evrivex.teacher.teacherapp.bean.BaseCallModel;
import com.evrivex.teacher.teacherapp.bean.ClassEnity;
import com.evrivex.teacher.teacherapp.bean.DetailCommentEnity;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;
import com.evrivex.teacher.teacherapp.bean.HostBean;
import com.evrivex.teacher.teacherapp.bean.MedalEnity;
import com.evrivex.teacher.teacherapp.bean.MsgCenterEnity;
import com.evrivex.teacher.teacherapp.bean.MyCommentEnity;
import com.evrivex.teacher.teacherapp.bean.MyEvaluateEnity;
import com.evrivex.teacher.teacherapp.bean.OssUploadInfo;
import com.evrivex.teacher.teacherapp.bean.PostMessageEnity;
import com.evrivex.teacher.teacherapp.bean.ResultEnity;
import com.evrivex.teacher.teacherapp.bean.SemesterEnity;
import com.evrivex.teacher.teacherapp.bean.StudentEnity;
import com.evrivex.teacher.teacherapp.bean.StudentInfoBean;
import com.evrivex.teacher.teacherapp.bean.SubjectBean;
import com.evrivex.teacher.teacherapp.bean.TeacherDetailEnity;
import com.evrivex.teacher.teacherapp.bean.TeacherEvaluateEnity;
import com.evrivex.teacher.teacherapp.bean.ThemeEnity;
import com.evrivex.teacher.teacherapp.bean.TypeEnity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiService {

    //---------------------login------------ 登录相关 -----------------------------------

    /**
     * 获取登录服务器信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("interfaceLogin.do")
    Call<HostBean> getAppHost(@Field("userCode") String deviceId);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherLogin_teacherLogin.do")
    Call<ResultEnity> getLoginBean(@Field("requestType") String requestType,
                                   @Field("userCode") String userCode,
                                   @Field("passWord") String password,
                                   @Field("PhoneInfo") String PhoneInfo);

    /*
    * 老师登录
    * */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherLogin_teacherLogin.do")
    Call<ResponseBody> getLogin(@Field("requestType") String requestType,
                                @Field("userCode") String userCode,
                                @Field("passWord") String password);

    /**
     * 检查登录是否更改
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherLogin_teacherToken.do")
    Call<ResponseBody> checkLogin(@Field("requestType") String requestType,
                                  @Field("tokenCode") String tokenCode,
                                  @Field("userCode") String userCode);

    /**
     * 检查版本更新
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherLogin_getAndroidTeacherVersion.do")
    Call<ResponseBody> checkVersion(@Field("requestType") String requestType,
                                    @Field("userCode") String userCode,
                                    @Field("tokenCode") String tokenCode);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherLogin_forgetPassword.do")
    Call<ResponseBody> forgetPassWord(@Field("requestType") String requestType,
                                      @Field("userCode") String userCode,
                                      @Field("email") String email,
                                      @Field("userName") String userName);

    //-----------------------------------------------------------------

    /**
     * 批量删除主题活动
     *
     * @param requestType
     * @param tokenCode
     * @param userCode
     * @param themeId
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherActivity_deleteActivity.do")
    Call<ResponseBody> deleteActivity(@Field("requestType") String requestType,
                                      @Field("tokenCode") String tokenCode,
                                      @Field("userCode") String userCode,
                                      @Field("activityId") String themeId);

    //--------------------------------------------------------------

    /**
     * 修改个人资料
     *
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherCenter_updateTeacherInfo.do")
    Call<ResponseBody> postTeacherMsg(@FieldMap HashMap<String, Object> paramMap);

    /**
     * 意见反馈
     *
     * @param requestType
     * @param tokenCode
     * @param userCode
     * @param opinionContent
     * @param phoneModel
     * @param contactWay
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherCenter_saveOpinion.do")
    Call<ResponseBody> insertOpinion(@Field("requestType") String requestType,
                                     @Field("tokenCode") String tokenCode,
                                     @Field("userCode") String userCode,
                                     @Field("opinionContent") String opinionContent,
                                     @Field("phoneModel") String phoneModel,
                                     @Field("contactWay") String contactWay,
                                     @Field("phoneType") String phoneType);

    /**
     * 退出登录
     *
     * @param requestType
     * @param tokenCode
     * @param userCode
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherLogin_loginOut.do")
    Call<ResponseBody> loginOut(@Field("requestType") String requestType,
                                @Field("tokenCode") String tokenCode,
                                @Field("userCode") String userCode);

    //-------------------tab3 --------我的 -----------------------------------

    /**
     * 获取教师个人信息
     *
     * @param requestType
     * @param tokenCode
     * @param userCode
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherCenter_getTeacherDetail.do")
    Call<TeacherDetailEnity> getTeacherDetail(@Field("requestType") String requestType,
                                              @Field("tokenCode") String tokenCode,
                                              @Field("userCode") String userCode);

    /**
     * 获取教师未查看的信息中心数量
     *
     * @param requestType
     * @param tokenCode
     * @param userCode
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherCenter_getTeacherMessage.do")
    Call<MsgCenterEnity> getMsgCenter(@Field("requestType") String requestType,
                                      @Field("tokenCode") String tokenCode,
                                      @Field("userCode") String userCode,
                                      @Field("page") Integer page,
                                      @Field("rows") String rows);

    /**
     * 修改信息中心的消息状态
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherCenter_updateMessageInfo.do")
    Call<ResponseBody> changeMsgStatus(@Field("requestType") String requestType,
                                       @Field("tokenCode") String tokenCode,
                                       @Field("userCode") String userCode,
                                       @Field("activityId") String activityId);

    /**
     * 获取教师评论信息
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherCenter_getTeacherComment.do")
    Call<MyCommentEnity> getMyComment(@Field("requestType") String requestType,
                                      @Field("tokenCode") String tokenCode,
                                      @Field("userCode") String userCode,
                                      @Field("page") Integer curPage,
                                      @Field("rows") String rows);

    /**
     * 获取教师对学生的评价动态
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherCenter_getTeacherEvaluate.do")
    Call<MyEvaluateEnity> getMyEvaluate(@Field("requestType") String requestType,
                                        @Field("tokenCode") String tokenCode,
                                        @Field("userCode") String userCode,
                                        @Field("page") Integer curPage,
                                        @Field("rows") String rows);

    /**
     * 获取我的总动态数量
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherCenter_getMyUploadEvidence.do")
    Call<EvaluateEnity> getMyEvidence(@FieldMap HashMap<String, Object> paramHashMap);


    //-------------------tab1 -----动态--------------------------------

    /**
     * 老师动态列表 课堂表现
     *
     * @param paramsHashMap
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_getEvidence.do")
    Call<EvaluateEnity> getEvidence(@FieldMap Map<String, Object> paramsHashMap);

    /**
     * 老师动态列表 活动 作业
     *
     * @param actionMap
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherActivity_getEvidence.do")
    Call<EvaluateEnity> getActionEvidence(@FieldMap Map<String, Object> actionMap);

    /**
     * 动态获取课时
     *
     * @return
     */

    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_getItemLevel.do")
    Call<ResponseBody> getSemesterBean(@Field("requestType") String requestType,
                                       @Field("tokenCode") String tokenCode,
                                       @Field("userCode") String userCode,
                                       @Field("class_id") String class_id,
                                       @Field("upId") String upId);

    /**
     * 动态获取课时
     *
     * @return
     */

    @FormUrlEncoded
    @POST("select/queryItemByModel.do")
    Call<ResponseBody> getSemesterBean1(@Field("requestType") String requestType,
                                        @Field("tokenCode") String tokenCode,
                                        @Field("userCode") String userCode,
                                        @Field("class_id") String class_id,
                                        @Field("upId") String upId);

    /**
     * 获取学期
     *
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_getSemester.do")
    Call<SemesterEnity> getSession(@Field("requestType") String requestType,
                                   @Field("tokenCode") String tokenCode,
                                   @Field("userCode") String userCode,
                                   @Field("class_id") String classId);

    /**
     * 动态获取类型
     *
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_getItemLevel.do")
    Call<TypeEnity> getTypeBean(@Field("requestType") String requestType,
                                @Field("tokenCode") String tokenCode,
                                @Field("userCode") String userCode,
                                @Field("class_id") String classId);

    /**
     * 动态获取班级列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_getGradeAndClass.do")
    Call<ClassEnity> getClassBean(@Field("requestType") String requestType,
                                  @Field("tokenCode") String tokenCode,
                                  @Field("userCode") String userCode);

    /**
     * 发表动态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherupLoadEvidence_upLoadEvidence.do")
    Call<ResponseBody> postEvaluate(@FieldMap HashMap<String, Object> paramsMap);


    /**
     * 动态获取学生列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_getStudent.do")
    Call<StudentEnity> getStudentBean(@Field("requestType") String requestType,
                                      @Field("tokenCode") String tokenCode,
                                      @Field("userCode") String userCode,
                                      @Field("class_id") String classId);

    /**
     * 学生动态查看全部动态数量
     *
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceStudentFriendsActivity_friendsActivity.do")
    Call<EvaluateEnity> getStudentDynamic(@Field("requestType") String requestType,
                                          @Field("tokenCode") String tokenCode,
                                          @Field("userCode") String userCode,
                                          @Field("modelCode") String modelCode,
                                          @Field("page") int curPage,
                                          @Field("friendType") String friendType,
                                          @Field("friendCode") String friendCode);

    /**
     * 查询学生信息
     */
    @FormUrlEncoded
    @POST("qualityInterfaceStudentGrowth_showPageRetrieve.do")
    Call<StudentInfoBean> queryStudentInfo(@Field("requestType") String requestType,
                                           @Field("friendCode") String friendCode,
                                           @Field("studentId") String studentId);

    /**
     * 动态查看获奖信息
     *
     * @param requestType
     * @param tokenCode
     * @param userCode
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_getHonorList.do")
    Call<MedalEnity> getHonor(@Field("requestType") String requestType,
                               @Field("tokenCode") String tokenCode,
                               @Field("userCode") String userCode);

    /**
     * 主题活动发布
     *
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherActivity_saveActivity.do")
    Call<ResponseBody> postActivity(@FieldMap HashMap<String, String> paramMap);

    /**
     * 教师主题活动列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherActivity_getActivity.do")
    Call<SubjectBean> getSubject(@FieldMap HashMap<String, Object> paramMap,
                                 @Field("page") Integer page);

    /**
     * 动态评论列表
     *
     * @param requestType
     * @param tokenCode
     * @param userCode
     * @param activityId
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_getComment.do")
    Call<DetailCommentEnity> getCommentBean(@Field("requestType") String requestType,
                                            @Field("tokenCode") String tokenCode,
                                            @Field("userCode") String userCode,
                                            @Field("activityId") String activityId,
                                            @Field("page") Integer page);

    /**
     * 获取主题活动作业
     *
     * @param requestType
     * @param tokenCode
     * @param userCode
     * @param activityId
     * @param curPage
     * @param rows
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherActivity_getTheme.do")
    Call<ThemeEnity> getTheme(@Field("requestType") String requestType,
                              @Field("tokenCode") String tokenCode,
                              @Field("userCode") String userCode,
                              @Field("upId") String activityId,
                              @Field("page") Integer curPage,
                              @Field("rows") String rows);

    /**
     * 老师动态获取评论
     *
     * @param requestType
     * @param tokenCode
     * @param userCode
     * @param activityId
     * @param curPage
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_getTeacherComment.do")
    Call<DetailCommentEnity> getTeacherCommentBean(@Field("requestType") String requestType,
                                                   @Field("tokenCode") String tokenCode,
                                                   @Field("userCode") String userCode,
                                                   @Field("activityId") String activityId,
                                                   @Field("page") Integer curPage);

    /**
     * 老师点评动态
     *
     * @param requestType
     * @param tokenCode
     * @param userCode
     * @param activityId
     * @param commentContent
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_insertTeacherComment.do")
    Call<ResponseBody> insertEvaluate(@Field("requestType") String requestType,
                                      @Field("tokenCode") String tokenCode,
                                      @Field("userCode") String userCode,
                                      @Field("activityId") String activityId,
                                      @Field("modelCode") String modelCode,
                                      @Field("publishCode") String publishCode,
                                      @Field("commentContent") String commentContent);

    /**
     * 动态点评
     *
     * @param requestType
     * @param tokenCode
     * @param userCode
     * @param activityId
     * @param commentContent
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_insertComment.do")
    Call<ResponseBody> insertComments(@Field("requestType") String requestType,
                                      @Field("tokenCode") String tokenCode,
                                      @Field("userCode") String userCode,
                                      @Field("activityId") String activityId,
                                      @Field("modelCode") String modelCode,
                                      @Field("publishCode") String publishCode,
                                      @Field("commentContent") String commentContent,
                                      @Field("commentId") String commentId,
                                      @Field("friendCode") String friendCode);

    /**
     * 评分
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_insertScore.do")
    Call<ResponseBody> insertScore(@Field("requestType") String requestType,
                                   @Field("tokenCode") String tokenCode,
                                   @Field("userCode") String userCode,
                                   @Field("modelCode") String modelCode,
                                   @Field("activityId") String activityId,
                                   @Field("friendCode") String friendCode,
                                   @FieldMap HashMap<String, String> paramsMap);

    /**
     * 老师动态查看评论
     *
     * @param requestType
     * @param tokenCode
     * @param userCode
     * @param activityId
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_getEvidenceDetail.do")
    Call<TeacherEvaluateEnity> getTeacherEvaluateBean(@Field("requestType") String requestType,
                                                      @Field("tokenCode") String tokenCode,
                                                      @Field("userCode") String userCode,
                                                      @Field("activityId") String activityId);


    /**
     * 老师主题活动发表主题
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherActivity_saveSubject.do")
    Call<ResponseBody> postTheme(@FieldMap HashMap<String, String> paramMap);

    /**
     * 老师动态评价
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacher_insertHonor.do")
    Call<ResponseBody> insertHonor(@Field("requestType") String requestType,
                                   @Field("tokenCode") String tokenCode,
                                   @Field("userCode") String userCode,
                                   @Field("activityId") String activityId,
                                   @Field("honor") String honor,
                                   @Field("publishCode") String publishCode,
                                   @Field("modelCode") String modelCode);

    /**
     * 老师获奖登记查看动获奖状动态
     */
    @FormUrlEncoded
    @POST("api/queryHonorsById.do")
    Call<MedalEnity> queryGainMedia(@Field("evidenceId") String evidenceId);

    /**
     * 老师发布的动态屏蔽
     */
    @FormUrlEncoded
    @POST("api/editEvidenceByBlock.do")
    Call<ResponseBody> pingBiDynamic(@Field("evidenceId") String evidenceId);

    /**
     * 查看图片并增加查看人数
     * @param requestType
     * @param tokenCode
     * @param userCode
     * @param activityId
     * @return
     */
    @FormUrlEncoded
    @POST("qualityInterfaceTeacherEvidence_insertLookEvidence.do")
    Call<ResponseBody> addLookNum(@Field("requestType") String requestType,
                                  @Field("tokenCode") String tokenCode,
                                  @Field("userCode") String userCode,
                                  @Field("activityId") String activityId);

    //------------OSS 接口-------------

    /**
     * 根据老师userCode获取OSS上传区间和前缀
     * @param fileName
     * @param moduleName
     * @param tokenCode
     * @param userCode
     * @return
     */
    @FormUrlEncoded
    @POST("api/sts/generatorname.do")
    Call<BaseCallModel<OssUploadInfo>> getOssPathName(@Field("fileName") String fileName,
                                                      @Field("sysName") String sysName,
                                                      @Field("moduleName") String moduleName,
                                                      @Field("tokenCode") String tokenCode,
                                                      @Field("userCode") String userCode);

    // ---------------------------------------------------------------

    @POST("upload")
    @Multipart
    Call<ResponseBody> upload(
            @Part("description") RequestBody description,
            @Part MultipartBody.Part aFile);

    /**
     * Sends the RequestBody bytes unchanged, so the caller must serialize the JSON itself. The
     * Content-Type declared here replaces the media type the RequestBody was built with, and
     * Accept asks for a JSON reply, which the converter turns into PostMessageEnity.
     */
    @POST("api/PostMessageEnity")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Call<PostMessageEnity> postFlyRoute(@Body RequestBody route);

    @POST
    Call<ResponseBody> upload(@Url String url, @Body MultipartBody uploadFile);

    @Multipart
    @POST("")
    Call<ResponseBody> postPicture(@Url String url, @Part MultipartBody.Part imgBody);
}
