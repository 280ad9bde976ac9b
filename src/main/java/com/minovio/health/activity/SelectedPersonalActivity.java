/*
 * Walks the user through health-history categories one step at a time. Each step loads the
 * category's options from the server, lets the user tick items and type free text, and posts them
 * before moving on. formatCodeIndex picks the step and accessFormatCode the category shown; the
 * next button advances the index before saving, so a successful save loads the following category,
 * and rollBackStep undoes the advance when saving fails. Ticked items build up in idList and
 * textList through selectedCallback. When the "text" extra is true, saveBabyBirthInfo replaces
 * savePersonalInfo and the flow ends one step earlier.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.SelectedPersonalAdapter;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.FormatCodeIdAndValue;
import com.minovio.health.protocol.model.PersonalInfoResult;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.ScrollEditText;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择健康基础数据
 */
public class SelectedPersonalActivity extends BaseActivity implements SelectedPersonalAdapter.SelectionListener {

    /**
     * Set by the back and save buttons; once true, the next successful save finishes the screen
     * instead of loading another category. It is never reset, so after a failed back or save, a
     * later successful next-step save also finishes.
     */
    boolean isBack = false;

    @ViewBindHelper.ViewID(R.id.personal_list_view)
    private ListView mListView;
    @ViewBindHelper.ViewID(R.id.leftImage)
    private ImageView mBack;
    @ViewBindHelper.ViewID(R.id.tv_title)
    private TextView mTitle;
    @ViewBindHelper.ViewID(R.id.next_step_tv)
    private TextView next_step_tv;
    @ViewBindHelper.ViewID(R.id.tv_submit)
    private TextView tv_submit;
    @ViewBindHelper.ViewID(R.id.content_et)
    private ScrollEditText content_et;

    /**
     * Zero-based step index into arrPersonalName, arrFormatCode and idAndValuesList; starts from
     * the "key_index" extra.
     */
    private int formatCodeIndex;
    /**
     * True only between the next button's increment and the end of its save, so rollBackStep knows
     * whether there is an increment to undo.
     */
    private boolean stepAdvanced;

    /**
     * Last step index: 4 for the five categories, or 3 in the baby-birth flow.
     */
    private int MAX_INDEX = 4;

    /**
     * Titles and category codes run in parallel: step i shows arrPersonalName[i] and loads code
     * arrFormatCode[i], so step 2 is code "3".
     */
    private String[] arrPersonalName = {"既往史", "婚育史", "过敏史", "家族史", "个人习惯"};
    private String[] arrFormatCode = {"1", "2", "3", "4", "5"};

    /**
     * Category code of the list currently shown; it picks the request fields in both save methods
     * and is reassigned from arrFormatCode after each successful save.
     */
    private String accessFormatCode;
    /**
     * parentList holds the top-level items whose parentId equals accessFormatCode, and child
     * holds, at the same position, the items whose parentId is that parent's id.
     */
    private ArrayList<PersonalInfoResult.PersonalData> parentList = new ArrayList<PersonalInfoResult.PersonalData>();
    private ArrayList<List<PersonalInfoResult.PersonalData>> child = new ArrayList<List<PersonalInfoResult.PersonalData>>();
    /**
     * Ids and names of the ticked items for the current category, fed by prefill and
     * selectedCallback and joined with commas when saving.
     */
    private ArrayList<String> idList = new ArrayList<>();
    private ArrayList<String> textList = new ArrayList<>();//文本列表

    /**
     * Prefilled ids and text per step, read at index formatCodeIndex when a category loads; steps
     * beyond its size start empty.
     */
    private ArrayList<FormatCodeIdAndValue> idAndValuesList;
    private boolean isComeFromBm;
    private String sectionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_personal);
        setStatusBar(Color.WHITE);
        mTitle.setText(getIntent().getStringExtra("title"));
        accessFormatCode = getIntent().getStringExtra("enable_category_id");
        formatCodeIndex = getIntent().getIntExtra("key_index", 0);
        idAndValuesList = getIntent().getParcelableArrayListExtra("KEY_ID_AND_VALUE");
        isComeFromBm = getIntent().getBooleanExtra("text", false);
        sectionId = getIntent().getStringExtra("sectionId");
        // Without a sectionId extra, falls back to the logged-in mother's sectionId when both user
        // info and mother data exist.
        if (TextUtils.isEmpty(sectionId) && CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null) {
            sectionId = CommonUtil.getUserInfo().getMothersData().sectionId;
        }
        // The baby-birth flow stops at index 3, so its last category is code "4".
        if (isComeFromBm) MAX_INDEX = 3;
        tv_submit.setText("保存");
        tv_submit.setVisibility(View.VISIBLE);
        // Each callback only warns once the text exceeds 198 characters; input is not blocked, and
        // one keystroke past the limit can raise up to three toasts.
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (charSequence.length() > 198) {
                    showToast("输入字符已达上线");
                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 198) {
                    showToast("输入字符已达上线");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 198) {
                    showToast("输入字符已达上线");
                }
            }
        });
        initData(accessFormatCode);
        gotoNextStep();
        setNextStepText();
        backSave();
    }

    /**
     * A new adapter is built on each load, sharing parentList, child and idList with this
     * activity, which receives its tick changes through selectedCallback.
     */
    private void fillAdapter(ArrayList<List<PersonalInfoResult.PersonalData>> child, List<String> idList) {
        SelectedPersonalAdapter adapter = new SelectedPersonalAdapter(this, parentList, idList, child, accessFormatCode);
        mListView.setAdapter(adapter);
        adapter.setSelectedListener(this);
    }

    /**
     * Undoes only an increment made by the next button; saves started from back or save leave
     * stepAdvanced false and the index unchanged.
     */
    private void rollBackStep() {
        if (stepAdvanced) {
            formatCodeIndex--;
            stepAdvanced = false;
            mTitle.setText(arrPersonalName[formatCodeIndex]);
        }
    }

    private void gotoNextStep() {
        next_step_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the last step the button submits the current category without advancing; the
                // success handler then finishes because the code is the final one.
                if (formatCodeIndex == MAX_INDEX) {
                    if (isComeFromBm) {
                        saveBabyBirthInfo();
                    } else savePersonalInfo();
                    return;
                }
                // The index moves before the request so the success handler can read the next
                // category from arrFormatCode[formatCodeIndex]; a failed save rolls it back.
                // Example: at index 0 with code "1", a click sets index 1, posts code "1", and on
                // success loads code "2".
                formatCodeIndex++;
                stepAdvanced = true;
                if (formatCodeIndex == MAX_INDEX)
                    mTitle.setText("提交");
                if (isComeFromBm) {
                    saveBabyBirthInfo();
                    return;
                }
                savePersonalInfo();
            }
        });
    }

    //对数据进行分组
    private void groupingPersonalData(
            ArrayList<PersonalInfoResult.PersonalData> data) {
        // Both grouping lists are rebuilt for each category; idList and textList are not cleared
        // here and receive the prefilled entries on top of what they already hold.
        child.clear();
        parentList.clear();
        if (idAndValuesList.size() > formatCodeIndex) {
            FormatCodeIdAndValue formatCodeIdAndValue = idAndValuesList.get(formatCodeIndex);
            content_et.setText(formatCodeIdAndValue.value);
            if (!TextUtils.isEmpty(formatCodeIdAndValue.id)) {
                String idss = formatCodeIdAndValue.id;
                // Prefilled ids arrive as one comma list, e.g. "7,9"; for each, the first item
                // with a matching id supplies its name to textList, and an id with no match adds
                // no name.
                List<String> listIds = Arrays.asList(idss.split(","));
                idList.addAll(listIds);
                for (String prefilledId : listIds) {
                    for (PersonalInfoResult.PersonalData item : data) {
                        if (prefilledId.equals(item.id)) {
                            textList.add(item.name);
                            break;
                        }
                    }
                }
            }
        }
        for (PersonalInfoResult.PersonalData parent : data) {
            if (parent.parentId.equals(accessFormatCode)) {
                parentList.add(parent);
            }
        }
        // Children are found by scanning the whole response once per parent, keeping the order in
        // which they arrive.
        for (int i = 0; i < parentList.size(); i++) {
            ArrayList<PersonalInfoResult.PersonalData> childList = new ArrayList<PersonalInfoResult.PersonalData>();
            PersonalInfoResult.PersonalData p = parentList.get(i);
            for (int j = 0; j < data.size(); j++) {
                PersonalInfoResult.PersonalData cd = data.get(j);
                if (p.id.equals(cd.parentId)) {
                    childList.add(cd);
                }
            }
            child.add(childList);
        }
        fillAdapter(child, idList);
    }

    private void initData(String formatCode) {
        getRequest(ApiUrls.PERSONAL_INFO_LIST_URL + formatCode, new RequestParams(), new HttpUtil.HttpCallback() {
            @Override
            public void onResponse(String url, String jsonData) {
                Log.v("link", jsonData);
                PersonalInfoResult personalInfoResult = MinoVioApplication.getInstance().getGson().fromJson(jsonData, PersonalInfoResult.class);
                // Only an OK response with at least one item regroups the list; an empty or failed
                // response leaves the previous category's items on screen.
                if (personalInfoResult.isResponseOk()) {
                    if (personalInfoResult.data != null && personalInfoResult.data.size() > 0) {
                        groupingPersonalData(personalInfoResult.data);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
            }
        });

    }

    @SuppressLint("SetTextI18n")
    private void setNextStepText() {
        if (formatCodeIndex == MAX_INDEX) {
            next_step_tv.setText("提交");
            return;
        }
        // Shows the one-based step out of the total, e.g. index 1 with MAX_INDEX 4 gives
        // "下一步(2/5)".
        next_step_tv.setText("下一步(" + (formatCodeIndex + 1) + "/" + (MAX_INDEX + 1) + ")");
    }

    @Override
    public void selectedCallback(PersonalInfoResult.PersonalData data, boolean selected) {
        // ArrayList.remove(Object) drops the first equal entry, so an id or name present twice is
        // removed once per untick.
        if (selected) {
            idList.add(data.id);
            textList.add(data.name);
        } else {
            idList.remove(data.id);
            textList.remove(data.name);
        }
    }

    /**
     * 保存健康基础数据
     */
    private void savePersonalInfo() {
        // Both early exits roll back a pending step so the index still matches the category on
        // screen.
        if (CommonUtil.getUserInfo() == null) {
            rollBackStep();
            launchActivity(LoginActivity.class);
            return;
        }
        if (CommonUtil.getUserInfo().getMothersData() == null) {
            rollBackStep();
            showToast("保存失败");
            return;
        }
        StringBuilder ids = new StringBuilder();
        // Joins the ids with commas and no trailing separator, e.g. [7, 9] becomes "7,9"; an empty
        // list gives an empty string.
        for (int i = 0; i < idList.size(); i++) {
            String id = idList.get(i);
            if (i == idList.size() - 1) {
                ids.append(id);
            } else {
                ids.append(id);
                ids.append(",");
            }
        }
        RequestParams params = new RequestParams();
        // Each category code maps to its own id and text parameter names; any other code sends
        // neither.
        switch (accessFormatCode) {
            case "1":
                params.put("pmhId", ids.toString());
                params.put("pmhValue", content_et.getText().toString().trim());
                break;
            case "2":
                params.put("phId", ids.toString());
                params.put("phValue", content_et.getText().toString().trim());
                break;
            case "3":
                params.put("ahId", ids.toString());
                params.put("ahValue", content_et.getText().toString().trim());
                break;
            case "4":
                params.put("fhId", ids.toString());
                params.put("fhValue", content_et.getText().toString().trim());
                break;
            case "5":
                params.put("habitId", ids.toString());
                params.put("habitValue", content_et.getText().toString().trim());
                break;
        }
        params.put("token", CommonUtil.getToken());
        // The mother's id is sent as both the patient and the creating user.
        params.put("patientId", CommonUtil.getUserInfo().getMothersData().getMotherId());
        params.put("createUserId", CommonUtil.getUserInfo().getMothersData().getMotherId());

        postRequest(ApiUrls.SAVE_PERSONAL_INFO_URL, params, new HttpUtil.HttpCallback() {
            @Override
            public void onResponse(String url, String jsonData) {
                ResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(jsonData, ResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    // On success the title follows the step the index now points to, and idList is
                    // emptied for the next category before the finish check.
                    stepAdvanced = false;
                    mTitle.setText(arrPersonalName[formatCodeIndex]);
                    idList.clear();
                    // Finishes after a back or save click, or after saving the last category, code
                    // "5"; otherwise loads the category at the advanced index and resets the step
                    // label and text box.
                    if (isBack || accessFormatCode.equals("5")) {
                        finish();
                        return;
                    }
                    accessFormatCode = arrFormatCode[formatCodeIndex];
                    initData(accessFormatCode);
                    setNextStepText();
                    content_et.setText("");
                } else {
                    rollBackStep();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
                rollBackStep();
            }
        });
    }

    private void saveBabyBirthInfo() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // Sends section 2 with the section id; the ticked names are joined the same way as the
        // ids, e.g. ["a", "b"] gives "a,b".
        params.putValue("section", 2);
        params.put("sectionId", sectionId);
        StringBuilder ids = new StringBuilder();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < idList.size(); i++) {
            String id = idList.get(i);
            if (i == idList.size() - 1) {
                ids.append(id);
            } else {
                ids.append(id);
                ids.append(",");
            }
        }
        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            if (i == textList.size() - 1) {
                texts.append(text);
            } else {
                texts.append(text);
                texts.append(",");
            }
        }
        // Only codes "3" and "4" add category fields; for other codes the request carries just the
        // token and section fields.
        switch (accessFormatCode) {
            case "3":
                params.put("ahId", ids.toString());
                params.put("ahText", texts.toString());
                params.put("ahValue", content_et.getText().toString().trim());
                break;
            case "4":
                params.put("fhId", ids.toString());
                params.put("fhText", texts.toString());
                params.put("fhValue", content_et.getText().toString().trim());
                break;
        }

        // textList and idList are both cleared only on success.
        postRequest(ApiUrls.SAVE_BABY_BIRTH_INFO_URL, params, new HttpUtil.HttpCallback() {
            @Override
            public void onResponse(String url, String jsonData) {
                Log.v("link", jsonData);
                BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(jsonData, BaseResultInfo.class);
                if (baseResultInfo.isResponseOk()) {
                    stepAdvanced = false;
                    mTitle.setText(arrPersonalName[formatCodeIndex]);
                    idList.clear();
                    textList.clear();
                    // In this flow code "4" is the final category, matching MAX_INDEX 3.
                    if (isBack || accessFormatCode.equals("4")) {
                        finish();
                        return;
                    }
                    accessFormatCode = arrFormatCode[formatCodeIndex];
                    initData(accessFormatCode);
                    setNextStepText();
                    content_et.setText("");
                } else {
                    rollBackStep();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Unlike the error path in savePersonalInfo, this one also warns the user.
                rollBackStep();
                showToast("保存失败");
            }
        });
    }

    private void backSave() {
        // Back and save behave the same: they save the current category without advancing, and a
        // successful save then finishes because isBack is set.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBack = true;
                if (isComeFromBm) {
                    saveBabyBirthInfo();
                } else
                    savePersonalInfo();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBack = true;
                if (isComeFromBm) {
                    saveBabyBirthInfo();
                } else
                    savePersonalInfo();
            }
        });
    }
}
