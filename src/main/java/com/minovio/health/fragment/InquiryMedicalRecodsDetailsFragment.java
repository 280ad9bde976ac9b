/*
 * Shows one question and its answer, read from the fragment arguments under key_question and
 * key_answer.
 */
package com.minovio.health.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovio.health.R;

import app.binding.InquiryMedicalRecordsDetailsBinding;

public class InquiryMedicalRecodsDetailsFragment extends BaseFragment {
    private InquiryMedicalRecordsDetailsBinding binding;
    private String question;
    private String Answer;
    private View view;

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = InquiryMedicalRecordsDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Needs the arguments to be set and binding to be inflated by initDataBind before this runs. A
     * missing key passes null to setText.
     */
    @Override
    protected void setData(Context context) {
        question = getArguments().getString("key_question");
        Answer = getArguments().getString("key_answer");
        binding.medicalQuestion.setText(question);
        binding.medicalAnswer.setText(Answer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inquiry_medical_recods_details;
    }


}
