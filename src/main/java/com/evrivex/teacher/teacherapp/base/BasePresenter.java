/*
 * Keeps its view only through a WeakReference, so the presenter never keeps an activity or
 * fragment alive. isAdd reports whether a view is still reachable.
 */
package com.evrivex.teacher.teacherapp.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenter<IV> {

    private Reference<IV> view;

    public void attachView(IV view){
        this.view = new WeakReference<IV>(view);
    }

    /**
     * Throws NullPointerException before attachView or after detachView, and returns null once the
     * view has been collected, so check isAdd first.
     */
    public IV getView(){
        return this.view.get();
    }

    public boolean isAdd(){
        return (view != null && this.view.get() != null);
    }

    /**
     * 释放引用
     */
    public void detachView(){
        if(view != null){
            view.clear();
            view = null;
        }
    }

}
