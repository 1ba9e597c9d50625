/*
 * Chat message made of text and face (emoticon) elements, kept in the inherited TIMMessage. It can
 * be built from an existing message, a plain string, a draft, or an edit field whose emoticons are
 * ImageSpans laid over the decimal index of each face. getString turns the elements back into
 * styled text, putting emoticon GIFs from assets in place of faces. The three show methods parse
 * that text as MsgBean JSON to fill a chat bubble, an image-text card or a live-room line, and
 * fall back to the raw text in some cases. getSummary builds a plain-text form from text and face
 * data bytes.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ah.dolphintv.App;
import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.ViewHolder;
import com.ah.dolphintv.adapter.ViewImageHolder;
import com.ah.dolphintv.adapter.ViewLiveHolder;
import com.ah.dolphintv.bean.MsgBean;
import com.ah.dolphintv.manager.LoginManager;
import com.ah.dolphintv.util.DensityUtils;
import com.ah.dolphintv.util.EmoticonUtil;
import com.ah.dolphintv.util.TimeUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * 文本消息
 */
public class TextMessage extends Message {

    /**
     * Used only by showImageMessage to format the message time when the payload has no user
     * action.
     */
    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Wraps the given message as it is, with no copy of its elements.
     */
    public TextMessage(TIMMessage message){
        this.message = message;
    }

    public TextMessage(String text){
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }


    /**
     * Copies the draft's elements into a new message in the draft's own order.
     */
    public TextMessage(TIMMessageDraft draft){
        message = new TIMMessage();
        for (TIMElem elem : draft.getElems()){
            message.addElement(elem);
        }
    }

    /**
     * Sorting the spans by their start offset lets the Editable constructor walk the text from
     * left to right; the comparator's subtraction is safe because offsets are non-negative.
     */
    private List<ImageSpan> sortByIndex(final Editable s, ImageSpan[] spans) {
        List<ImageSpan> spanList = new ArrayList<>();
        for (ImageSpan span : spans){
            spanList.add(span);
        }
        // 按下标排序
        Collections.sort(spanList, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan o1, ImageSpan o2) {
                return s.getSpanStart(o1) - s.getSpanStart(o2);
            }
        });
        return spanList;
    }

    /**
     * Splits the input at each emoticon span. For "hi12yo" with a span over "12" at 2..4 it adds
     * Text "hi", Face 12 and Text "yo", in that order.
     */
    public TextMessage(Editable editInput){
        message = new TIMMessage();
        // 查找所有表情字符串
        int endPos = editInput.length();
        ImageSpan[] spans = editInput.getSpans(0, endPos, ImageSpan.class);
        spans = sortByIndex(editInput, spans).toArray(new ImageSpan[0]);

        int currentPos = 0;

        for (ImageSpan span : spans){
            int start = editInput.getSpanStart(span);
            int end = editInput.getSpanEnd(span);
            // Text between the previous span's end and this span's start becomes its own text
            // element; spans that touch produce no empty text element.
            if (currentPos < start){
                TIMTextElem elem = new TIMTextElem();
                elem.setText(editInput.subSequence(currentPos, start).toString());
                message.addElement(elem);
            }
            TIMFaceElem faceElem = new TIMFaceElem();
            // The text under each span must be the decimal index written by getString; any other
            // text makes parseInt throw NumberFormatException out of the constructor.
            int index = Integer.parseInt(editInput.subSequence(start, end).toString());
            faceElem.setIndex(index);
            // Faces whose index is past emoticonData still get added, but they carry no data
            // bytes, so getSummary shows nothing for them.
            if (index < EmoticonUtil.emoticonData.length){
                faceElem.setData(EmoticonUtil.emoticonData[index].getBytes(Charset.forName("UTF-8")));
            }
            message.addElement(faceElem);
            currentPos = end;
        }
        // Text after the last span, or the whole input when there are no spans, becomes the final
        // text element.
        if (currentPos < editInput.length()){
            TIMTextElem elem = new TIMTextElem();
            elem.setText(editInput.subSequence(currentPos, editInput.length()).toString());
            message.addElement(elem);
        }
    }

    @Override
    public void showMessage(ViewHolder holder, Context context) {
        // Clearing the holder first stops a recycled view from keeping the bubble content of an
        // earlier message.
        clearView(holder);
        TextView textView = new TextView(App.getApp());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        List<TIMElem> array = new ArrayList<>();

        // The flag is true when at least one element is text; when every element is a face, a
        // leading space is inserted before parsing.
        boolean isFace = false;
        for(int i = 0; i < message.getElementCount(); ++i) {
            array.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text){
                isFace = true;
            }
        }

        SpannableStringBuilder stringBuilder = getString(array, context);
        if (!isFace){
            stringBuilder.insert(0, " ");
        }
        try {
            // Gson returns null for empty or blank input and throws on text that is not JSON; both
            // cases, and the NullPointerException a null bean causes, end in the catch below.
            MsgBean msgBean = new Gson().fromJson(stringBuilder.toString(), MsgBean.class);
            String userId = msgBean.getUserId();
            // The message counts as the user's own when the logged-in member_id equals the
            // payload's userId; own messages get white text on a colored fill, and others get
            // black text on white.
            if (LoginManager.getInstance().loginBean != null && LoginManager.getInstance().loginBean.data != null
                    && LoginManager.getInstance().loginBean.data.member_id.equals(userId)){
                textView.setTextColor(App.getApp().getResources().getColor(R.color.my_white));
                holder.sender.setTextColor(App.getApp().getResources().getColor(R.color.chat_self_head));
                holder.linear_back.setFillColor(Color.parseColor("#e6007dff"));
            }else {
                textView.setTextColor(App.getApp().getResources().getColor(R.color.colorBlack));
                holder.sender.setTextColor(App.getApp().getResources().getColor(R.color.chat_self_head_two));
                holder.linear_back.setFillColor(Color.parseColor("#ffffff"));
            }
            // The bubble shows only the msg field of the payload, not the raw JSON.
            textView.setText(msgBean.getMsg());
            getBubbleView(holder).addView(textView);
            showStatus(holder);

            if (TextUtils.isEmpty(msgBean.getNickName())) {
                holder.sender.setVisibility(View.GONE);
            } else {
                holder.sender.setVisibility(View.VISIBLE);
                holder.sender.setText(msgBean.getNickName());
            }

            if (!TextUtils.isEmpty(msgBean.getHeadPic())) {
                Picasso.with(context).load(msgBean.getHeadPic()).resize(100,100).centerCrop().into(holder.leftAvatar);
            } else {
                Picasso.with(context).load(R.drawable.head_other).into(holder.leftAvatar);
            }
        } catch (Exception e) {
            System.out.println("show message catch");
            // The raw text is added only if textView has no parent yet. An exception thrown after
            // addView, for example while setting the nickname or avatar, therefore does not add
            // the view a second time.
            if (textView.getParent() == null) {
                textView.setText(stringBuilder);
                getBubbleView(holder).addView(textView);
                showStatus(holder);
                holder.sender.setVisibility(View.GONE);
                Picasso.with(context).load(R.drawable.head_other).into(holder.leftAvatar);
            }
        }

    }

    /**
     * Fills an image-text card from the JSON payload: time line, title text, avatar and an
     * optional cover image. Any exception is swallowed, which leaves the holder filled only up to
     * the step that failed.
     */
    @Override
    public void showImageMessage(ViewImageHolder holder, Context context) {
        holder.leftMessage.removeAllViews();
        TextView textView = new TextView(App.getApp());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        List<TIMElem> array = new ArrayList<>();
        boolean isFace = false;
        for (int i = 0; i < message.getElementCount(); ++i) {
            array.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text) {
                isFace = true;
            }
        }
        SpannableStringBuilder stringBuilder = getString(array, context);
        if (!isFace) {
            stringBuilder.insert(0, " ");
        }

        try {
            holder.systemMessage.setText(TimeUtils.getChatTimeStr(message.timestamp()));
            holder.leftPanel.setVisibility(View.VISIBLE);
            holder.sender.setVisibility(View.VISIBLE);
            textView.setTextColor(App.getApp().getResources().getColor(R.color.colorBlack));
            holder.sender.setTextColor(App.getApp().getResources().getColor(R.color.my_black));
            System.out.println("stringBuilder-图文-:" + stringBuilder.toString());
            MsgBean msgBean = new Gson().fromJson(stringBuilder.toString(), MsgBean.class);
            // msg_time shows the payload's user action when it has one, and the formatted send
            // time when it does not.
            if (TextUtils.isEmpty(msgBean.getUserAction())) {
                // The message timestamp is in seconds, so it is scaled to milliseconds for Date;
                // e.g. 1500000000 becomes 1500000000000.
                long timeDate = Long.valueOf(message.timestamp() * 1000);
                String timeString = mFormat.format(new Date(timeDate));
                holder.msg_time.setText(timeString);
            } else {
                holder.msg_time.setText(msgBean.getUserAction());
            }
                textView.setText(msgBean.getMsg());
                holder.leftMessage.addView(textView);

            if (!TextUtils.isEmpty(msgBean.getHeadPic())) {
                Picasso.with(context).load(msgBean.getHeadPic()).resize(100, 100).centerCrop().into(holder.leftAvatar);
            }

            if (!TextUtils.isEmpty(msgBean.getContentImg())) {
                // The cover is loaded at 298x182 dp in RGB_565 with center crop and 8px rounded
                // corners. It is hidden when the payload has no image, so a recycled holder does
                // not keep an old cover.
                holder.textImage.setVisibility(View.VISIBLE);
                int imageW = DensityUtils.dp2px(context, 298);
                int imageH = DensityUtils.dp2px(context, 182);
                Picasso.with(context).load(msgBean.getContentImg())
                        .placeholder(R.drawable.default_use)
                        .config(Bitmap.Config.RGB_565)
                        .resize(imageW, imageH)
                        .centerCrop()
                        .transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(holder.textImage);
            } else {
                holder.textImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            System.out.println("show message catch");
        }
    }

    /**
     * Writes one live-room chat line. If the payload cannot be parsed or has no cmd, the catch
     * shows the text from getString instead.
     */
    @Override
    public void showLiveMessage(ViewLiveHolder holder, Context context) {
        List<TIMElem> array = new ArrayList<>();
        boolean isFace = false;
        for (int i = 0; i < message.getElementCount(); ++i) {
            array.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text) {
                isFace = true;
            }
        }
        SpannableStringBuilder stringBuilder = getString(array, context);
        if (!isFace) {
            stringBuilder.insert(0, " ");
        }
        try {
            MsgBean msgBean = new Gson().fromJson(stringBuilder.toString(), MsgBean.class);
            // cmd "2" marks a user entering the room and shows only the entry notice; any other
            // cmd shows "nickname: message".
            if (msgBean.getCmd().equals("2")) {
                holder.leftMessage.setText(msgBean.getNickName() + " 进入直播间");
            }else {
                SpannableString ss = new SpannableString(msgBean.getNickName() + ": " + msgBean.getMsg());
                // The span starts at the nickname length plus one. For "Ann: hi" (length 7) it
                // covers 4..7, the space and the message, so the nickname and colon keep their
                // default color.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), msgBean.getNickName().length() + 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.leftMessage.setText(ss);
            }
        }catch (Exception e){
            e.printStackTrace();
            holder.leftMessage.setText(stringBuilder);
        }
}

    /**
     * Text elements add their text, face elements add their data bytes decoded as UTF-8 when
     * present, and every other element type adds nothing.
     */
    @Override
    public String getSummary() {

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i) {
            switch (message.getElement(i).getType()) {
                case Text:
                    result.append(((TIMTextElem) message.getElement(i)).getText());
                    break;
                case Face:
                    byte[] bytes = ((TIMFaceElem) message.getElement(i)).getData();
                    if (bytes != null) {
                        result.append(new String(bytes, Charset.forName("UTF-8")));
                    }
                default:
                    break;
            }
        }
        return result.toString();
    }

    /**
     * 返回整数位数
     *
     * @param i 需要操作的整数
     * @return 整数位数
     */
    private static int getNumLength(int i) {
        // The count comes from the decimal string, so 0 gives 1, 12 gives 2, and a negative number
        // also counts its minus sign.
        return String.valueOf(i).length();
    }

    /**
     * For each face, the index digits are appended and covered with an ImageSpan of asset
     * "emoticon/<index>.gif". This is the layout the Editable constructor parses back. For index
     * 7, "7" is appended at start and the span covers start..start+1.
     */
    public static SpannableStringBuilder getString(List<TIMElem> array, Context context){
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        for (int i = 0; i < array.size(); i++) {
            switch (array.get(i).getType()) {
                case Text:
                    spannableString.append(((TIMTextElem) array.get(i)).getText());
                    break;
                case Face:
                    TIMFaceElem elem = (TIMFaceElem) array.get(i);
                    int start = spannableString.length();
                    // A face whose GIF asset cannot be opened throws IOException and is skipped,
                    // so it adds neither digits nor an image.
                    try {
                        InputStream is = context.getAssets().open(String.format("emoticon/%d.gif", elem.getIndex()));
                        if (is != null) {
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            Matrix m = new Matrix();
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Doubling the scale draws a 32x32 asset as 64x64 in the text.
                            m.postScale(2, 2);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m,
                                    true);
                            ImageSpan imageSpan = new ImageSpan(context, bitmap,
                                    ImageSpan.ALIGN_BASELINE);
                            spannableString.append(String.valueOf(elem.getIndex()));
                            spannableString.setSpan(imageSpan, start,
                                    start + getNumLength(elem.getIndex()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    break;
                // Image, sound and file elements add nothing to the text.
                case Image:
                    break;
                case Sound:
                    break;
                case File:
                    break;
            }
        }
        return spannableString;
    }

    @Override
    public void save() {

    }
}
