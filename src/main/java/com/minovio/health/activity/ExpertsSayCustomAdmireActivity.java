/*
 * Collects a custom amount from an on-screen keypad. A grid adapter built from keys reports taps
 * to onNumberClick, which appends or deletes digits in the input field. The confirm button returns
 * the trimmed text as the "text" extra with RESULT_OK. The field's input type is TYPE_NULL, so
 * only the keypad changes it.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import com.minovio.health.R;
import com.minovio.health.adapter.numberAdapter;

import app.binding.AdmireInputBinding;

import java.util.Arrays;

public class ExpertsSayCustomAdmireActivity  extends BaseActivity2 implements com.minovio.health.adapter.numberAdapter.NumberClickListener{
    /**
     * Grid keys in display order: digits, then an empty cell that does nothing, 0, and "#", which
     * deletes the last character.
     */
    String [] keys = {"1", "2", "3", "4", "5", "6", "7","8","9", "", "0", "#"};
    private AdmireInputBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=AdmireInputBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    private void initData() {
        numberAdapter adapter = new numberAdapter(Arrays.asList(keys),this);
        binding.numGrid.setAdapter(adapter);
    }

    private void initView() {
        setCommonBackListener(binding.backButton);
        binding.inputEdit.setInputType(InputType.TYPE_NULL);
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button turns red once any text is entered and grey again when the
                // text is empty, but it stays clickable, so an empty string can be returned.
                if (binding.inputEdit.getText().toString().trim().length()>0){
                    binding.determineText.setBackgroundResource(R.drawable.shape_border_with_red_background);
                }else{
                    binding.determineText.setBackgroundResource(R.drawable.shape_border_with_ccccc_background);
                }
            }
        });
        binding.determineText.setOnClickListener((v)->{
            Intent intent=new Intent();
            intent.putExtra("text",binding.inputEdit.getText().toString().trim());
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    @Override
    public void onNumberClick(int position,String value) {
        String previousText=binding.inputEdit.getText().toString().trim();
        int length=previousText.length();

            if (!TextUtils.isEmpty(value)) {
                if (TextUtils.equals("#",value)) {
                    if (length > 0) {
                        String currentText = previousText.substring(0, length - 1);
                        binding.inputEdit.setText(currentText);
                    }
                }else{
                    if (length == 4) {
                        int key= Integer.parseInt(previousText+value);
                        if (key>20000) {
                            showToast("最大额度20000");
                            return;
                        }
                    }
                    if (length == 5) {
                        return;
                    }
                    String currentText = previousText + value;
                    binding.inputEdit.setText(currentText);
                }
            }
    }
}
