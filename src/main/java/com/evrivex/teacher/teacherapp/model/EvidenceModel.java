/*
 * getEvidenceData takes no input and returns without doing anything.
 */
package com.evrivex.teacher.teacherapp.model;

public class EvidenceModel {
    public void getEvidenceData(){
    }
}
