// Stand-in for GalleryFinal (the library is not served): keeps the configuration the app sets and opens
// PhotoSelectActivity, a small picker of the device's pictures, handing the chosen ones to the callback.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    static CoreConfig coreConfig;
    static OnHanlderResultCallback callback;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        int configured = coreConfig.functionConfig == null ? maxSize : coreConfig.functionConfig.mutiSelectMaxSize;
        open(requestCode, Math.min(maxSize, configured), callback);
    }

    private static void open(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        GalleryFinal.callback = callback;
        coreConfig.context.startActivity(new Intent(coreConfig.context, PhotoSelectActivity.class)
                .putExtra("requestCode", requestCode).putExtra("maxSize", maxSize)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
