/*
 * Shows one day's reading page. A day count from the launching intent is clamped to the range 21
 * to 279, shown as weeks plus days, and sent to the daily-read endpoint. The JSON reply is parsed
 * into beans, and each bean's category id picks which of seven title/body text pairs to fill,
 * along with the height and weight rows and two logo images. Body text is HTML whose inline images
 * load asynchronously into placeholder drawables sized to the screen width. The previous and next
 * arrows change the shared Days counter and repeat the request, and a reply is applied only while
 * it still matches Days.
 */
package com.minovio.health.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.minovio.health.R;
import com.minovio.health.bean.TodayReadBreedBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.FinalActivity;

import app.html.HtmlTagHandler;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import java.util.ArrayList;

public class PregnantBabyGrowth extends FinalActivity {
    /**
     * Current day index, shown in the title and sent with each request. It is -1 until initWeight
     * reads the intent, then stays between 21 and 279. The response callback compares against it
     * to drop replies for days no longer shown.
     */
    private int Days = -1;
    TextView tvTitleTime,tvBabyTitle1,tvBaby1, tvBabyTitle2,tvBaby2 , tvBabyTitle3,tvBaby3,tvBabyTitle4,tvBaby4,tvBabyTitle5,tvBaby5,tvBabyTitle6,tvBaby6,tvBabyTitle7,tvBaby7;
    ImageView nextDay;
    ImageView lastDay;
    ImageView BodyWVlogo;
    TextView BodybodyHeightTitle,BodybodyHeight,BodybodyWeightTitle,BodybodyWeight;
    ImageView momWVlogo;

    /**
     * Target width in pixels for inline HTML images; it holds 760 only until onCreate stores the
     * real screen width.
     */
    private int width = 760;
    private DisplayImageOptions choicePicOptn = null;
    private CardView adCard;
    private ADShowingView mADShowingView;

    /**
     * Binds every view field, so it has to run before anything else touches them, which is why
     * initWeight calls it first. The activity is the click listener for the back image and both
     * arrows, so onClick dispatches on their ids.
     */
    private void findViews()
    {
        tvTitleTime = (TextView) findViewById(R.id.tv_title_time);

        tvBabyTitle1 = (TextView) findViewById(R.id.tv_baby_title_1);
        tvBaby1= (TextView) findViewById(R.id.tv_baby_1);

        tvBabyTitle2= (TextView) findViewById(R.id.tv_baby_title_2);
        tvBaby2 = (TextView) findViewById(R.id.tv_baby_2);

        tvBabyTitle3 = (TextView) findViewById(R.id.tv_baby_title_3);
        tvBaby3 = (TextView) findViewById(R.id.tv_baby_3);

        tvBabyTitle4 = (TextView) findViewById(R.id.tv_baby_title_4);
        tvBaby4 = (TextView) findViewById(R.id.tv_baby_4);

        tvBabyTitle5 = (TextView) findViewById(R.id.tv_baby_title_5);
        tvBaby5 = (TextView) findViewById(R.id.tv_baby_5);

        tvBabyTitle6 = (TextView) findViewById(R.id.tv_baby_title_6);
        tvBaby6 = (TextView) findViewById(R.id.tv_baby_6);

        tvBabyTitle7 = (TextView) findViewById(R.id.tv_baby_title_7);
        tvBaby7 = (TextView) findViewById(R.id.tv_baby_7);

        nextDay = (ImageView) findViewById(R.id.next_day);
        lastDay = (ImageView) findViewById(R.id.last_day);

        BodyWVlogo = (ImageView) findViewById(R.id.BodyWVlogo);

        BodybodyHeightTitle = (TextView) findViewById(R.id.BodybodyHeight_title);
        BodybodyHeight = (TextView) findViewById(R.id.BodybodyHeight);

        linWei= (LinearLayout) findViewById(R.id.lin_wei);
        BodybodyWeightTitle = (TextView) findViewById(R.id.BodybodyWeight_title);
        BodybodyWeight = (TextView) findViewById(R.id.BodybodyWeight);

        linHei= (LinearLayout) findViewById(R.id.lin_hei);
        momWVlogo = (ImageView) findViewById(R.id.momWVlogo);
        this.findViewById(R.id.leftImage).setOnClickListener(this);
        nextDay.setOnClickListener(this);
        lastDay.setOnClickListener(this);
        adCard = (CardView) findViewById(R.id.adCard);
        mADShowingView = (ADShowingView) findViewById(R.id.mADShowing);
    }

    /**
     * Row containers for category "2": linHei holds the height value and linWei the weight value,
     * and each is hidden when its string is empty.
     */
    LinearLayout linWei,linHei;

    /**
     * Reads the starting day and clamps it. A value of 21 or less becomes 21 and hides the back
     * arrow; 279 or more becomes 279 and hides the forward arrow. A missing "days" extra makes
     * getInt return 0, which clamps to 21. Example: days = 100 gives 100/7 = 14 and 100%7 = 2, so
     * the title shows 14 and 2 with the unit characters.
     */
    @Override
    public void initWeight() {
        findViews();
        if (getIntent() != null) {
            Days=getIntent().getExtras().getInt("days");
        }
        if(Days>21){
            if(Days>=279){
                Days=279;
                nextDay.setVisibility(View.GONE);
            }else{
                nextDay.setVisibility(View.VISIBLE);
            }
            tvTitleTime.setText(Days/7+"周"+Days%7+"天");
            getdaylyRead(Days);
        }else{
            Days=21;
            lastDay.setVisibility(View.GONE);
            tvTitleTime.setText(Days/7+"周"+Days%7+"天");
            getdaylyRead(Days);
        }
        mADShowingView.setMaxRatio(4f);
        mADShowingView.getImgADRequset("everyDay", adCard, false);
    }

    /**
     * Each arrow moves Days by one and re-clamps it. It then updates both arrows' visibility so
     * the user cannot step past 21 or 279, rewrites the title and requests the new day.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                // The back image closes the page by popping the top activity from the shared stack
                // manager rather than by calling finish() directly.
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.next_day:
                Days++;
                if(Days>0){
                    lastDay.setVisibility(View.VISIBLE);
                }
                if(Days>=279){
                    Days=279;
                    nextDay.setVisibility(View.GONE);
                }else{
                    nextDay.setVisibility(View.VISIBLE);
                }
                tvTitleTime.setText(Days/7+"周"+Days%7+"天");
                getdaylyRead(Days);
                break;
            case R.id.last_day:
                Days--;
                if(Days<279){
                    nextDay.setVisibility(View.VISIBLE);
                }
                if(Days<=21){
                    Days=21;
                    lastDay.setVisibility(View.GONE);
                }else{
                    lastDay.setVisibility(View.VISIBLE);
                }
                tvTitleTime.setText(Days/7+"周"+Days%7+"天");
                getdaylyRead(Days);
                break;
        }
    }

    /**
     * Posts totalDays to the daily-read endpoint with this activity as context. days is captured
     * as final so the callback can compare it with Days when the reply arrives. Rapid tapping
     * fires several requests, and only a reply matching the day currently shown is rendered.
     */
    private void getdaylyRead(final int days){
        HttpUtil.init(PregnantBabyGrowth.this);
        RequestParams params = new RequestParams();
        params.put("totalDays", days);
        HttpUtil.request(ApiUrls.DAILY_READ,params
                , PregnantBabyGrowth.this, new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(String tag, String response) {
                        ArrayList<TodayReadBreedBean> breedBeans = null;

                        try {
                            // A parse failure leaves breedBeans null, so the page keeps showing
                            // the previous day's content.
                            breedBeans = getGson().fromJson(response, new TypeToken<ArrayList<TodayReadBreedBean>>() {
                            }.getType());
                        } catch (Exception e) {
                        }

                        // A reply for a day the user has already stepped away from is discarded,
                        // so late answers cannot overwrite the current page.
                        if (breedBeans != null && days == Days) {
                            setTodayReadBreeds(breedBeans);
                        }
                    }

                    // A failed request changes nothing on screen.
                    @Override
                    public void onErrorResponse(String tag, RequestError error) {
                    }
                });
    }

    /**
     * Renders HTML content into the given view. Each img tag at once gets an empty
     * BitmapHolderDrawable, so the text appears without waiting. When the image finishes loading,
     * the drawable receives its bitmap and bounds and the text is reset so that layout makes room
     * for the image.
     */
    private void setTextviewContent(final TextView textView, String content) {
        String mContent = content;
        Spanned span = Html.fromHtml(mContent, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final String imageUrl;
                // relative image paths are resolved against the content server
                if (!source.contains("http://") && !source.contains("https://"))
                    imageUrl = "http://www.app-server.example:8686" + source;
                else
                    imageUrl = source;

                final BitmapHolderDrawable drawable = new BitmapHolderDrawable();
                ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Scales the image to the width field while keeping its aspect ratio. With
                        // width 1080 and a 540 by 300 image, scale is 2.0 and the new bitmap is
                        // 1080 by 600.
                        float scale = (float) width / loadedImage.getWidth();
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        Bitmap bitmap = Bitmap.createBitmap(loadedImage,0, 0, loadedImage.getWidth(),loadedImage.getHeight(), matrix, true);

                        // The drawable was already handed to the Spanned, so setting its bitmap
                        // and bounds here updates the image shown in place.
                        drawable.bitmap = bitmap;
                        drawable.setBounds(0, 0,bitmap.getWidth(),bitmap.getHeight());
                        textView.invalidate();
                        // Setting the same text again makes the view re-measure its spans, since
                        // the drawable's bounds were empty when the text was first laid out.
                        textView.setText(textView.getText());
                    }
                });
                return drawable;
            }
        },new HtmlTagHandler());
        textView.setText(span);
    }

    /**
     * Hides every section first, so nothing from the previously shown day survives when the new
     * list lacks a category.
     */
    private void setTodayReadBreeds(ArrayList<TodayReadBreedBean> breedBeans) {
        tvBabyTitle1.setVisibility(View.GONE);
        tvBabyTitle2.setVisibility(View.GONE);
        tvBabyTitle3.setVisibility(View.GONE);
        tvBabyTitle4.setVisibility(View.GONE);
        tvBabyTitle5.setVisibility(View.GONE);
        tvBabyTitle6.setVisibility(View.GONE);
        tvBabyTitle7.setVisibility(View.GONE);

        tvBaby1.setVisibility(View.GONE);
        tvBaby2.setVisibility(View.GONE);
        tvBaby3.setVisibility(View.GONE);
        tvBaby4.setVisibility(View.GONE);
        tvBaby5.setVisibility(View.GONE);
        tvBaby6.setVisibility(View.GONE);
        tvBaby7.setVisibility(View.GONE);
        linHei.setVisibility(View.GONE);
        linWei.setVisibility(View.GONE);
        BodyWVlogo.setVisibility(View.GONE);
        momWVlogo.setVisibility(View.GONE);

        // Category ids are compared as strings. "1" fills slot 2 and "2" fills slot 1, while "3"
        // to "7" fill the slot with the same number. Other ids are ignored, and a repeated id
        // overwrites the earlier bean's text. Content is preferred over summary, and a category
        // with neither hides its pair again.
        for (TodayReadBreedBean breedBean : breedBeans) {
            if (TextUtils.equals("1", breedBean.getCategoryId())) {
                tvBabyTitle2.setVisibility(View.VISIBLE);
                tvBaby2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(breedBean.getContent()))
                {
                    setTextviewContent(tvBaby2,breedBean.getContent());
                }
                else if (!TextUtils.isEmpty(breedBean.getSummary()))
                {
                    setTextviewContent(tvBaby2,breedBean.getSummary());
                }
                else {
                    tvBabyTitle2.setVisibility(View.GONE);
                    tvBaby2.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("2", breedBean.getCategoryId())) {
                tvBabyTitle1.setVisibility(View.VISIBLE);
                tvBaby1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(breedBean.getContent()))
                {
                    setTextviewContent(tvBaby1,breedBean.getContent());
                }
                else if (!TextUtils.isEmpty(breedBean.getSummary()))
                {
                    setTextviewContent(tvBaby1,breedBean.getSummary());
                }
                else {
                    tvBabyTitle1.setVisibility(View.GONE);
                    tvBaby1.setVisibility(View.GONE);
                }

                // Category "2" also carries the height value in str2 and the weight value in str3,
                // and each row is shown only when its string is non-empty.
                if(TextUtils.isEmpty(breedBean.getStr2())){
                    linHei.setVisibility(View.GONE);
                }else{
                    linHei.setVisibility(View.VISIBLE);
                    BodybodyHeight.setText(breedBean.getStr2());
                }
                if(TextUtils.isEmpty(breedBean.getStr3())){
                    linWei.setVisibility(View.GONE);
                }else{
                    linWei.setVisibility(View.VISIBLE);
                    BodybodyWeight.setText(breedBean.getStr3());
                }
                if(TextUtils.isEmpty(breedBean.getLogo())){
                    BodyWVlogo.setVisibility(View.GONE);
                }else{
                    BodyWVlogo.setVisibility(View.VISIBLE);
                    // Logo paths are prefixed with the image host, and the rounded display options
                    // built in onCreate apply.
                    ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_HOST + breedBean.getLogo(),
                            BodyWVlogo, choicePicOptn);
                    // A single-item list opened at index 0 lets a tap show this logo in the image
                    // browser.
                    final ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(ApiUrls.IMAGE_HOST + breedBean.getLogo());
                    BodyWVlogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.imageBrower(PregnantBabyGrowth.this, 0, imageUrls);
                        }
                    });
                }


            } else if (TextUtils.equals("3", breedBean.getCategoryId())) {

                tvBabyTitle3.setVisibility(View.VISIBLE);
                tvBaby3.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(breedBean.getContent()))
                {
                    setTextviewContent(tvBaby3,breedBean.getContent());
                }
                else if (!TextUtils.isEmpty(breedBean.getSummary()))
                {
                    setTextviewContent(tvBaby3,breedBean.getSummary());
                }
                else {
                    tvBabyTitle3.setVisibility(View.GONE);
                    tvBaby3.setVisibility(View.GONE);
                }
                // Category "3" drives the second logo, using the same host prefix, display options
                // and tap-to-browse behaviour as the first.
                if(TextUtils.isEmpty(breedBean.getLogo())){
                    momWVlogo.setVisibility(View.GONE);
                }else{
                    momWVlogo.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_HOST + breedBean.getLogo(),
                            momWVlogo, choicePicOptn);
                    final ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(ApiUrls.IMAGE_HOST + breedBean.getLogo());
                    momWVlogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.imageBrower(PregnantBabyGrowth.this, 0, imageUrls);
                        }
                    });
                }



            } else if (TextUtils.equals("4", breedBean.getCategoryId())) {
                tvBabyTitle4.setVisibility(View.VISIBLE);
                tvBaby4.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(breedBean.getContent()))
                {
                    setTextviewContent(tvBaby4,breedBean.getContent());
                }
                else if (!TextUtils.isEmpty(breedBean.getSummary()))
                {
                    setTextviewContent(tvBaby4,breedBean.getSummary());
                }
                else {
                    tvBabyTitle4.setVisibility(View.GONE);
                    tvBaby4.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("5", breedBean.getCategoryId())) {
                tvBabyTitle5.setVisibility(View.VISIBLE);
                tvBaby5.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(breedBean.getContent()))
                {
                    setTextviewContent(tvBaby5,breedBean.getContent());
                }
                else if (!TextUtils.isEmpty(breedBean.getSummary()))
                {
                    setTextviewContent(tvBaby5,breedBean.getSummary());
                }
                else {
                    tvBabyTitle5.setVisibility(View.GONE);
                    tvBaby5.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("6", breedBean.getCategoryId())) {
                tvBabyTitle6.setVisibility(View.VISIBLE);
                tvBaby6.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(breedBean.getContent()))
                {
                    setTextviewContent(tvBaby6,breedBean.getContent());
                }
                else if (!TextUtils.isEmpty(breedBean.getSummary()))
                {
                    setTextviewContent(tvBaby6,breedBean.getSummary());
                }
                else {
                    tvBabyTitle6.setVisibility(View.GONE);
                    tvBaby6.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("7", breedBean.getCategoryId())) {
                tvBabyTitle7.setVisibility(View.VISIBLE);
                tvBaby7.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(breedBean.getContent()))
                {
                    setTextviewContent(tvBaby7,breedBean.getContent());
                }
                else if (!TextUtils.isEmpty(breedBean.getSummary()))
                {
                    setTextviewContent(tvBaby7,breedBean.getSummary());
                }
                else {
                    tvBabyTitle7.setVisibility(View.GONE);
                    tvBaby7.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Placeholder drawable whose bitmap is filled in later by the image loader callback. It draws
     * nothing until then, and afterwards draws the bitmap at the top-left corner using the
     * drawable's own paint.
     */
    public class BitmapHolderDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

	/**
	 * Sets the layout, then replaces the default 760 width with the screen width in pixels so
	 * inline images span the screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pregnant_babygrowth);
        setStatusBar(Color.WHITE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        // The logo display options are built only once. They use the same placeholder for loading,
        // empty and failed URIs, cache in memory and on disk, decode to RGB_565 and round corners
        // with radius 10.
        if (choicePicOptn == null) {
            choicePicOptn = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image) // resource
            // or
            // drawable
            .showImageForEmptyUri(R.drawable.ssdk_recomm_def_ad_image) // resource
            // or
            // drawable
            .showImageOnFail(R.drawable.ssdk_recomm_def_ad_image) // resource or
            // drawable
            .cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                    .resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(10)).build();
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
