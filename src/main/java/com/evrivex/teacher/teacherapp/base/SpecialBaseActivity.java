/*
 * Base activity for full-screen, title-less screens driven by a presenter. onCreate gets the
 * presenter from the subclass, attaches this activity as its view, sets the window flags, inflates
 * getLayoutId(), binds views with ButterKnife, then runs initView followed by initData; onDestroy
 * detaches the presenter and clears the reference.
 */
package com.evrivex.teacher.teacherapp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * 描述：全屏、无标题栏并绑定Presenter的activity基类
 */

public abstract class  SpecialBaseActivity <IV, P extends BasePresenter<IV>>extends AppCompatActivity {
    public P presenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();//调用方法初始化Presenter
        presenter.attachView((IV) this);//将Activity本身（View）注入presenter
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Has to stay ahead of setContentView, since Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置布局layout
        setContentView(getLayoutId());
        //butterknife
        ButterKnife.bind(this);
        init();
    }
    public final void init(){
        initView();
        initData();
    }
    public abstract P initPresenter();

    public void initData() {

    }

    public abstract void initView();

    public abstract int  getLayoutId();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

}
