/*
 * Adapter for chat-history rows. It registers six delegates for sent and received text and images,
 * prompts and notifications, and its base class picks among them using each delegate's
 * isForViewType. It builds two image option sets: gray placeholders for message images, and a
 * circular-avatar builder that is passed unbuilt so delegates can add placeholders before
 * building. onBindViewHolder only decides whether a row shows its timestamp and passes that flag
 * to convert.
 */
package com.minovio.jim.his;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.minovio.health.R;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.jim.JimMsgBean;
import com.minovio.jim.normal.MultiItemMoreTypeAdapter;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.jim.view.CircleBitmapDisplayer;

import java.util.List;

public class HisJimAdapter extends MultiItemMoreTypeAdapter<JimMsgBean> {

    public HisJimAdapter(Context context, List<JimMsgBean> datas,ContentClickListener<JimMsgBean> mLongClickListener) {
        super(context, datas);
        // Options for message pictures. Gray placeholders cover loading, empty URI and failure.
        // RGB_565 stores two bytes per pixel instead of four, and images fade in over 200 ms.
        DisplayImageOptions defaultOption1=new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(ContextCompat.getColor(context,R.color.bg_gray)))
                .showImageForEmptyUri(new ColorDrawable(ContextCompat.getColor(context,R.color.bg_gray)))
                .showImageOnFail(new ColorDrawable(ContextCompat.getColor(context,R.color.bg_gray)))
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
                .displayer(new FadeInBitmapDisplayer(200))// 是否图片加载好后渐入的动画时间
                .build(); // 构建完成
        // Left as a Builder. Its methods change and return this same builder, so a delegate that
        // sets placeholders before building changes them for every delegate constructed after it.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_mother_head) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_mother_head) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_mother_head)  //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)  //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)  //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .displayer(new CircleBitmapDisplayer(Integer.valueOf(-1), 1.0f)); // 设置图片为圆形
        // Delegates are constructed in this order. That order fixes which placeholder settings the
        // shared builder holds when each delegate builds.
        addItemViewDelegate(new HisSendItemDelagateMsg_text(options,mLongClickListener));
        addItemViewDelegate(new HisSendItemDelagateMsg_Img(options,defaultOption1,mLongClickListener));
        addItemViewDelegate(new HisReciveItemDelagateMsg_text(options,mLongClickListener));
        addItemViewDelegate(new HisReciveItemDelagateMsg_Img(options,defaultOption1,mLongClickListener));
        addItemViewDelegate(new HisReciveItemDelagatePrompt());
        addItemViewDelegate(new HisReciveItemDelagateNotify());
    }

    /**
     * Timestamps apply only to image and text rows; every other message type is bound with
     * showTime false.
     */
    @Override
    public void onBindViewHolder(NormalViewHolder holder, final int position) {
        JimMsgBean jimMsgBean;
        // The first row has no predecessor, so an image or text row there always shows its time.
        if (position==0){
            if (TextUtils.equals(mDatas.get(position).msgType,"image")||TextUtils.equals(mDatas.get(position).msgType,"text")){
                convert(holder, mDatas.get(position),true);
            }else {
                convert(holder, mDatas.get(position),false);
            }
        }else {
            jimMsgBean= mDatas.get(position);
            JimMsgBean jimMsgBeanPre= mDatas.get(position-1);
                long time1 = jimMsgBean.msgCtime;
                long time2 = jimMsgBeanPre.msgCtime;
                // 与上一条相隔超过5分钟才显示时间
                if (TextUtils.equals(mDatas.get(position).msgType,"image")||TextUtils.equals(mDatas.get(position).msgType,"text")){
                    // The gap is in milliseconds, with 5 minutes = 300000. For a previous message
                    // at 10:00:00, one at 10:06:00 (gap 360000) shows its time, while one at
                    // 10:04:00 (gap 240000) does not.
                    if (time1 - time2 > 5*60*1000) {
                        convert(holder, mDatas.get(position), true);
                    }else {
                        convert(holder, mDatas.get(position), false);
                    }
                }else {
                    convert(holder, mDatas.get(position), false);
                }

        }

    }
}
