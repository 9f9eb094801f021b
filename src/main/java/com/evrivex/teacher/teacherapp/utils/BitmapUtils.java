/*
 * Prepares images for upload and saves them to storage. compressImageUpload decodes a file at
 * reduced resolution and lowers the JPEG quality until the data is at most about 200 KB. It then
 * writes the result as PNG into a laopai folder on external storage and returns that path;
 * deleteCacheFile removes that same folder. saveImageToGallery writes a bitmap as JPEG into the
 * app's external files directory and asks the media scanner to index it.
 */
package com.evrivex.teacher.teacherapp.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 加载Bitmap类
 */
public class BitmapUtils {
    /**
     * 压缩图片
     *
     * @param bitmap
     * @return
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // 循环判断如果压缩后图片是否大于200kb,大于继续压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Size is measured in whole kilobytes with integer division, so up to 200 KB plus 1023
        // bytes still passes. Each pass re-encodes at the current quality and then lowers it by 10
        // for the next pass.
        while (baos.toByteArray().length / 1024 > 200) {
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // 把压缩后的数据解码为图片
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // Decoding the compressed bytes gives a new bitmap that carries the JPEG quality loss; the
        // input bitmap is left as it was.
        Bitmap resultBitmap = BitmapFactory.decodeStream(bais, null, null);
        return resultBitmap;
    }

    /**
     * 压缩
     *
     * @param srcPath
     * @return
     */
    private static Bitmap getImage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片,此时把options.inJustDecodeBounds设为true
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回的是空
        newOpts.inJustDecodeBounds = false;
        // The first decode ran with inJustDecodeBounds set, so it filled only outWidth and
        // outHeight without allocating pixels. Clearing the flag makes the second decode load real
        // pixels.
        int width = newOpts.outWidth;
        int height = newOpts.outHeight;
        // 定义容器
        float maxWidth = 480f;
        float maxHeight = 800f;
        // 比例
        int sampleSize = 1;
        // The sample size is the integer ratio of the longer side to its limit; for example, a
        // 1920x1080 landscape image gives 1920/480 = 4. Square images and images within the limits
        // keep 1.
        if (width > height && width > maxWidth) {
            sampleSize = (int) (newOpts.outWidth / maxWidth);
        } else if (width < height && height > maxHeight) {
            sampleSize = (int) (newOpts.outHeight / maxHeight);
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        newOpts.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
    }

    /**
     * 保存图片到内置卡并返回路径
     *
     * @param fileName
     * @param bitmap
     */
    private static String saveMyBitmap(String fileName, Bitmap bitmap) {
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/laopai/";
        FileOutputStream fos;
        File path = new File(filePath);
        // mkdir creates only the last directory level. The file name is reused from the source, so
        // saving the same source twice overwrites the earlier copy.
        if (!path.exists()) {
            path.mkdir();
        }
        filePath = filePath + fileName;
        File file = new File(filePath);
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            // PNG ignores the quality value 100, so the file stores the already quality-reduced
            // pixels without further loss.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // An IOException is only printed, and the path is returned either way.
        return filePath;
    }

    /**
     * 上传
     * 功能：上传图片压缩
     * 逻辑：把图片按大小比例进行加载，然后加载后图片进行质量压缩，获取卡空间路径
     *
     * @return
     */
    public static String compressImageUpload(String path) {
        // The name is whatever follows the last slash; a path without a slash is used whole.
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        Bitmap bitmap = getImage(path);
        // 保存地址
        String savePath = BitmapUtils.saveMyBitmap(fileName, bitmap);
        return savePath;
    }

    /**
     * 清除
     */
    public static void deleteCacheFile() {
        String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/laopai/";
        File file = new File(fileName);
        RecursionDeleteFile(file);
    }

    /**
     * Deletes depth-first, removing children before their directory, because File.delete fails on
     * a non-empty directory. A null listFiles result, such as for an unreadable directory, is
     * treated like an empty one.
     */
    private static void RecursionDeleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File child : childFile) {
                RecursionDeleteFile(child);
            }
            file.delete();
        }
    }
    /**
     * 保存图片到相册并显示
     *
     * @param context
     * @param bmp
     * @return
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 保存到相册的地址

        String storePath = context.getExternalFilesDir(null).getAbsolutePath()
                + File.separator + "zhsz";
        File appDir = new File(storePath);
        if (!appDir.exists())
            appDir.mkdir();
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 通过io流的方式来压缩保存图片
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            // The broadcast asks the media scanner to index the new file so that gallery apps can
            // list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Toast.makeText(context, "保存图片成功", Toast.LENGTH_SHORT).show();
            // 判断是否已写入到相册
            return isSuccess;
        } catch (IOException e) {
            // An IOException skips the toast and returns false; otherwise the result of compress
            // is returned.
            e.printStackTrace();
        }
        return false;
    }

}
