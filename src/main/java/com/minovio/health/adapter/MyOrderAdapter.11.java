package com.minovio.health.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.activity.MyOrderActivity;
import com.minovio.health.activity.OrderVerifyActivity;
import com.minovio.health.protocol.model.DoctorDepartmentsEntity;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.MyRatingBar;
import com.minovio.health.widget.basetools.RoundImageView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import network.ApiUrls;

public class MyOrderAdapter extends FinalBaseTypeAdapter<OrderListItemDataEntity>{
    private MyOrderActivity activity;
	/**
	 * Holds one row's views, bound by ButterKnife, and fills them from the item at a position.
	 */
	public class ViewHolder implements WeightInitListener{
		@BindView(R.id.myOrderListItemLlay)
		LinearLayout myOrderListItemLlay;
		@BindView(R.id.myOrderListItemRevisabilityTv1)
		TextView myOrderListItemRevisabilityTv1;
		@BindView(R.id.myOrderListItemRevisabilityTv2)
		TextView myOrderListItemRevisabilityTv2;
		@BindView(R.id.myOrderListItemRevisabilityTv3)
		TextView myOrderListItemRevisabilityTv3;
		@BindView(R.id.myOrderListItemRevisabilityLlay4)
		LinearLayout myOrderListItemRevisabilityLlay4;
		@BindView(R.id.myOrderListItemRevisabilityLlay5)
		LinearLayout myOrderListItemRevisabilityLlay5;
		@BindView(R.id.myOrderListItemContentTv1)
		TextView myOrderListItemContentTv1;
		@BindView(R.id.myOrderListItemContentTv2)
		TextView myOrderListItemContentTv2;
		@BindView(R.id.myOrderListItemContentTv3)
		TextView myOrderListItemContentTv3;
		@BindView(R.id.myOrderListItemContentTv4)
		TextView myOrderListItemContentTv4;
		@BindView(R.id.myOrderListItemContentRiv)
		RoundImageView myOrderListItemContentRiv;
		@BindView(R.id.myOrderListItemContentTv6)
		TextView myOrderListItemContentTv6;
		@BindView(R.id.myOrderListItemRevisabilityRatingBar)
		MyRatingBar myOrderListItemRevisabilityRatingBar;
		@BindView(R.id.myOrderListItemRevisabilityIv)
		ImageView myOrderListItemRevisabilityIv;
		ViewHolder(View root) {
			ButterKnife.bind(this, root);
		}

		/**
		 * Runs on every bind, so each branch must set every view it depends on.
		 */
		@Override
		public void initWeight(final int position) {
			OrderListItemDataEntity orderListItemDataEntity = getItem(position);
			// nullToEmpty keeps a null status out of the String switch, which would throw; null
			// falls to default. Statuses other than "0", "1" and "5" leave the header views as a
			// reused row last set them.
			switch (ViewHelper.nullToEmpty(orderListItemDataEntity.status)) {
			case "0":
				myOrderListItemRevisabilityTv1.setText(R.string.waitPay);
				myOrderListItemRevisabilityTv2.setText("实付款:");
				myOrderListItemRevisabilityTv3.setText(!TextUtils.isEmpty(String.valueOf(orderListItemDataEntity.payAmount))?"¥"+orderListItemDataEntity.payAmount:("¥"+orderListItemDataEntity.payAmount));
				myOrderListItemRevisabilityTv3.setVisibility(View.VISIBLE);
				// Only status "0" shows the Llay4 and Llay5 actions; "1" and "5" hide both.
				myOrderListItemRevisabilityLlay4.setVisibility(View.VISIBLE);
				myOrderListItemRevisabilityLlay5.setVisibility(View.VISIBLE);
				break;
			case "1":
				myOrderListItemRevisabilityTv1.setText("已付款");
				myOrderListItemRevisabilityTv2.setText("实付款:");
				myOrderListItemRevisabilityTv3.setText(!TextUtils.isEmpty(String.valueOf(orderListItemDataEntity.payAmount))?"¥"+orderListItemDataEntity.payAmount:("¥"+orderListItemDataEntity.payAmount));
				myOrderListItemRevisabilityTv3.setVisibility(View.VISIBLE);
				myOrderListItemRevisabilityLlay4.setVisibility(View.GONE);
				myOrderListItemRevisabilityLlay5.setVisibility(View.GONE);
				break;
			case "5":
				myOrderListItemRevisabilityTv1.setText("已取消");
				myOrderListItemRevisabilityTv2.setText("已取消");
				myOrderListItemRevisabilityTv3.setVisibility(View.GONE);
				myOrderListItemRevisabilityLlay4.setVisibility(View.GONE);
				myOrderListItemRevisabilityLlay5.setVisibility(View.GONE);
				break;
			default:
				break;
			}

			// Only the first item of an order is shown; a null or empty list counts as no data.
			HomeZhuanjiaInteractBean data = null;
			if(orderListItemDataEntity.items!=null&&orderListItemDataEntity.items.size()>0){
				data = orderListItemDataEntity.items.get(0);
			}
			if (data !=null) {
				myOrderListItemContentTv1.setText(ViewHelper.nullToEmpty(data.subject));
				myOrderListItemContentTv2.setText("主讲人:" + ViewHelper.nullToEmpty(data.doctorName));
				myOrderListItemContentTv3.setText(ViewHelper.nullToEmpty(data.doctorPosition));
				String hospitalNameStr = "";
				if(data.doctorDepartments!=null){
					for(DoctorDepartmentsEntity name:data.doctorDepartments){
						// Each department name gets a leading space, so hospital "A" with
						// departments "B" and "C" gives "A B C".
						hospitalNameStr=hospitalNameStr+" "+ViewHelper.nullToEmpty(name.departmentName);
					}
				}
				myOrderListItemContentTv4.setText(ViewHelper.nullToEmpty(data.hospitalName)+hospitalNameStr);
				ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL + data.logo, myOrderListItemContentRiv, getImageOptions(MyOrderAdapter.this));
				myOrderListItemContentTv6.setText(ViewHelper.nullToEmpty(data.catagoryName));
				// A null, zero or negative score shows 0 stars.
				myOrderListItemRevisabilityRatingBar.setStar(data.averageScore!=null&&data.averageScore>0?data.averageScore:0);
				// Only payType "1" shows the icon; "2", null and any other value hide it.
				switch (ViewHelper.nullToEmpty(data.payType)) {
				case "1":
					myOrderListItemRevisabilityIv.setVisibility(View.VISIBLE);
					break;
				case "2":
					myOrderListItemRevisabilityIv.setVisibility(View.GONE);
					break;

				default:
					myOrderListItemRevisabilityIv.setVisibility(View.GONE);
					break;
				}
			}else{
				myOrderListItemContentTv1.setText("");
				myOrderListItemContentTv2.setText("");
				myOrderListItemContentTv3.setText("");
				myOrderListItemContentTv4.setText("");
				myOrderListItemContentRiv.setImageDrawable(null);
				myOrderListItemContentTv6.setText("");
				myOrderListItemRevisabilityRatingBar.setStar(0);
				myOrderListItemRevisabilityIv.setVisibility(View.GONE);
			}
			// The listener reads getItem(position) when clicked, not the entity captured above, so
			// it sends whatever the adapter holds at that position then.
			myOrderListItemRevisabilityLlay4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					// Quantity is always 1; the order's amount goes in as the unit price.
					bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
					bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
					bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
					bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
					bundle.putString(getContext().getString(R.string.module), getItem(position).module);
					bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
					String subject = "";
					if(getItem(position).items!=null&&getItem(position).items.size()>0){
						subject = ViewHelper.nullToEmpty(getItem(position).items.get(0).subject);
					}
					bundle.putString(getContext().getString(R.string.subject), subject);
					// Unlike subject, which falls back to "", description stays null when there
					// are no items or no doctorDescription.
					String description = null;
					if(getItem(position).items!=null&&getItem(position).items.size()>0){
						description = getItem(position).items.get(0).doctorDescription;
					}
					bundle.putString(getContext().getString(R.string.description), description);
					launchActivity(OrderVerifyActivity.class, bundle);
				}
			});
			// The cancel action gets this holder and the row position.
			myOrderListItemRevisabilityLlay5.setOnClickListener(new CancelClickListener(this, position));
		}
	}
}
