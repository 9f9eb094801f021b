/*
 * Declares nothing of its own, so subclasses inherit BaseActivity unchanged.
 */
package com.evrivex.teacher.teacherapp.base;

public abstract class BaseNotStatusActivity extends BaseActivity {
}
