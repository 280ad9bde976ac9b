/*
 * Shows a list of answered questions, each row holding the question and answer behind inline
 * icons, the asker's name, level and stage, the answering doctor's photo, name and office, the
 * answer time, and up to nine attached images. FinalBaseAdapter is built with the row layout and
 * gets its holder from getViewHolder; ResponseViewHolder looks up its views once and fills them
 * for a position in initWeight. Thumbnails load through ImageLoader with the options built in the
 * constructor. Tapping one goes through ImageClickListener to openImageDetail, which opens
 * ImageDetailActivity with the whole image list and the tapped index.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.minovio.health.R;
import com.minovio.health.activity.lss.ImageDetailActivity;
import com.minovio.health.protocol.model.DocReseponseResult;
import com.minovio.health.protocol.model.UserQuestionItemImageBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.UiUtils;
import com.minovio.health.widget.CenteredImageSpan;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import network.ApiUrls;

import java.io.Serializable;
import java.util.List;

public class DocResponseAdapter extends FinalBaseAdapter<DocReseponseResult.DataList, DocResponseAdapter.ResponseViewHolder> {
    /**
     * Holds the activity given to the constructor; it is used for spans, sizes, image loading and
     * starting the image viewer.
     */
    private Context context;
    private DisplayImageOptions imageOptions;

    public DocResponseAdapter(FragmentActivity activity, List<DocReseponseResult.DataList> list) {
        super(activity, list, R.layout.item_doctor_response);
        this.context = activity;
        if (imageOptions == null) {
            // One placeholder serves for loading, an empty URI and a failure;
            // resetViewBeforeLoading clears a reused view so it does not show the previous row's
            // picture while the new one loads, and RGB_565 stores two bytes per pixel with no
            // alpha.
            imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image)
                    .showImageForEmptyUri(R.drawable.ssdk_recomm_def_ad_image)
                    .showImageOnFail(R.drawable.ssdk_recomm_def_ad_image).considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).build();
        }
    }

    private String keyword = "";

    private String tag = "";

    /**
     * Replaces the list through the base class and then asks the list view to redraw.
     */
    public void SetDatas(List<DocReseponseResult.DataList> datas) {
        super.setData(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void beforSetTag(int position, View view, ViewGroup parent, ResponseViewHolder holder) {

    }

    @Override
    public ResponseViewHolder getViewHolder(int pos, View view, ViewGroup parent) {

        return new ResponseViewHolder(view);
    }

    /**
     * Holds one row's views; pic1 to pic9 are filled in index order by initWeight, and picsLayout
     * hides all of them at once when an item has no images.
     */
    public class ResponseViewHolder implements WeightInitListener {

        TextView questionView;
        TextView askerNameView;
        TextView stateView;
        TextView levelView;
        TextView answerTimeView;
        TextView answerView;
        ImageView doctorPhoto;
        TextView doctorNameView;
        TextView doctorTechnicalView;
        LinearLayout picsLayout;
        ImageView pic1;
        ImageView pic2;
        ImageView pic3;
        ImageView pic4;
        ImageView pic5;
        ImageView pic6;
        ImageView pic7;
        ImageView pic8;
        ImageView pic9;

        /**
         * Every id looked up here must exist in the row layout passed to the base class, or the
         * matching field stays null.
         */
        ResponseViewHolder(View view) {
            questionView = (TextView) view.findViewById(R.id.item_question);
            askerNameView = (TextView) view.findViewById(R.id.item_name);
            stateView = (TextView) view.findViewById(R.id.item_state);
            levelView = (TextView) view.findViewById(R.id.item_leve);
            answerView = (TextView) view.findViewById(R.id.item_answer);
            doctorPhoto = (ImageView) view.findViewById(R.id.item_doctor_photo);
            doctorNameView = (TextView) view.findViewById(R.id.item_doctor_name);
            doctorTechnicalView = (TextView) view.findViewById(R.id.item_doctor_technical);
            answerTimeView = (TextView) view.findViewById(R.id.item_snswer_time);
            picsLayout = (LinearLayout) view.findViewById(R.id.lin_pics);
            pic1 = (ImageView) view.findViewById(R.id.item_pic_1);
            pic2 = (ImageView) view.findViewById(R.id.item_pic_2);
            pic3 = (ImageView) view.findViewById(R.id.item_pic_3);
            pic4 = (ImageView) view.findViewById(R.id.item_pic_4);
            pic5 = (ImageView) view.findViewById(R.id.item_pic_5);
            pic6 = (ImageView) view.findViewById(R.id.item_pic_6);
            pic7 = (ImageView) view.findViewById(R.id.item_pic_7);
            pic8 = (ImageView) view.findViewById(R.id.item_pic_8);
            pic9 = (ImageView) view.findViewById(R.id.item_pic_9);
        }

        @Override
        public void initWeight(int pos) {

            CenteredImageSpan span1 = new CenteredImageSpan(context, R.drawable.icon_q);
            // The text begins with the four letters icon and two spaces; the image span covers
            // characters 0 to 4, replacing those letters with the question icon, and the spaces
            // keep the icon apart from the subject.
            SpannableString span11 = new SpannableString("icon  " + getItem(pos).subject);
            span11.setSpan(span1, 0, 4, 33);

            CenteredImageSpan span2 = new CenteredImageSpan(context, R.drawable.icon_a);
            // Same layout as the question line, with the answer icon before the answer content.
            SpannableString span22 = new SpannableString("icon  " + getItem(pos).answerContent);
            span22.setSpan(span2, 0, 4, 33);

            questionView.setText(span11);
            answerView.setText(span22);
            askerNameView.setText(getItem(pos).askerNickName);
            // The raw stage value is shown first; it is replaced below only when it has one or
            // three colon-separated parts, so a value with two parts keeps this raw text.
            stateView.setText(getItem(pos).gestationalAge);
            levelView.setText(getItem(pos).askerLevelName);
            doctorNameView.setText(getItem(pos).answererName);
            doctorTechnicalView.setText(getItem(pos).answererOffice);
            // Reformats a time given as year-month-day hour:minute:second into a month and day
            // form with Chinese unit characters, keeping hours, minutes and seconds.
            answerTimeView.setText(CommonUtil.ExchangeTimeformat(getItem(pos).createDate,"yyyy-MM-dd HH:mm:ss"," MM月dd日 HH:mm:ss"));
            // Loads the doctor's avatar, using the default head image as the placeholder.
            ImageUtils.displayImage(context, ImageUtils.getImageUrl(getItem(pos).answererAvatarUrl),
                    R.drawable.default_mother_head, doctorPhoto);
            // The stage text is rewritten only for a value that is not null, not blank and not the
            // literal text null.
            if (getItem(pos).gestationalAge != null && !"".equals(getItem(pos).gestationalAge.trim()) && !"null".equals(getItem(pos).gestationalAge.trim())) {
                String[] arr = getItem(pos).gestationalAge.split(":");
                // A single part is a pregnancy week count: "0" gives the preparing-for-pregnancy
                // label, and any other value, such as 12, gives a label reading pregnant, week 12.
                if (arr.length == 1) {
                    try {
                        if ("0".equals(getItem(pos).gestationalAge.trim())) {
                            stateView.setText("备孕中");
                        } else {
                            stateView.setText("孕" + getItem(pos).gestationalAge + "周");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If anything in the block throws, the preparing-for-pregnancy label is
                        // shown instead.
                        stateView.setText("备孕中");
                    }

                } else if (arr.length == 3) {
                    try {
                        // Three parts are read as the baby's years:months:days; 0:0:0 gives born
                        // today, 0:0:9 born 9 days ago, 0:3:12 three months and twelve days, and a
                        // non-zero first part such as 2:5:1 shows years and months only, dropping
                        // the days.
                        if ("0".equals(arr[0]) && "0".equals(arr[1]) && "0".equals(arr[2])) {
                            stateView.setText("宝宝今天出生");
                        } else if ("0".equals(arr[0]) && "0".equals(arr[1])) {
                            stateView.setText("宝宝出生" + arr[2] + "天");
                        } else if ("0".equals(arr[0])) {
                            stateView.setText("宝宝" + arr[1] + "月" + arr[2] + "天");
                        } else if (!"0".equals(arr[0])) {
                            stateView.setText("宝宝出" + arr[0] + "岁" + arr[1] + "月");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If anything in the block throws, the born-today label is shown instead.
                        stateView.setText("宝宝今天出生");
                    }
                }
            }


            // The image block is shown only when the item has at least one image; otherwise the
            // whole block is hidden.
            if (getItem(pos).images != null && getItem(pos).images.size() > 0) {
                picsLayout.setVisibility(View.VISIBLE);
                // Each thumbnail is a square one third of the window width after 30dp is taken
                // off; for a 1080px window at density 3, 30dp is 90px, so each side is (1080 - 90)
                // / 3 = 330px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        (CommonUtil.getWindowWidth(context)
                                - UiUtils.dp2px(context, 30.0F)) / 3,
                        (CommonUtil.getWindowWidth(context) - UiUtils.dp2px(context,
                                30.0F)) / 3);
                // The margins are raw pixels, and this one params object is shared by every
                // visible thumbnail.
                layoutParams.setMargins(1, 2, 1, 2);
                // Each index shows its own slot and hides every later slot, so with n images slots
                // 1 to n end up visible and the rest gone, which also clears extra thumbnails a
                // reused row kept from an item with more images. Indices of 9 and above match no
                // case, so at most nine images are shown.
                for (int i = 0; i < getItem(pos).images.size(); i++) {
                    switch (i) {
                        case 0:
                            // Because the first slot also hides slots 2 to 9, an item with one
                            // image shows a single thumbnail.
                            pic1.setVisibility(View.VISIBLE);
                            pic2.setVisibility(View.GONE);
                            pic3.setVisibility(View.GONE);
                            pic4.setVisibility(View.GONE);
                            pic5.setVisibility(View.GONE);
                            pic6.setVisibility(View.GONE);
                            pic7.setVisibility(View.GONE);
                            pic8.setVisibility(View.GONE);
                            pic9.setVisibility(View.GONE);
                            pic1.setLayoutParams(layoutParams);
                            // Each URL is the image base URL followed by that image's relative
                            // path.
                            ImageLoader.getInstance().displayImage(
                                    ApiUrls.imageBaseUrl
                                            + getItem(pos).images
                                            .get(i).imageUrl,
                                    pic1, imageOptions);
                            break;
                        case 1:
                            pic2.setVisibility(View.VISIBLE);
                            pic2.setLayoutParams(layoutParams);
                            pic3.setVisibility(View.GONE);
                            pic4.setVisibility(View.GONE);
                            pic5.setVisibility(View.GONE);
                            pic6.setVisibility(View.GONE);
                            pic7.setVisibility(View.GONE);
                            pic8.setVisibility(View.GONE);
                            pic9.setVisibility(View.GONE);
                            ImageLoader.getInstance().displayImage(
                                    ApiUrls.imageBaseUrl
                                            + getItem(pos).images
                                            .get(i).imageUrl,
                                    pic2, imageOptions);
                            break;
                        case 2:
                            pic3.setVisibility(View.VISIBLE);
                            pic3.setLayoutParams(layoutParams);
                            pic4.setVisibility(View.GONE);
                            pic5.setVisibility(View.GONE);
                            pic6.setVisibility(View.GONE);
                            pic7.setVisibility(View.GONE);
                            pic8.setVisibility(View.GONE);
                            pic9.setVisibility(View.GONE);
                            ImageLoader.getInstance().displayImage(
                                    ApiUrls.imageBaseUrl
                                            + getItem(pos).images
                                            .get(i).imageUrl,
                                    pic3, imageOptions);
                            break;
                        case 3:
                            pic4.setVisibility(View.VISIBLE);
                            pic4.setLayoutParams(layoutParams);
                            pic5.setVisibility(View.GONE);
                            pic6.setVisibility(View.GONE);
                            pic7.setVisibility(View.GONE);
                            pic8.setVisibility(View.GONE);
                            pic9.setVisibility(View.GONE);
                            ImageLoader.getInstance().displayImage(
                                    ApiUrls.imageBaseUrl
                                            + getItem(pos).images
                                            .get(i).imageUrl,
                                    pic4, imageOptions);
                            break;
                        case 4:
                            pic5.setVisibility(View.VISIBLE);
                            pic5.setLayoutParams(layoutParams);
                            pic6.setVisibility(View.GONE);
                            pic7.setVisibility(View.GONE);
                            pic8.setVisibility(View.GONE);
                            pic9.setVisibility(View.GONE);
                            ImageLoader.getInstance().displayImage(
                                    ApiUrls.imageBaseUrl
                                            + getItem(pos).images
                                            .get(i).imageUrl,
                                    pic5, imageOptions);
                            break;
                        case 5:
                            pic6.setVisibility(View.VISIBLE);
                            pic6.setLayoutParams(layoutParams);
                            pic7.setVisibility(View.GONE);
                            pic8.setVisibility(View.GONE);
                            pic9.setVisibility(View.GONE);
                            ImageLoader.getInstance().displayImage(
                                    ApiUrls.imageBaseUrl
                                            + getItem(pos).images
                                            .get(i).imageUrl,
                                    pic6, imageOptions);
                            break;
                        case 6:
                            pic7.setVisibility(View.VISIBLE);
                            pic7.setLayoutParams(layoutParams);
                            pic8.setVisibility(View.GONE);
                            pic9.setVisibility(View.GONE);
                            ImageLoader.getInstance().displayImage(
                                    ApiUrls.imageBaseUrl
                                            + getItem(pos).images
                                            .get(i).imageUrl,
                                    pic7, imageOptions);
                            break;
                        case 7:
                            pic8.setVisibility(View.VISIBLE);
                            pic8.setLayoutParams(layoutParams);
                            pic9.setVisibility(View.GONE);
                            ImageLoader.getInstance().displayImage(
                                    ApiUrls.imageBaseUrl
                                            + getItem(pos).images
                                            .get(i).imageUrl,
                                    pic8, imageOptions);
                            break;
                        case 8:
                            // Last slot, so there are no later slots to hide.
                            pic9.setVisibility(View.VISIBLE);
                            pic9.setLayoutParams(layoutParams);
                            ImageLoader.getInstance().displayImage(
                                    ApiUrls.imageBaseUrl
                                            + getItem(pos).images
                                            .get(i).imageUrl,
                                    pic9, imageOptions);
                            break;
                    }
                }
                // All nine slots get a listener carrying their own index and the full list; a slot
                // marked gone cannot be tapped, and a visible slot's index always matches the
                // image shown in it.
                pic1.setOnClickListener(new ImageClickListener(0, getItem(pos).images));
                pic2.setOnClickListener(new ImageClickListener(1, getItem(pos).images));
                pic3.setOnClickListener(new ImageClickListener(2, getItem(pos).images));
                pic4.setOnClickListener(new ImageClickListener(3, getItem(pos).images));
                pic5.setOnClickListener(new ImageClickListener(4, getItem(pos).images));
                pic6.setOnClickListener(new ImageClickListener(5, getItem(pos).images));
                pic7.setOnClickListener(new ImageClickListener(6, getItem(pos).images));
                pic8.setOnClickListener(new ImageClickListener(7, getItem(pos).images));
                pic9.setOnClickListener(new ImageClickListener(8, getItem(pos).images));
            } else {
                // Hiding the block also hides any thumbnails a reused row still holds from an
                // earlier item.
                picsLayout.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Keeps one slot's index and the item's image list, so a tap opens the viewer at that picture.
     */
    public class ImageClickListener implements View.OnClickListener {
        private int position;
        private List<UserQuestionItemImageBean> images;

        public ImageClickListener(int position,
                                  List<UserQuestionItemImageBean> images) {
            this.images = images;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            openImageDetail(position, images);
        }
    }

    /**
     * Passes the whole list under img_list and the tapped index under position; the cast needs the
     * runtime list to be Serializable, otherwise it throws ClassCastException before anything
     * starts.
     */
    private void openImageDetail(int position,
                                 List<UserQuestionItemImageBean> images) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("img_list", (Serializable) images);
        intent.putExtra("position", position);
        // Starting from context needs no new-task flag because the context is the activity given
        // to the constructor.
        context.startActivity(intent);
    }

}
