package com.minovio.health.widget.htmledittext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import html.HtmlFileItem;

/**
 * The body editor of letters and diaries: an EditText whose pictures are lines of HTML. Each
 * picture handed to setUploadPaths goes in at the cursor as a line "<img src=\"url\"/>" shown as
 * the picture itself, so getEditText().getText() is the HTML body to send. The picture button at
 * the bottom right asks the OnChoosePicListener for pictures.
 */
public class HtmlEditText extends FrameLayout {

    /** Asked for pictures when the picture button is tapped. */
    public interface OnChoosePicListener {
        void onChoose();
    }

    private final EditText mEditText;
    private OnChoosePicListener mOnChoosePicListener;

    public HtmlEditText(Context context) {
        this(context, null);
    }

    public HtmlEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtmlEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setBackground(null);
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView picButton = new ImageView(context);
        picButton.setImageResource(android.R.drawable.ic_menu_gallery);
        int size = (int) (36 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(0, 0, (int) (8 * density), (int) (8 * density));
        addView(picButton, lp);
        picButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChoosePicListener != null) {
                    mOnChoosePicListener.onChoose();
                }
            }
        });
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setOnChoosePicListener(OnChoosePicListener listener) {
        mOnChoosePicListener = listener;
    }

    /** Puts each picture in at the cursor as its img line, shown as the local picture. */
    public void setUploadPaths(List<HtmlFileItem> items) {
        for (HtmlFileItem item : items) {
            String html = "<img src=\"" + item.getUrl() + "\"/>";
            SpannableString ss = new SpannableString(html);
            Bitmap bitmap = loadScaled(item.getLocalPath());
            if (bitmap != null) {
                ss.setSpan(new ImageSpan(getContext(), bitmap), 0, html.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            Editable et = mEditText.getEditableText();
            int start = Math.max(mEditText.getSelectionStart(), 0);
            et.insert(start, ss);
            et.insert(start + ss.length(), "\n");
        }
    }

    /** The local picture scaled to the editor's width, or null when it cannot be read. */
    private Bitmap loadScaled(String path) {
        if (path == null) {
            return null;
        }
        int width = mEditText.getWidth() - mEditText.getPaddingLeft() - mEditText.getPaddingRight();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int target = width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
        opts.inSampleSize = 1;
        while (target > 0 && opts.outWidth / (opts.inSampleSize * 2) >= target) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, opts);
        if (source == null) {
            return null;
        }
        if (width <= 0 || source.getWidth() <= 0) {
            return source;
        }
        float rate = ((float) width) / source.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(rate, rate);
        Bitmap scaled = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }
}
