/*
 * Shows one chat conversation and passes the user's text and images to a ChatPresenter, which
 * reports back through the ChatView methods here. newInstance stores the conversation ID and type
 * as arguments; init reads them, builds the presenter and an adapter over messageList, and applies
 * to join the group if logged in, or later when a login-success event arrives. Older history is
 * requested when the list comes to rest at its top; single messages are appended at the end and
 * history batches are inserted at the start. Pausing saves the input as a draft and marks messages
 * read, and destroying stops the presenter and quits the group.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.ChatAdapter;
import com.ah.dolphintv.bean.MsgBean;
import com.ah.dolphintv.event.EventLoginSuccess;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.ui.CameraActivity;
import com.ah.dolphintv.ui.LoginActivity;
import com.ah.dolphintv.ui.base.BaseFragment;
import com.ah.dolphintv.util.FileUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageStatus;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;
import com.tencent.qcloud.ui.ChatInput;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends BaseFragment implements ChatView {

    /**
     * Request codes that tell onActivityResult whether the result is a gallery pick or a camera
     * capture.
     */
    private static final int IMAGE_STORE = 200;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;

    private ChatPresenter presenter;

    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.input_panel)
    ChatInput input;
    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * The adapter shows this same list, so it is kept oldest first: history goes in at index 0 and
     * new messages are appended.
     */
    private ChatAdapter adapter;private List<Message> messageList = new ArrayList<>();
    private TIMConversationType type;
    /**
     * Set by sendPhoto before the camera starts and read back in onActivityResult to find the
     * captured file.
     */
    private Uri fileUri;
    private String identify;

    /**
     * init reads the keys "identify" and "type", so both must match the ones stored here.
     */
    public static Fragment newInstance(String identify,TIMConversationType type){
        Fragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("identify", identify);
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Records the outcome of the most recent join request; each join callback overwrites it.
     */
    boolean hasJoinGroup = false;
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        super.onEvent(event);
        // Covers the case where init skipped the join because the user was not yet logged in.
        if (event instanceof EventLoginSuccess) {
            TIMGroupManager.getInstance().applyJoinGroup(identify, null, new TIMCallBack() {//发送申请加群请求，
                @Override
                public void onError(int i, String s) {
                    hasJoinGroup = false;
                    Logger.i("Id:" + identify + " :" + i + ";" + s);
                }
                @Override
                public void onSuccess() {
                    Logger.i("Id:" + identify + "加入聊天室成功");
                    hasJoinGroup = true;
                }
            });
        }
    }
    @Override
    protected void init() {
        // Assumes creation through newInstance; without arguments the bundle is null and the reads
        // below fail.
        Bundle bundle = getArguments();
        identify =  bundle.getString("identify");
        type = (TIMConversationType) bundle.getSerializable("type");
        presenter = new ChatPresenter(this,identify,type);
        input.setChatView(this);
        adapter = new ChatAdapter(getActivity(),R.layout.item_message_chat,messageList);
        listView.setAdapter(adapter);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // Touching the list closes the input panel; returning false lets the list still scroll and
        // handle clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    input.setInputMode(ChatInput.InputMode.NONE);
                }
                return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstItem = 0;
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if(i == SCROLL_STATE_IDLE  && firstItem == 0){
                    //读取聊天记录
                    presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                firstItem = i;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener(){
            private int firstItem = 0;
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // firstItem tracks the top visible position, so history loads only when scrolling
                // stops at position 0; the oldest shown message is the anchor, or null when the
                // list is empty.
                if(i == SCROLL_STATE_IDLE  && firstItem == 0){
                    //读取聊天记录
                    presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                firstItem = i;
            }
        });
        // Long-pressing a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(listView);
        // Started only after the adapter is attached, since the presenter reports through
        // showMessage, which updates the adapter.
        presenter.start();

        Logger.i("ChatFragment:identify=" + identify);
        if (LoginManager.getInstance().isLogined()) {
            TIMGroupManager.getInstance().applyJoinGroup(identify, null, new TIMCallBack() {//发送申请加群请求，
                @Override
                public void onError(int i, String s) {
                    hasJoinGroup = false;
                    Logger.i(identify + "加入聊天室失败:" + i + ";" + s);
                }

                @Override
                public void onSuccess() {
                    Logger.i(identify + "加入聊天室成功");
                    hasJoinGroup = true;
                }
            });
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The menu position is used directly as an index into messageList, the list the adapter
        // displays.
        AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Message message = messageList.get(acmi.position);
        menu.add(0, 1, 0, getString(R.string.chat_del));
        // Item 1 deletes; item 2, resend, is offered only for messages whose send failed.
        if (message.isSendFail()) menu.add(0,2,0,getString(R.string.chat_resend));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Message message = messageList.get(acmi.position);
        switch (item.getItemId()){
            case 1://删除消息
                message.remove();
                // Removed by position so the list matches the row that was long-pressed before the
                // adapter refreshes.
                messageList.remove(acmi.position);
                adapter.notifyDataSetChanged();
                break;
            case 2://重发消息
                // The failed copy is dropped before sending again; on success onSendMessageSuccess
                // appends the message at the end.
                messageList.remove(message);
                adapter.notifyDataSetChanged();
                presenter.sendMessage(message.getMessage());
                break;
            case 3:
                message.save();
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // presenter is null if init never ran, so there is nothing to save or mark read.
        if (presenter == null)  return;
        // Non-empty input is wrapped as a text message and saved as the draft; empty input passes
        // null instead.
        if(input.getText().length() > 0){
            Message message = new TextMessage(input.getText());
            presenter.saveDraft(message.getMessage());
        }else{
            presenter.saveDraft(null);
        }
        presenter.readMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter == null) return;
        presenter.stop();
        TIMGroupManager.getInstance().quitGroup(identify, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Logger.i("退群失败 code="+i+";message="+s);
            }

            @Override
            public void onSuccess() {
                Logger.i("退群成功");
            }
        });
    }

    @Override
    public void showMessage(TIMMessage message) {
        // A null message means only that the adapter should refresh.
        if (message == null){
            adapter.notifyDataSetChanged();
        }else{
            Message mMessage = MessageFactory.getMessage(message);
            if (mMessage != null){
                // Each new message's time flag is set against the current last message; the first
                // message in an empty list is given null.
                if (messageList.size() == 0){
                    mMessage.setHasTime(null);
                }else{
                    mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                }
                messageList.add(mMessage);
                adapter.notifyDataSetChanged();
                listView.setSelection(adapter.getCount() - 1);
            }
        }
    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
        // The batch is inserted one by one at index 0, so the last element ends up first. For [C,
        // B, A], C goes in, then B above it, then A above B, giving A, B, C, and B's time flag is
        // set against A.
        int getCount = 0;
        for (int i = 0; i < messages.size(); i++){
            Message mMessage = MessageFactory.getMessage(messages.get(i));
            // Skipped entries are ones the factory cannot convert, deleted ones, and custom typing
            // or invalid messages; getCount counts only those inserted.
            if (mMessage == null || messages.get(i).status() == TIMMessageStatus.HasDeleted)
                continue;
            if (mMessage instanceof CustomMessage){
                CustomMessage.Type type = ((CustomMessage)mMessage).getType();
                if (type == CustomMessage.Type.TYPING ||  type == CustomMessage.Type.INVALID){
                    continue;
                }
            }
            getCount++;
            if (i != messages.size() - 1){
                mMessage.setHasTime(messages.get(i + 1));
                messageList.add(0,mMessage);
            }else{
                mMessage.setHasTime(null);
                messageList.add(0,mMessage);
            }

        }
        adapter.notifyDataSetChanged();
        // Selecting position getCount puts the message that was first before this batch at the
        // top, so the view stays where the user was.
        listView.setSelection(getCount);
    }

    @Override
    public void clearAllMessage() {
        messageList.clear();
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        showMessage(message);
    }

    @Override
    public void onSendMessageFail(int code, String desc,TIMMessage message) {
        // Failed sends are matched by unique ID, and only error code 80001 sets a description on
        // the shown message.
        long id  = message.getMsgUniqueId();
        for (Message msg : messageList){
            if (msg.getMessage().getMsgUniqueId() == id){
                if (code == 80001){
                    msg.setDesc(getString(R.string.chat_content_bad));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void sendImage() {
        // Opens a content picker for any image type; the result returns under IMAGE_STORE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_STORE);
    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void endSendVoice() {

    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void sendPhoto() {
        //利用系统自带的照相机应用:
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only runs when a camera app can handle the intent; if no temp file can be made, fileUri
        // keeps its earlier value.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null){
            File file = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (file != null){
                this.fileUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT,fileUri);
            startActivityForResult(intent,CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image message is sent from a file: the photo from the file handed to the camera, a
        // gallery image from the file behind its URI.
        if (resultCode != Activity.RESULT_OK) return;
        // The capture path relies on fileUri from sendPhoto; a null fileUri sends nothing.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && fileUri != null) {
            presenter.sendMessage(new ImageMessage(fileUri.getPath()).getMessage());
        } else if (requestCode == IMAGE_STORE && data != null && data.getData() != null) {
            // If the picked URI cannot be turned into a file path, no message is sent.
            String path = CameraActivity.pickedPath(getActivity(), data.getData());
            if (path != null) {
                presenter.sendMessage(new ImageMessage(path).getMessage());
            }
        }
    }

    @Override
    public void sendText() {
        // Without a login the login screen opens and the typed text stays in the input.
        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(input.getText().toString().trim())) {
            return;
        }
        // The text is not sent raw: it is wrapped in a MsgBean with the sender's id, image and
        // status, serialised to JSON, and that JSON becomes the message body.
        MsgBean bean = new MsgBean();
        bean.setMsg(input.getText().toString());

        bean.setUserId(LoginManager.getInstance().loginBean.data.id);
        bean.setHeadPic(LoginManager.getInstance().loginBean.data.image);
        bean.setUserAction(LoginManager.getInstance().loginBean.data.status);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        Message message = new TextMessage(json);
        presenter.sendMessage(message.getMessage());
        // The input is cleared only after the message is handed to the presenter.
        input.setText("");
    }

    @Override
    public void sending() {

    }

    @Override
    public void sendFile() {

    }

    @Override
    public void sendVideo(String filepath) {

    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        // The draft text is appended to whatever the input already holds rather than replacing it.
        input.getText().append(TextMessage.getString(draft.getElems(),getActivity()));
    }
}
