/*
 * Posts theme data through PostThemePresenter's model and reports to the view: onSuccess with the
 * reply's msg when code is 200, onFail for any other code, a network failure or a body that cannot
 * be parsed.
 */
package com.evrivex.teacher.teacherapp.presenter;

import com.evrivex.teacher.teacherapp.base.BasePresenter;
import com.evrivex.teacher.teacherapp.model.PostThemeModel;
import com.evrivex.teacher.teacherapp.view.impl.IPostThemeView;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布主题，成功时 msg 是主题的 id
 */
public class PostThemePresenter extends BasePresenter<IPostThemeView> {
    private IPostThemeView iPostThemeView;
    private PostThemeModel model;

    public PostThemePresenter(IPostThemeView iPostThemeView) {
        this.iPostThemeView = iPostThemeView;
        model = new PostThemeModel();
    }

    public void postTheme(HashMap<String, String> map) {
        // The caller's map is passed on here without a copy.
        model.getData(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Same check as LaunchPresenter: getInt also accepts a string "200", and any
                    // parse error or null body leads to onFail below.
                    if (jsonObject.getInt("code") == 200) {
                        iPostThemeView.onSuccess(jsonObject.getString("msg"));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iPostThemeView.onFail();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                iPostThemeView.onFail();
            }
        });
    }
}
