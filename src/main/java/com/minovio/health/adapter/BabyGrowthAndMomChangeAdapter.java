/*
 * Feeds a sticky-header list of pregnancy timeline entries, where each row shows a day offset, an
 * HTML summary with asynchronously loaded inline images, and optional height, weight and logo,
 * grouped under week headers. computeHeaderIds builds two lists parallel to the data: ids holds
 * each position's header group and weeks holds its week label, and getHeaderId and getHeaderView
 * read both by position. The forward pass walks from currentPosition to the end and numbers groups
 * upward from currentId. The backward pass walks the first visibleCount entries from the top index
 * down, numbering groups downward from startId and prepending. The cursor fields carry over
 * between passes.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.minovio.health.GlideHelper;
import com.minovio.health.R;
import com.minovio.health.protocol.model.MustCICListResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import app.html.HtmlTagHandler;
import network.ApiUrls;

import java.util.ArrayList;
import java.util.LinkedList;

public class BabyGrowthAndMomChangeAdapter extends BaseAdapter implements
        com.minovio.health.widget.strickylistheaders.StickyHeaderAdapter {

    /**
     * Holds the caller's list object itself, not a copy, so entries the caller adds are seen by
     * getCount and getView.
     */
    private LinkedList<MustCICListResultInfo.CICData> cicList = new LinkedList<>();
    private Context context;
    private LayoutInflater inflater;
    private String currentWeek;
    int visibleCount=30;
    private DisplayImageOptions displayOptions;
    /**
     * Week label per list position, kept parallel to ids, which getHeaderView reads by position.
     */
    LinkedList<String> weeks = new LinkedList<>();
    /**
     * Scratch buffer for the backward pass: it collects ids in reverse position order before they
     * are prepended to ids.
     */
    ArrayList<Long> tempList = new ArrayList<>();
    /**
     * Header group id per list position; rows with equal ids share one sticky header.
     */
    LinkedList<Long> ids = new LinkedList<>();
    long currentId=0;
    int currentPosition = 0;
    long startId=0;
    String lastWeek;
    boolean isShowCurrent=true;
    int initialCount=30;

    /**
     * The list must not be empty because element 0 seeds both week cursors. When isShow is false,
     * the backward pass reads indices 29 down to 0, so the list needs at least initialCount
     * entries, or LinkedList.get throws IndexOutOfBoundsException.
     */
    public BabyGrowthAndMomChangeAdapter(Activity context,  LinkedList<MustCICListResultInfo.CICData> list,boolean isShow,int  imageWidth) {
        cicList=list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        currentWeek=cicList.get(0).week;
        lastWeek=cicList.get(0).week;
        ids.clear();

        isShowCurrent=isShow;
        computeHeaderIds(isShowCurrent, initialCount);
        // After a backward pass, the forward cursors are moved to its last entry, so a later
        // forward pass starting at currentPosition continues that entry's group instead of opening
        // a new one.
        if(!isShowCurrent){
            currentWeek=weeks.getLast();
            currentId=ids.getLast();
        }
        this.imageWidth = imageWidth;
        // Universal Image Loader options using one default image for loading, empty URI and
        // failure, caching in memory and on disk, RGB_565 decoding and a corner radius of 10.
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image) //设置图片在下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.ssdk_recomm_def_ad_image)//设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.ssdk_recomm_def_ad_image)  //设置图片加载/解码过程中错误时候显示的图片
                    .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true)  //是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .imageScaleType(ImageScaleType.EXACTLY)//设置图片以如何的编码方式显示
                    .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                    .resetViewBeforeLoading(true)
                    .displayer(new RoundedBitmapDisplayer(10))//是否设置为圆角，弧度为多少
                    .build();
        }
    }

    /**
     * Sets visibleCount to i, then runs one of two passes, each adding one id and one week per
     * entry it visits and advancing currentPosition by that many.
     */
    private void computeHeaderIds(boolean isChecked, int i) {
        visibleCount=i;
       if(isChecked) {

           // Example with currentWeek "5", currentId 0 and weeks "5","5","6": ids gains 0,0,1 and
           // weeks gains "5","5","6", so the id changes only where the week changes.
           for(int  n=currentPosition;n<(cicList.size());n++) {
               if (currentWeek.equals(cicList.get(n).week)) {
                   ids.add(currentId);
               } else {
                   currentId=currentId+1;
                   ids.add(currentId);
               }
               currentPosition=currentPosition+1;
               currentWeek=cicList.get(n).week;
               weeks.add(currentWeek);
           }
       }
        else{
           tempList.clear();
           // Example with visibleCount 3, lastWeek "5", startId 0 and weeks "5","5","6": index 2
           // differs, giving -1; index 1 differs from "6", giving -2; index 0 matches, giving -2.
           // tempList becomes -1,-2,-2, and weeks gains "5","5","6" at the front.
           for(int  n=visibleCount-1;n>=0;n--) {
               currentPosition=currentPosition+1;
               if(lastWeek.equals(cicList.get(n).week)){
                   tempList.add(startId);
                   lastWeek=cicList.get(n).week;
                   weeks.addFirst(cicList.get(n).week);

               }
               else{
                   startId=startId-1;
                   tempList.add(startId);
                   lastWeek=cicList.get(n).week;
                   weeks.addFirst(cicList.get(n).week);

               }

           }
           // tempList is in descending position order, so prepending each entry in turn restores
           // ascending order. In the example, ids becomes -2,-2,-1, so earlier positions get
           // smaller ids.
           for(int  n=0;n<(tempList.size());n++){
               ids.addFirst(tempList.get(n));
           }
       }
    }

    class GrowthViewHolder {
        TextView dayText;
        TextView contentText;
        ImageView currentFlag;
        ImageView logoView;
        TextView heightText;
        TextView weightText;
        TextView heightTitleText;
        TextView weightTitleText;
        LinearLayout heightLayout;
        LinearLayout weightLayout;
    }

    class HeaderViewHolder {
        TextView headerText;
    }
    /**
     * Html.fromHtml calls the ImageGetter for each img tag, and the returned drawable starts empty
     * with zero bounds. When Glide delivers the bitmap, the code fills the drawable and sets the
     * same text again, so the TextView measures the image's real size.
     */
    private void setHtmlText(final TextView tv, String html){
        // 解析html字符串
        Spanned sp = Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // source为HTML标签中图片的路径，相对路径时补全服务器地址
                String imageUrL=source;
                // Paths without an http or https scheme are treated as relative and get the fixed
                // image server base prepended.
                if(!source.contains("http://") && !source.contains("https://")) {
                    imageUrL="http://www.image-server.example:8686"+source;
                }
                final ImageGetterDrawable temp = new ImageGetterDrawable();
                GlideHelper.withContext(getContext(BabyGrowthAndMomChangeAdapter.this)).asBitmap().load(ImageUtils.getFullUrl(imageUrL)).diskCacheStrategy(DiskCacheStrategy.DATA).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 调整图片的大小

                        float width2 = (getImageWidth(BabyGrowthAndMomChangeAdapter.this) * 3.0F / 4f) / resource.getWidth();// 设缩放比例
                        Matrix matrix = new Matrix();
                        matrix.postScale(width2, width2);// 固定缩放
                        resource = Bitmap.createBitmap(resource, 0, 0,
                                resource.getWidth(), resource.getHeight(), matrix, true);
                        temp.bitmap = resource;
                        // The bounds give the span its size. Without them, the drawable keeps zero
                        // bounds and the image takes no space.
                        temp.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                        tv.invalidate();
                        tv.setText(tv.getText());
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
                return temp;
            }
        }, new HtmlTagHandler());

        // 填充文本内容
        tv.setText(sp);


    }
    /**
     * 异步显示图片，html文本使用，并不是可以直接加载图片的参数，是具体路径名称
     */
    public class ImageGetterDrawable extends BitmapDrawable {

        protected Bitmap   bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
    @Override
    public int getCount() {
        return cicList.size();
    }

    @Override
    public Object getItem(int position) {
        return cicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GrowthViewHolder holder;
        // Standard view recycling: a new row is inflated and its views are looked up once, and a
        // reused row takes its holder from the tag.
        if (convertView == null) {
            holder = new GrowthViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_must_body_growth, null);
            holder.dayText=(TextView)convertView.findViewById(R.id.TVDay);
            holder.contentText=(TextView)convertView.findViewById(R.id.BodyWVContent);
            holder.currentFlag=(ImageView)convertView.findViewById(R.id.IVCurrentFlag);
            holder.logoView=(ImageView)convertView.findViewById(R.id.BodyWVlogo);
            holder.heightText=(TextView)convertView.findViewById(R.id.BodybodyHeight);
            holder.weightText=(TextView)convertView.findViewById(R.id.BodybodyWeight);
            holder.heightTitleText=(TextView)convertView.findViewById(R.id.BodybodyHeight_title);
            holder.weightTitleText=(TextView)convertView.findViewById(R.id.BodybodyHeight_title);
            holder.heightLayout=(LinearLayout)convertView.findViewById(R.id.lin_hei);
            holder.weightLayout=(LinearLayout)convertView.findViewById(R.id.lin_wei);
            convertView.setTag(holder);
        } else {
            holder = (GrowthViewHolder) convertView.getTag();
        }
        final MustCICListResultInfo.CICData cicData=cicList.get(position);
        // Resetting to the gray flag first matters because recycled rows may still show the red
        // flag of an earlier entry.
        holder.currentFlag.setImageResource(R.drawable.small_gray);
        if(cicData.str1.equals("1")){
            holder.currentFlag.setImageResource(R.drawable.loops_red);
        }
        // days must parse as an integer or a NumberFormatException is thrown; for example, "007"
        // is shown as "+7天".
        holder.dayText.setText("+"+Integer.parseInt(cicData.days)+"天");

        setHtmlText(holder.contentText,cicData.summary);
        // Visibility is set in both branches so a recycled row never keeps a layout from its
        // previous entry.
        if(TextUtils.isEmpty(cicData.str2)){
            holder.heightLayout.setVisibility(View.GONE);
        }else {
            holder.heightLayout.setVisibility(View.VISIBLE);
            holder.heightText.setText(cicData.str2);
        }
        if(TextUtils.isEmpty(cicData.str3)){
            holder.weightLayout.setVisibility(View.GONE);
        }else {
            holder.weightLayout.setVisibility(View.VISIBLE);
            holder.weightText.setText(cicData.str3);
        }
        if(TextUtils.isEmpty(cicData.logo)){
            holder.logoView.setVisibility(View.GONE);
        }else {
            holder.logoView.setVisibility(View.VISIBLE);
            ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(cicData.logo),
                    holder.logoView, R.drawable.ssdk_recomm_def_ad_image);

            // Tapping the logo opens the image browser with a one-element list starting at index
            // 0.
            holder.logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(ImageUtils.getFullUrl(cicData.logo));
                    CommonUtil.imageBrower(getContext(BabyGrowthAndMomChangeAdapter.this),0,list);

                }
            });
        }


        return convertView;
    }

    @Override
    public long getHeaderId(int position) {

        Log.v ("link id=",""+ids.get(position));
        return ids.get(position);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.itme_stricky_header,
                    null);
            holder.headerText=(TextView)convertView.findViewById(R.id.TVStrickyHeader);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // Uses the week stored for this position, so the header text matches the group that
        // getHeaderId returned.
        holder.headerText.setText("孕"+weeks.get(position)+"周");
        return convertView;
    }
    /**
     * Notifies the list first and then runs one header pass with i as the new visibleCount;
     * isChecked selects the forward or backward pass.
     */
    public void upDataAdapter( boolean isChecked, int i) {
        this.notifyDataSetChanged();
        computeHeaderIds(isChecked, i);
    }

    /**
     * Static accessors that let the anonymous inner classes reach the adapter's fields through an
     * explicit adapter reference.
     */
    static Context getContext(BabyGrowthAndMomChangeAdapter baseAdapter) {
        return baseAdapter.context;
    }

    static int getImageWidth(BabyGrowthAndMomChangeAdapter baseAdapter) {
        return baseAdapter.imageWidth;
    }

    /**
     * The field initializer runs before the constructor body, so the constructor's imageWidth
     * argument replaces this default.
     */
    private int imageWidth = 760;
}
