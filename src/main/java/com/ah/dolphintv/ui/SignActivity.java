/*
 * Edits the user's signature text. It starts filled from the "sign" intent extra, with a live
 * length counter of the form n/20. Saving rejects blank input and otherwise posts the text as
 * slogan with the login token. On a success code the new slogan goes into LoginManager's login
 * data and is saved locally, then setResult hands it back in the "sign" extra and closes the
 * screen; any other outcome shows a failure toast and keeps the screen open.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SignActivity extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivTopLeft)
    ImageView ivTopLeft;
    @BindView(R.id.btnTopRight)
    Button btnTopRight;

    @BindView(R.id.et_sign)
    EditText et_sign;
    @BindView(R.id.tv_length)
    TextView tv_length;

    /**
     * The back icon only finishes, without setting a result for the caller.
     */
    @OnClick(R.id.ivTopLeft)
    public void back() {
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_set_sign;
    }

    @Override
    protected void initData() {
        tvTopTextTitle.setText("修改签名");
        ivTopLeft.setImageResource(R.drawable.back);
        ivTopLeft.setVisibility(View.VISIBLE);
        btnTopRight.setVisibility(View.VISIBLE);
        btnTopRight.setText("保存");

        et_sign.setText(getIntent().getStringExtra("sign"));
        // When the extra is missing, the length call throws and the exception is dropped, leaving
        // the counter at its layout text until the first edit.
        try {
            tv_length.setText(getIntent().getStringExtra("sign").toString().length() + "/20");
        } catch (Exception e) {

        }

        et_sign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // This counter only reports the length and does not cut input at 20; 23 characters
            // would read 23/20.
            @Override
            public void afterTextChanged(Editable s) {
                tv_length.setText(s.toString().length()+"/20");
            }
        });
    }

    @OnClick(R.id.btnTopRight)
    public void onSaveClick() {
        // Blank means empty after trimming, but the untrimmed text is what gets sent; " hi " is
        // saved with its spaces.
        if (TextUtils.isEmpty(et_sign.getText().toString().trim())) {
            ToastUtils.showShort("请输入签名");
        } else {
            changeSign(et_sign.getText().toString());
        }
    }

    public void changeSign(final String slogan) {
        HttpUtils.build(activity).load("/Account/My/changeMemberInfo").param("slogan", slogan).headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("bindPhone onError：" + id);
                e.printStackTrace();
                ToastUtils.showShort("修改失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("bindPhone onResponse：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                        ToastUtils.showShort("修改成功");
                        // The cache is updated and saved before setResult reads the slogan back
                        // from it.
                        LoginManager.getInstance().loginBean.data.slogan = slogan;
                        LoginManager.getInstance().saveUserInfoToLocal();
                        setResult();
                    } else {
                        ToastUtils.showShort("修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("修改失败");
                }
            }
        });
    }

    /**
     * This no-argument overload calls Activity.setResult(int, Intent) to hand the saved slogan
     * back before it closes the screen.
     */
    public void setResult() {
        Intent intent = new Intent();
        intent.putExtra("sign", LoginManager.getInstance().loginBean.data.slogan);
        setResult(RESULT_OK, intent);
        finish();
    }

}
