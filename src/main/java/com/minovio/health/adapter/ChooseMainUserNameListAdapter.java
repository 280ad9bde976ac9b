/*
 * Shows a list of user accounts. Each row has the user's photo, mother name and a selected mark,
 * plus two nested lists that are rebuilt on every bind: one child view per section entry and one
 * per medical card. createHolder wraps a row inflated from item_bind_user, and setDatas fills the
 * row for one position. Both nested containers are emptied before their children are added again,
 * so a reused row never keeps the previous user's entries.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.extra.ImageDisplayOptions;
import com.velraria.bean.UserInfoListResult;
import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.MainUserNameViewHolder;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.util.List;

public class ChooseMainUserNameListAdapter<T, V>  extends BaseAdapter3<UserInfoListResult.UserInfo,MainUserNameViewHolder>
{
	private LayoutInflater inflater;
	private ImageDisplayOptions imageOptions; 
	public ChooseMainUserNameListAdapter(FragmentActivity context, List<UserInfoListResult.UserInfo> datas) {
		super(datas);
		// The inflater is built from the activity and used for every child row, in both nested
		// lists.
		inflater = LayoutInflater.from(context);
		imageOptions = new ImageDisplayOptions(4.0F, ImageDisplayOptions.DisplayShape.Round);
		imageOptions.loadingImage = R.drawable.default_mother_head;
		imageOptions.failImage = R.drawable.default_mother_head;
	}


	@Override
	protected MainUserNameViewHolder createHolder(View item) {
		return new MainUserNameViewHolder(item);
	}

	@Override
	protected void setDatas(Context context, int position, MainUserNameViewHolder holder) {

		// The user at this position supplies every value below, including both nested lists.
		UserInfoListResult.UserInfo userInfoListResult = getItem(position);

		ImageUtils.loadRoundedCorners(context,ImageUtils.getFullUrl(userInfoListResult.photo),holder.photo,R.drawable.default_mother_head);

		holder.motherName.setText(userInfoListResult.motherName);


		ImageDisplayOptions roundOption = new ImageDisplayOptions(0.0F, ImageDisplayOptions.DisplayShape.Circle);
		// Both branches set the flag, so a reused row always shows this user's selection state.
		if ( userInfoListResult.isSelected ) {
			holder.checkedImageView.setSelected(true);
		} else {
			holder.checkedImageView.setSelected(false);

		}

		//初始化子列表信息
		holder.childLL.removeAllViews();

		// sectionList must not be null; each entry adds exactly one child view, in list order.
		for (int i = 0; i < userInfoListResult.sectionList.size(); i++) {
			UserInfoListResult.UserSectionData UserSectionData = userInfoListResult.sectionList.get(i);
			View childView = inflater.inflate(R.layout.item_bind_user_child, null);
			ImageView icon = (ImageView) childView.findViewById(R.id.icon);
			TextView tvChildName = (TextView) childView.findViewById(R.id.childName);
			TextView tvChildAge = (TextView) childView.findViewById(R.id.childAge);

			// Switching on a String throws NullPointerException when section is null. For a value
			// other than "1", "2" or "3", the child is still added, with the layout's default
			// texts.
			switch (UserSectionData.section) {
				case "1"://孕期
					roundOption.loadingImage = R.drawable.icon_during_pregnancy;
					roundOption.failImage = R.drawable.icon_during_pregnancy;
					tvChildName.setText("孕期");
					if (!TextUtils.isEmpty(UserSectionData.gestation)) {
						// gestation must be "weeks+days". For example "12+3" shows 孕12周3天. A value
						// without "+" shows weeks only.
						String[] str = UserSectionData.gestation.split("\\+");
						tvChildAge.setText("孕" + str[0] + "周" + (str.length > 1 ? str[1] + "天" : ""));
					}
					// The icon loads the user's own photo as a circle, with the pregnancy icon as
					// placeholder.
					ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(userInfoListResult.photo),R.drawable.icon_during_pregnancy,icon);

					break;
				case "2"://宝宝
					// Only gender "2" gives the girl icon; "1", empty, null or any other value
					// keeps the boy icon.
					int drawableId = R.drawable.icon_boy;
					if (!TextUtils.isEmpty(UserSectionData.gender)&&!"1".equals(UserSectionData.gender)){
						if ("2".equals(UserSectionData.gender)){
							drawableId = R.drawable.icon_girl_state;
						}
					}
					tvChildName.setText(UserSectionData.childName);
					ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(userInfoListResult.photo),drawableId,icon);
					try{
						// The birthday is read as yyyy-MM-dd. If the age cannot be computed, the
						// exception is logged and the freshly inflated tvChildAge keeps its layout
						// default.
						String age = DateFormatTool.getBabyAgeByBrithday(UserSectionData.birthday, "yyyy-MM-dd",0);
						tvChildAge.setText(age);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Section "3" shows the child's name and birthday age like section "2", but with
				// the icon_pregnant placeholder.
				case "3":
					roundOption.loadingImage = R.drawable.icon_pregnant;
					roundOption.failImage = R.drawable.icon_pregnant;
					tvChildName.setText(UserSectionData.childName);
					ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(userInfoListResult.photo),R.drawable.icon_pregnant,icon);
					try{
						String age = DateFormatTool.getBabyAgeByBrithday(UserSectionData.birthday, "yyyy-MM-dd",0);
						tvChildAge.setText(age);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
			holder.childLL.addView(childView);
		}

		//初始化就医卡信息
		holder.bindCardLL.removeAllViews();
		{
			// medicalCardList must not be null. Each card shows the patient name and card number,
			// and bindCardLL was emptied just above, so the cards are rebuilt on every bind.
			for (int i = 0; i < userInfoListResult.medicalCardList.size(); i++) {
				UserInfoListResult.MedicalCard MedicalCard = userInfoListResult.medicalCardList.get(i);
				View childView = inflater.inflate(R.layout.item_bind_see_doctor_card, null);

				TextView tvCardName = (TextView) childView.findViewById(R.id.cardName);
				TextView tvCardHospital = (TextView) childView.findViewById(R.id.cardHospital);
				TextView tvCardNumber = (TextView) childView.findViewById(R.id.cardNumber);

				tvCardName.setText(MedicalCard.patientName);
				tvCardNumber.setText(MedicalCard.cardNo);
				holder.bindCardLL.addView(childView);
			}
		}
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_bind_user;
	}

}
