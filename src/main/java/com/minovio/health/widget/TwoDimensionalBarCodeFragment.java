/*
 * Shows a dialog with a QR code for a prescription id. The code encodes a fixed URI prefix plus
 * the id into a 400 by 400 bitmap and draws a shrunken logo at its center. The id comes from the
 * constructor and is kept across recreation through the saved-state bundle, which onCreateDialog
 * reads back.
 */
package com.minovio.health.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.minovio.health.R;

import java.util.Hashtable;

@SuppressLint("ValidFragment")
public class TwoDimensionalBarCodeFragment extends DialogFragment {
	private String recipeId;
	public TwoDimensionalBarCodeFragment() {
	}

	public TwoDimensionalBarCodeFragment(String recipeId) {
		this.recipeId=recipeId;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The system recreates the fragment through the no-argument constructor, so the id
		// survives only through this bundle.
		outState.putString("recipeId", recipeId);
	}

	/**
	 * 用来向图片中添加logo
	 */
	private Bitmap addLogo(Bitmap src, Bitmap logo) {

		int srcWidth = src.getWidth();

		int srcHeight = src.getHeight();

		int logoWidth = logo.getWidth();

		int logoHeight = logo.getHeight();

		Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);

		canvas.drawBitmap(src, 0, 0, null);

		canvas.save();

		/*
		 * 逐次将logo缩小一半，直至其宽高都不超过原图的1/5
		 */
		float divisor = 1;

		// Halves by powers of two until both sides fit within a fifth of the source, using integer
		// division. A 300 px logo on a 400 px code has a limit of 80: 300 and 150 are too big, 75
		// fits, so the divisor is 4.
		while (logoWidth / divisor > srcWidth / 5
				|| logoHeight / divisor > srcHeight / 5) {

			divisor *= 2;

		}

		// Scaling about the center keeps the logo centered after shrinking, because it is
		// positioned below as if drawn centered at full size.
		canvas.scale(1 / divisor, 1 / divisor, srcWidth / 2, srcHeight / 2);

		canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2,
				(srcHeight - logoHeight) / 2, null);

		canvas.restore();
		return bitmap;
	}

	/**
	 * 创建二维码
	 */
	private Bitmap generateBitmap(String content, int width, int height) {
		QRCodeWriter qrCodeWriter = new QRCodeWriter();
		Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
		hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
		try {
			BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height,hst);
			// Pixels are row-major, and encode.get takes x then y, so the index is row times width
			// plus column. Dark modules get 0x00000000, which comes out black because RGB_565
			// stores no alpha.
			int[] pixels = new int[width * height];
			for (int i = 0; i < height; i++) {
				for (int j = 0; j < width; j++) {
					if (encode.get(j, i)) {
						pixels[i * width + j] = 0x00000000;
					} else {
						pixels[i * width + j] = 0xffffffff;
					}
				}
			}
			return Bitmap.createBitmap(pixels, 0, width, width, height,
					Bitmap.Config.RGB_565);
		} catch (WriterException e) {
			e.printStackTrace();
			// Returns null when zxing cannot encode the content.
			return null;
		}
	}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	if (savedInstanceState != null) {
			// A recreated fragment takes the saved id and keeps the current value when the key is
			// absent.
			recipeId = savedInstanceState.getString("recipeId", recipeId);
		}
    	Dialog dialog=new Dialog(getActivity());
    	View rootView=getActivity().getLayoutInflater().inflate(R.layout.framgment_two_bar_code, null);
    	ImageView imageView=(ImageView) rootView.findViewById(R.id.bar_code);
    	
    	imageView.setImageBitmap(addLogo(generateBitmap("com.ypzdw.zdbsp://yunbao/prescriptions/get/"+recipeId, 400,
				400), BitmapFactory.decodeResource(getResources(), R.drawable.icon_yun_bao_logo)));
    	// Hides the platform title view when the dialog has one.
    	View localView= dialog.findViewById(android.R.id.title);
    	if (localView!=null) {
			localView.setVisibility(View.GONE);
		}
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
    	return dialog;
    }
}
