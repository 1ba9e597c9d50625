/*
 * Edits the profile through the Me tab and ModifyUserinfoActivity, then compares the screens with
 * the server's myAccount record read using the saved token. The first test renames the user and
 * uploads an avatar chosen through a gallery result. The second checks nickname and signature
 * validation, saves a gender from the wheel and saves a signature. Both assert the server's
 * values, so a change shown only in the UI would fail.
 */
package com.ah.dolphintv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.CameraActivity;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.ModifyUserinfoActivity;
import com.ah.dolphintv.ui.NickActivity;
import com.ah.dolphintv.ui.SignActivity;
import com.ah.dolphintv.manager.LoginManager;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubhost.Host;

/** Editing the profile. */
public class ProfileTest extends AccountScreens {

    @Test
    public void changeNicknameAndAvatar() throws Exception {
        MainActivity main = openMeTab();
        login(main, "13900000071");
        // The token is kept so the server record can be fetched directly once the edits are done.
        String token = LoginManager.getInstance().getToken();
        press(in(me(main), R.id.tv_gotoEdit));
        ModifyUserinfoActivity edit = awaitTop(ModifyUserinfoActivity.class);
        assertEquals("用户0071", ((TextView) view(edit, R.id.tv_nick)).getText().toString());

        press(view(edit, R.id.ll_nick));
        NickActivity nick = awaitTop(NickActivity.class);
        type(view(nick, R.id.et_nick), "海豚迷7");
        // btnTopRight saves the nickname and returns to the editor.
        press(view(nick, R.id.btnTopRight));
        awaitTop(ModifyUserinfoActivity.class);
        assertEquals("海豚迷7", ((TextView) view(edit, R.id.tv_nick)).getText().toString());

        press(view(edit, R.id.ll_head));
        press(in(popup(), R.id.tv_xiangche));
        CameraActivity camera = awaitTop(CameraActivity.class);
        // A temporary seven-byte file starting with the PNG signature stands in for the picked
        // photo; only its size is compared later.
        File photo = File.createTempFile("avatar", ".png");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // the gallery answers with the picked picture
        shadowOf(camera).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        awaitTop(ModifyUserinfoActivity.class);
        // The saved avatar is recorded as a file: URI in the cached login bean.
        Host.await("the avatar saved", () -> LoginManager.loginBean.data.image.startsWith("file:"));

        JSONObject me = ask("/Account/My/myAccount", token, "{}").getJSONObject("data");
        assertEquals("海豚迷7", me.getString("nick_name"));
        String image = me.getString("image");
        assertEquals(image, LoginManager.loginBean.data.image);
        // The stored image path holds the account id as a /user/<id>/ segment.
        assertTrue(image, image.contains("/user/" + me.getString("id") + "/"));
        // Equal sizes show the picked file's bytes were stored unchanged at the returned path.
        assertEquals(Files.size(photo.toPath()), Files.size(Paths.get(Uri.parse(image).getPath())));

        host.back();
        // Returning to the Me tab shows the new nickname there as well.
        assertEquals("海豚迷7", ((TextView) in(me(awaitTop(MainActivity.class)), R.id.tv_loginName)).getText().toString());
    }

    @Test
    public void nicknameRulesGenderAndSignature() throws Exception {
        MainActivity main = openMeTab();
        login(main, "13900000072");
        String token = LoginManager.getInstance().getToken();
        press(in(me(main), R.id.tv_gotoEdit));
        ModifyUserinfoActivity edit = awaitTop(ModifyUserinfoActivity.class);

        press(view(edit, R.id.ll_nick));
        NickActivity nick = awaitTop(NickActivity.class);
        // Seven characters exceed the limit of six, and a nickname containing a space is refused
        // with the same toast.
        type(view(nick, R.id.et_nick), "一二三四五六七");
        press(view(nick, R.id.btnTopRight));
        awaitToast("请输入1-6个字符，可由中英文、数字任意组合");
        type(view(nick, R.id.et_nick), "海豚 迷");
        press(view(nick, R.id.btnTopRight));
        awaitToast("请输入1-6个字符，可由中英文、数字任意组合");
        // Leaving with back saves nothing, so the server nickname is still 用户0072 at the end.
        host.back();

        TextView sex = view(edit, R.id.tv_sex);
        assertEquals("保密", sex.getText().toString());
        press(view(edit, R.id.ll_sex));
        press(in(popup(), R.id.btnSubmit)); // the wheel starts on 女
        // Submitting the wheel's starting value saves 女, which the server later reports as gender
        // "2".
        Host.await("gender saved", () -> "女".equals(sex.getText().toString()));

        press(view(edit, R.id.ll_sign));
        SignActivity sign = awaitTop(SignActivity.class);
        // A signature made only of spaces is refused as empty.
        type(view(sign, R.id.et_sign), "  ");
        press(view(sign, R.id.btnTopRight));
        awaitToast("请输入签名");
        type(view(sign, R.id.et_sign), "每天看海豚");
        // The counter shows 5 characters typed out of a 20-character limit.
        assertEquals("5/20", ((TextView) view(sign, R.id.tv_length)).getText().toString());
        press(view(sign, R.id.btnTopRight));
        awaitTop(ModifyUserinfoActivity.class);
        assertEquals("每天看海豚", ((TextView) view(edit, R.id.tv_sign)).getText().toString());

        JSONObject me = ask("/Account/My/myAccount", token, "{}").getJSONObject("data");
        assertEquals("用户0072", me.getString("nick_name"));
        assertEquals("2", me.getString("gender"));
        assertEquals("每天看海豚", me.getString("slogan"));
    }
}
