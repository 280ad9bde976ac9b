package com.minovio.health.widget.myimagegetter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The album picker that ImageGetter opens: a grid of the phone's pictures, newest first. Taps tick
 * pictures up to the limit (photoLimitExtra, 9 unless given, minus existPicNumExtra already
 * chosen); "完成" returns the ticked paths as existPicUrlExtra.
 */
public class EnterAlbumActivity extends Activity {

    /** Shown for a picture whose thumbnail cannot be read. */
    public static Bitmap defaultThumbnail;

    private final List<PhotoInfo> mPhotos = new ArrayList<PhotoInfo>();
    private final ArrayList<String> mSelected = new ArrayList<String>();
    private final ThumbnailLoader mThumbnailLoader = new ThumbnailLoader();
    private int mLimit;
    private TextView mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (defaultThumbnail == null) {
            defaultThumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565);
            defaultThumbnail.eraseColor(Color.LTGRAY);
        }
        int existNum = getIntent().getIntExtra(ImageGetterConstants.existPicNumExtra, 0);
        mLimit = Math.max(getIntent().getIntExtra(ImageGetterConstants.photoLimitExtra, 9) - existNum, 0);
        loadPhotos();

        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("取消");
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mDone = new TextView(this);
        mDone.setPadding(pad, pad, pad, pad);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(ImageGetterConstants.existPicUrlExtra, mSelected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bar.addView(mDone);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing((int) (2 * density));
        grid.setVerticalSpacing((int) (2 * density));
        final PhotoAdapter adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoInfo photo = mPhotos.get(position);
                if (photo.isSelected) {
                    photo.isSelected = false;
                    mSelected.remove(photo.imagePath);
                } else if (mSelected.size() < mLimit) {
                    photo.isSelected = true;
                    mSelected.add(photo.imagePath);
                } else {
                    Toast.makeText(EnterAlbumActivity.this, "最多选择" + mLimit + "张图片", Toast.LENGTH_SHORT).show();
                }
                updateDone();
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void updateDone() {
        mDone.setText("完成(" + mSelected.size() + "/" + mLimit + ")");
        mDone.setEnabled(!mSelected.isEmpty());
    }

    /** The phone's pictures, newest first. */
    private void loadPhotos() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                PhotoInfo photo = new PhotoInfo();
                photo.imageId = cursor.getString(0);
                photo.imagePath = cursor.getString(1);
                if (photo.imagePath != null) {
                    mPhotos.add(photo);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(parent.getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                View tick = new View(parent.getContext());
                tick.setBackgroundColor(0x66FD787F);
                cell.addView(tick, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            PhotoInfo photo = mPhotos.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            image.setImageBitmap(defaultThumbnail);
            mThumbnailLoader.loadThumbnail(image, photo.imagePath, null, new ThumbnailLoader.OnThumbnailLoadedListener() {
                @Override
                public void onThumbnailLoaded(ImageView imageView, Bitmap bitmap, Object... objs) {
                    imageView.setImageBitmap(bitmap);
                }
            });
            cell.getChildAt(1).setVisibility(photo.isSelected ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
