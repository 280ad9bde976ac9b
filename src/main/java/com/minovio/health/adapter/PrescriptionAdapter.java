/*
 * Fills one prescription form per list item, taking the hospital, patient and visit header from a
 * single shared person record and the medicines and signature image from the item itself. The
 * gender code is mapped to a label and the two diagnosis fields are merged. The item's medicines
 * go into a nested list with its own adapter. A Base64 signature image is scaled to a fixed
 * on-screen width, and when there is none the doctor's name is shown as text.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.PrescViewHolder;
import com.minovio.health.protocol.model.PrescriptionData;
import com.minovio.health.protocol.model.PrescriptionPersonData;

import java.util.List;

public class PrescriptionAdapter extends BaseAdapter3<PrescriptionData, PrescViewHolder> {

	/**
	 * Shared by every row, so the header, patient and diagnosis lines are the same on all forms;
	 * only the medicines and the signature change per item.
	 */
	PrescriptionPersonData person;

	public PrescriptionAdapter(List<PrescriptionData> datas, PrescriptionPersonData person) {
		super(datas);
		this.person = person;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_prescription_type_one;
	}

	@Override
	protected PrescViewHolder createHolder(View view) {
		return new PrescViewHolder(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void setDatas(Context context, int position, PrescViewHolder holder) {
		PrescriptionData item = getItem(position);
		holder.hospital_name_tv.setText(person.hospitalName+"处方笺");
		holder.name.setText("姓名:  " + person.userName);
		// Only "1" and "2" name a gender; any other value, or none, shows the label alone.
		switch (person.gender == null ? "" : person.gender) {
		case "1":
			holder.sex.setText("性别:  男");
			break;

		case "2":
			holder.sex.setText("性别:  女");
			break;

		default:
			holder.sex.setText("性别:  ");
			break;
		}
		
		holder.age.setText("年龄:  " + person.age + "岁");
		holder.service.setText(person.department);
		holder.time.setText(person.yuyueDate);

		// One of the three branches always sets the diagnosis, so a recycled view never keeps the
		// last row's text. With cldSelected "A" and cld "B", only the third test passes and "A,B"
		// is shown. With cld empty, "A" alone is shown.
		if (TextUtils.isEmpty(person.cld) || TextUtils.equals("null", person.cld)) {
			holder.diagnose_type_tv.setText(person.cldSelected);
		}
		if (TextUtils.isEmpty(person.cldSelected) || TextUtils.equals("null", person.cldSelected)) {
			holder.diagnose_type_tv.setText(person.cld);
		}
		if (!TextUtils.isEmpty(person.cldSelected) && !TextUtils.equals("null", person.cldSelected)
				&& !TextUtils.isEmpty(person.cld) && !TextUtils.equals("null", person.cld)) {
			holder.diagnose_type_tv.setText(person.cldSelected + "," + person.cld);
		}

		// 设置药品列表
		if (item.recipeMedicines != null && item.recipeMedicines.size() > 0) {

			// Keeps the nested list from taking focus away from the outer row.
			holder.child_listView.setFocusable(false);
			holder.child_listView.setAdapter(
					new YaoPingAdapter(item.recipeMedicines, item.takeStatus, item.auditStatus));

		} else {
			// Clears the adapter so a recycled row does not go on showing another prescription's
			// medicines.
			holder.child_listView.setAdapter(null);
		}
		holder.doctor_name_tv.setText("医生:");
		String imgData = item.imgData;

		if (!TextUtils.isEmpty(imgData) && !TextUtils.equals("null", imgData)) {
			// 解码base64图片
			byte[] imgDataBt = Base64.decode(imgData, Base64.DEFAULT);
			Bitmap doctor_name_bt = BitmapFactory.decodeByteArray(imgDataBt, 0, imgDataBt.length);
			// 对解码后的图片进行缩放
			float densityDpi = context.getResources().getDisplayMetrics().density;
			// Target width of 50 dp, turned into pixels by the density. With density 2 and a 200
			// px wide image, the factor is 100/200 = 0.5.
			float pic_with = 50.0f;
			float newWidth = pic_with * densityDpi / doctor_name_bt.getWidth();
			Matrix matrix = new Matrix();
			// The same factor on both axes keeps the aspect ratio, so the height shrinks in step
			// with the width.
			matrix.postScale(newWidth, newWidth);
			// 并将设置号的bitmap赋值给 原来的bitmap
			doctor_name_bt = Bitmap.createBitmap(doctor_name_bt, 0, 0, doctor_name_bt.getWidth(),
					doctor_name_bt.getHeight(), matrix, true);
			// 将经过缩放后的bitmap显示在ImageView上
			holder.doctor_name_iv.setImageBitmap(doctor_name_bt);
			// The image and the text fallback are both toggled in each branch, so a recycled row
			// shows exactly one of them.
			holder.doctor_name_iv.setVisibility(View.VISIBLE);
			holder.item_doctor_name_tv.setVisibility(View.GONE);
		} else {
			holder.doctor_name_iv.setVisibility(View.GONE);
			holder.item_doctor_name_tv.setVisibility(View.VISIBLE);
			holder.item_doctor_name_tv.setText(person.doctorName);
		}

	}

}
