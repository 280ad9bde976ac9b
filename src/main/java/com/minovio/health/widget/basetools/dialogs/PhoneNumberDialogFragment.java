/*
 * Dialog listing two phone numbers and a cancel entry, reporting each tap to a
 * CommonCompleteListener as flag 1, 2 or 3. newInstance stores the host activity, listener and
 * numbers, and also puts the numbers in the arguments so onCreateView can refill the text views
 * after recreation. Only the cancel entry dismisses the dialog itself; choosing a number leaves it
 * open for the listener to act on.
 */
package com.minovio.health.widget.basetools.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;

/**
 * 拨打电话对话框
 */
public class PhoneNumberDialogFragment extends DialogFragment implements View.OnClickListener{
    /**
     * activity, listener and both numbers are set only by newInstance. The arguments bundle also
     * keeps both numbers so they survive recreation.
     */
    private FragmentActivity activity;
    private CommonCompleteListener listener;
    private String phoneNumber1 = "";
    private String phoneNumber2 = "";
    LinearLayout payLayout1;
    LinearLayout payLayout2;
    TextView phoneText1;
    TextView phoneText2;
    TextView phoneText3;


    public static PhoneNumberDialogFragment newInstance(FragmentActivity activity,String phoneNumber1,String phoneNumber2, CommonCompleteListener listener) {
        PhoneNumberDialogFragment dialogFragment = new PhoneNumberDialogFragment();
        dialogFragment.activity = activity;
        dialogFragment.listener = listener;
        dialogFragment.phoneNumber1 = phoneNumber1;
        dialogFragment.phoneNumber2 = phoneNumber2;
        Bundle args = new Bundle();
        args.putString("phoneNumber1", phoneNumber1);
        args.putString("phoneNumber2", phoneNumber2);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public void showPhoneDialog(){
        // Relies on activity from newInstance, so it works only on an instance built that way.
        this.show(this.activity.getSupportFragmentManager(), "PhoneNumberDialogFragment");
    }

    @Override
    public void dismiss() {
        // Clearing the listener first means taps after dismissal reach no caller; if the normal
        // dismiss throws, the state-loss variant is used instead.
        listener = null;
        try {
            super.dismiss();
        } catch (Exception e){
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch checks listener, which dismiss and onDetach set to null. Example: tapping
        // the second number calls onCommonComplete(2) and keeps the dialog showing.
        switch (v.getId()){
            case R.id.phoneDialogLl1:
                    if(listener!=null){
                        listener.onCommonComplete(1);
                    }
                break;
            case R.id.phoneDialogLl2:
                    if(listener!=null){
                        listener.onCommonComplete(2);
                    }
                break;
            case R.id.phoneDialogTv3:
                if(listener!=null){
                    listener.onCommonComplete(3);
                }
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout draw its own shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        View view = inflater.inflate(R.layout.phone_dialogfragment, container, false);

        payLayout1 = (LinearLayout) view.findViewById(R.id.phoneDialogLl1);
        payLayout2 = (LinearLayout) view.findViewById(R.id.phoneDialogLl2);
        phoneText1 = (TextView) view.findViewById(R.id.phoneDialogTv1);
        phoneText2 = (TextView) view.findViewById(R.id.phoneDialogTv2);
        phoneText3 = (TextView) view.findViewById(R.id.phoneDialogTv3);


        payLayout1.setOnClickListener(this);
        payLayout2.setOnClickListener(this);
        phoneText3.setOnClickListener(this);

        // Argument values take precedence, with the current fields as defaults; newInstance sets
        // both, so on a fresh instance they agree.
        Bundle args = getArguments();
        if (args != null) {
            phoneNumber1 = args.getString("phoneNumber1", phoneNumber1);
            phoneNumber2 = args.getString("phoneNumber2", phoneNumber2);
        }

        phoneText1.setText(phoneNumber1);
     	phoneText2.setText(phoneNumber2);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener on detach keeps the detached fragment from holding on to the
        // caller.
        this.listener=null;
    }
}
