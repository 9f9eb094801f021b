/*
 * Shows one remote image full-screen in a zoomable PhotoView. A single tap closes the hosting
 * activity, and a long press offers to save the image to the gallery. getInstance packs the page
 * position and image path into the arguments bundle, and onCreateView reads them back and prepends
 * the base image URL. Glide then delivers the bitmap asynchronously into the bitmap field, which
 * the long-press handler checks before it shows the save dialog.
 */
package com.evrivex.teacher.teacherapp.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.utils.BitmapUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图
 */

public class ShowImageFragment extends Fragment{
    /**
     * Set only when Glide finishes loading, so it stays null until then and a long press before
     * that does nothing.
     */
    private Bitmap bitmap;
    /**
     * Single dialog entry; its index 0 is the value the dialog click handler matches to trigger
     * saving.
     */
    final String[] items = new String[]{"保存图片"};
    /**
     * Values go through setArguments rather than constructor fields, so the fragment manager can
     * restore them when it recreates the fragment.
     */
    public static ShowImageFragment getInstance(int position, String imgUrl){
        ShowImageFragment showImageFragment =new ShowImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putString("resId",imgUrl);
        showImageFragment.setArguments(bundle);
        return showImageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        int position = getArguments().getInt("position");
        String imgUrl = getArguments().getString("resId");

        final int type = getArguments().getInt("type");
        final PhotoView iv =new PhotoView(getActivity());

        // The stored path is relative and only becomes a full URL with BASE_IMG_URL in front.
        // Loading into a SimpleTarget instead of straight into the view keeps a reference to the
        // bitmap for the save action.
        Glide.with(getContext()).load(UrlConfig.RequestUrl.BASE_IMG_URL+imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                bitmap=resource;
                iv.setImageBitmap(bitmap);
            }
        });

        iv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Tapping anywhere on the photo finishes the whole hosting activity, not just this
                // page.
                getActivity().finish();
            }
        });
        iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (bitmap != null ){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index into items, so 0 is the save entry.
                            if (which == 0){
                                BitmapUtils.saveImageToGallery(getContext(),bitmap);
                            }
                        }
                    });
                    builder.show();
                }
                // Returning true consumes the long press even when no bitmap has arrived yet.
                return true;
            }
        });
        return iv;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader owns the bitmap and may hand it out again from its cache, so only the
        // reference is dropped.
        bitmap = null;
    }
}
