/*
 * Adapts GalleryFinal's image loading to Glide. Each call loads a local file into a GFImageView at
 * the requested size and shows the given drawable while loading and on error. It bypasses Glide's
 * disk and memory caches, so every display decodes the file again.
 */
package com.evrivex.teacher.teacherapp.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.evrivex.teacher.teacherapp.R;

/**
 * Glide图片加载类
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(final Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity)
        .load("file://" + path)
        .placeholder(defaultDrawable)
        .error(defaultDrawable)
        .override(width, height)
        .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存到SD卡
        .skipMemoryCache(true)//跳过内存缓存
        .into(new ImageViewTarget<GlideDrawable>(imageView) {
        @Override
        protected void setResource(GlideDrawable resource) {
        imageView.setImageDrawable(resource);
        }

        // The request is stored under a keyed tag instead of the view's plain tag, which leaves
        // setTag(Object) free for other code. Glide reads it back through getRequest when the view
        // is loaded again.
        @Override
        public void setRequest(Request request) {
        imageView.setTag(R.id.adapter_item_tag_key, request);
        }

        @Override
        public Request getRequest() {
        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
        }
        });
    }

    @Override
    public void clearMemoryCache() {

    }
}
