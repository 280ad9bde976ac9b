/*
 * Lists patient entries (name, age, gender) in item_inquiry_order_see_doctor_list rows, each with
 * a check mark, and reports the tapped patient to an OnPatientSelectedListener. checkedPosition
 * decides which row is drawn checked; a tap sets it to the tapped position and calls
 * notifyDataSetChanged, so every row is redrawn against it. holderCache maps positions to holders
 * of checked rows and is cleared on a tap. Holders are kept as view tags so recycled rows skip the
 * findViewById lookups.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.utils.CommonUtil;

import java.util.List;

public class InquiryOrderSeeDoctorListAdapter extends BaseAdapter {
    Context context;
    List<InquirySeeDoctorListResult.SeeDoctorInfo> seeDoctorList;
    LayoutInflater inflater;
    OnPatientSelectedListener listener;
    SeeDoctorViewHolder2 currentHolder;

    SparseArray<SeeDoctorViewHolder2> holderCache = new SparseArray<>();
    /**
     * -1 means no row is selected.
     */
    int selectedPosition=-1;//默认无选中
    /**
     * With the three-argument constructor this stays 0, so the first row starts checked; the
     * four-argument constructor picks the row, and a value outside 0..count-1 leaves none checked.
     */
    int checkedPosition;//选中位置

    public InquiryOrderSeeDoctorListAdapter(Context context,List<InquirySeeDoctorListResult.SeeDoctorInfo> seeDoctorList,OnPatientSelectedListener listener){
        this.context = context;
        this.seeDoctorList = seeDoctorList;
        this.listener = listener;
        currentHolder=null;
        inflater = LayoutInflater.from(context);
    }
    public InquiryOrderSeeDoctorListAdapter(Context context, List<InquirySeeDoctorListResult.SeeDoctorInfo> seeDoctorList, OnPatientSelectedListener listener, int checkedPosition){
        this.context = context;
        this.seeDoctorList = seeDoctorList;
        this.listener = listener;
        this.checkedPosition = checkedPosition;
        currentHolder=null;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return seeDoctorList.size();
    }

    @Override
    public Object getItem(int i) {
        return seeDoctorList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new row view is inflated with no parent and its holder is built once and stored as the
        // view's tag; recycled views fetch that holder back.
        if (convertView == null) {
            currentHolder = new SeeDoctorViewHolder2();
            convertView = inflater.inflate(R.layout.item_inquiry_order_see_doctor_list,null);
            currentHolder.container  = (RelativeLayout) convertView.findViewById(R.id.MedicalClass_LL);
            currentHolder.checkedView = (CheckedTextView) convertView.findViewById(R.id.ChooseChecked);
            currentHolder.nameAgeText = (TextView) convertView.findViewById(R.id.InquiryOrderNameAgeSix_TV);
            convertView.setTag(currentHolder);
        } else{
            currentHolder = (SeeDoctorViewHolder2)convertView.getTag();
        }
        final InquirySeeDoctorListResult.SeeDoctorInfo seeDoctor = seeDoctorList.get(position);
        currentHolder.nameAgeText.setText(seeDoctor.patientName);
        // The age is appended only when birthdayToAge returns a non-null value.
        String age = CommonUtil.birthdayToAge(seeDoctor.patientBirthday);
        if(age!=null){
            currentHolder.nameAgeText.append(" " + age);
        }
        // "male" appends "男"; any other value, null included, appends "女".
        if("male".equals(seeDoctor.patientGender)){
            currentHolder.nameAgeText.append("  男");
        }else{
            currentHolder.nameAgeText.append("  女");
        }
        // The holder of the checked row is recorded under its position so a later tap can find it.
        if (checkedPosition==position) {
            currentHolder.checkedView.setChecked(true);
            holderCache.put(position,currentHolder);
        }else{
            currentHolder.checkedView.setChecked(false);

        }
        // A fresh listener is set on every bind, capturing this position and item, so a recycled
        // view reports the patient it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the tapped holder is already in the cache, the cache is cleared and the
                // method returns before checkedPosition changes or the listener is called;
                // otherwise the cache is emptied and refilled with the tapped row.
                currentHolder = (SeeDoctorViewHolder2) view.getTag();
                if (holderCache.size()>=1) {
                    for (int i = 0 ; i < holderCache.size();i++ ){
                        selectedPosition=holderCache.keyAt(i);
                        currentHolder.checkedView.setChecked(false);
                        if(holderCache.get(selectedPosition)==currentHolder){
                            selectedPosition = -1;
                            holderCache.clear();
                            return;
                        }
                    }
                    selectedPosition = -1;
                    holderCache.clear();
                }
                selectedPosition = position;
                holderCache.put(selectedPosition,currentHolder);
                // isSelected reads the view's selected state, not its checked state, and this
                // adapter never calls setSelected, so for a tap that reaches this point
                // checkedPosition moves to the tapped row.
                if(!currentHolder.checkedView.isSelected()) {
                    checkedPosition =position;
                    currentHolder.checkedView.setChecked(true);

                }else {
                    currentHolder.checkedView.setChecked(false);
                }

                // Redraws every row, so the previously checked row is unchecked by the
                // checkedPosition comparison in getView.
                notifyDataSetChanged();

                listener.onPatientSelected(seeDoctor.patientName,seeDoctor.patientBirthday,seeDoctor.patientGender,seeDoctor.id);
            }
        });
        return convertView;
    }

    /**
     * Row views found once at inflation and cached on the row through setTag.
     */
    public class SeeDoctorViewHolder2{
        public RelativeLayout container;
        public TextView nameAgeText;
        public CheckedTextView checkedView;
    }
    /**
     * Receives the tapped patient's name, birthday, gender string and id as they appear in the
     * list item.
     */
    public interface OnPatientSelectedListener{
        void onPatientSelected(String name, String birthday, String gender, String patientId);
    }
}
