/*
 * Submits evidence by sending a field map through PostEvidenceModel. It parses the raw response
 * body as JSON itself instead of using a bean. An integer "code" of 200 passes the "msg" text to
 * the view. Other codes, a null body, malformed JSON and network failure report failure.
 */
package com.evrivex.teacher.teacherapp.presenter;

import com.evrivex.teacher.teacherapp.base.BasePresenter;
import com.evrivex.teacher.teacherapp.model.PostEvidenceModel;
import com.evrivex.teacher.teacherapp.view.impl.IPostEvidenceView;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostEvidencePresenter extends BasePresenter<IPostEvidenceView> {

    private IPostEvidenceView iPostEvidenceView;
    private PostEvidenceModel model;

    public PostEvidencePresenter(IPostEvidenceView iPostEvidenceView) {
        this.iPostEvidenceView = iPostEvidenceView;
        model = new PostEvidenceModel();
    }

    public void postEvidence(HashMap<String, Object> map) {
        model.getData(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    iPostEvidenceView.onFail();
                    return;
                }
                try {
                    // string() reads and consumes the whole body, so it can be read only once.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    int code = jsonObject.getInt("code");
                    // getString throws when "msg" is missing, so a 200 reply without a message
                    // goes to the JSONException branch and the view gets onFail.
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        iPostEvidenceView.onSuccess(msg);
                    } else {
                        iPostEvidenceView.onFail();
                    }
                } catch (IOException e) {
                    // An IOException while reading the body only prints the trace; the view gets
                    // neither callback in this case.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    iPostEvidenceView.onFail();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                iPostEvidenceView.onFail();
            }
        });
    }
}
