/*
 * Edits a nickname that arrives as the "nickname" intent extra and fills et_nick. On save, the
 * text is trimmed, and empty text, characters other than letters, digits or CJK, and lengths
 * outside 1 to 6 are rejected. An unchanged name just closes the screen; otherwise the new name is
 * posted as nick_name. On a success code, the cached login data is updated and saved locally, and
 * the name is returned as a RESULT_OK extra.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.text.TextUtils;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NickActivity extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivTopLeft)
    ImageView ivTopLeft;
    @BindView(R.id.btnTopRight)
    Button btnTopRight;
    @BindView(R.id.et_nick)
    EditText et_nick;

    /**
     * Set from the intent in initData and compared with the edited value to skip a request when
     * nothing changed.
     */
    String oldNickName = "";
    String nickname = "";

    @Override
    protected void initData() {
        tvTopTextTitle.setText("修改昵称");
        ivTopLeft.setImageResource(R.drawable.back);
        ivTopLeft.setVisibility(View.VISIBLE);
        btnTopRight.setVisibility(View.VISIBLE);
        btnTopRight.setText("保存");

        // A missing extra leaves oldNickName null, so the field shows empty and any valid entry
        // counts as a change.
        oldNickName = getIntent().getStringExtra("nickname");
        et_nick.setText(oldNickName);
    }

    @OnClick(R.id.ivTopLeft)
    public void back() {
        finish();
    }

    @OnClick(R.id.btnTopRight)
    public void onSaveClick() {

        nickname = et_nick.getText().toString().trim();

        if (TextUtils.isEmpty(et_nick.getText().toString().trim())) {
            ToastUtils.showShort("请输入昵称");
            return;
        }

        // One or more ASCII letters, digits or characters in U+4E00 to U+9FA5, with no spaces or
        // punctuation.
        String content = "^[a-zA-Z0-9\u4E00-\u9FA5]+$";


        Pattern p = Pattern.compile(content);
        // The untrimmed text is matched, so " ab" fails here even though the trimmed "ab" would
        // pass.
        Matcher m = p.matcher(et_nick.getText().toString());

        if (!m.matches()) {
            ToastUtils.showShort("请输入1-6个字符，可由中英文、数字任意组合");
            return;
        }

        // Length counts UTF-16 chars, and each CJK character in the range is one: "abc中文" (5)
        // passes, "abcdefg" (7) fails.
        if (nickname.trim().length() > 6 || nickname.trim().length() < 1) {
            ToastUtils.showShort("请输入1-6个字符，可由中英文、数字任意组合");
            return;
        }

        if(nickname.equals(oldNickName)){
            finish();
        }else{
            changeNick();
        }



    }

    /**
     * Posts the validated nickname asynchronously; success updates LoginManager's cached nick_name
     * and saves it before returning the result.
     */
    public void changeNick() {
        HttpUtils.build(activity)
                .load("/Account/My/changeMemberInfo")
                .param("nick_name", nickname)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("bindPhone onError：" + id);
                        e.printStackTrace();
                        ToastUtils.showShort( "修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("bindPhone onResponse：" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // optString gives "" for a missing code, so any reply without the
                            // success code falls through to the failure toast.
                            if (jsonObject.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                                ToastUtils.showShort("修改成功");
                                LoginManager.getInstance().loginBean.data.nick_name = nickname;
                                LoginManager.getInstance().saveUserInfoToLocal();

                                setResult();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached on a non-success code or a JSON parse error.
                        ToastUtils.showShort("修改失败");
                    }
                });
    }

    /**
     * This no-argument overload returns the new name under the same "nickname" key used for input,
     * sets RESULT_OK and closes the screen.
     */
    public void setResult(){
        Intent intent = new Intent();
        intent.putExtra("nickname", nickname);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_set_nickname;
    }


}
