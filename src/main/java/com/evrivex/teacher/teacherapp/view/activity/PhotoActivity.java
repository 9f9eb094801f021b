/*
 * Shows one image in a zoomable PhotoView. initView reads the image path from the "img1" extra,
 * prefixes it with the base image URL and has Glide load it into the view. With no extras the view
 * stays empty.
 */
package com.evrivex.teacher.teacherapp.view.activity;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class PhotoActivity extends BaseActivity {
    @BindView(R.id.photoView_photo)
    PhotoView photoViewPhoto;
    /**
     * Context passed to Glide; being this activity, it ties the image request to the activity's
     * lifecycle.
     */
    private Context mContext = PhotoActivity.this;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String img1 = bundle.getString("img1");
            Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL + img1).into(photoViewPhoto);
        }
    }
}
