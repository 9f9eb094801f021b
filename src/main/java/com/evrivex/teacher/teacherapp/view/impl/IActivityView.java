/*
 * Declares no methods, so implementing it places no requirements on a class.
 */
package com.evrivex.teacher.teacherapp.view.impl;

public interface IActivityView {
}
