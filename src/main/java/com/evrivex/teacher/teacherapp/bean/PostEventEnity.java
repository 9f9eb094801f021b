/*
 * Mutable event object: the sender sets whichever filters apply and posts it, and a receiver
 * treats each null getter as no filter on that field.
 */
package com.evrivex.teacher.teacherapp.bean;

/**
 * 评价页的筛选条件，由 EventBus 发给评价页的动态列表；null 表示没选
 */
public class PostEventEnity {

    /**
     * Ids are kept as strings, like the id fields of the list models.
     */
    private String classId;
    private String subjectId;
    private String studentId;
    private String typeId;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
