/*
 * Class with no fields; its instances carry meaning only through their type.
 */
package com.evrivex.teacher.teacherapp.bean;

public class PostMessageEnity {
}
