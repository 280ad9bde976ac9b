/*
 * Shows one opinion survey, fetched by the opinion id from the launching intent, and builds its
 * questions at runtime as radio groups or checkbox lists under llAdviceSurveyDetailRoot. onCreate
 * starts a GET request, and mAdviceSurveyDetailcallback builds the views and fills listrg and
 * listckindex, while each checkbox's listener keeps listck current. submit is bound to the title's
 * right-hand text; it reads those shared lists, joins the chosen item ids with commas, and posts
 * them only when the answer counts match the question counts. mSubmintcallback then confirms,
 * broadcasts a refresh and closes the screen. When an option comes back already marked as the
 * user's answer, the send text is hidden and controls built from then on are made unclickable.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.AdviceSurveyDetailResultInfor;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;

import app.binding.MySuggestionBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/**
 * Description  意见详情答卷
 */
public class MyAdviceActivity extends BaseActivity {

    private MySuggestionBinding mViewBinding;
   /**
    * Option letters picked by an option's index, so a question can label at most 26 options before
    * englishword.get(j) runs past the end.
    */
   private String[] englishwordarray = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private List<String> englishword;
    /**
     * One RadioGroup for each radio question that had options, in question order; submit compares
     * its size with the number of selected radio answers.
     */
    private List<RadioGroup> listrg = new ArrayList();
    /**
     * Checkboxes currently checked across all checkbox questions; each box's change listener
     * maintains it, and submit reads it.
     */
    private List<CheckBox> listck = new ArrayList();
    /**
     * Holds the type string once per checkbox question, so only its size matters: it is the number
     * of checkbox questions that submit expects answers for.
     */
    private List<String> listckindex = new ArrayList();
    /**
     * Question ids of checkbox questions, in the same order as listckindex.
     */
    private List<String> listckquestionid = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated without a parent and its root becomes the content view; every
        // later view lookup goes through mViewBinding.
        mViewBinding = MySuggestionBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());

        mViewBinding.setScrollview.gestureDetector = gestureDetector;
        // The opinion id only shapes the detail URL and is passed on as read, null if the extra is
        // absent.
        String opinionid = getIntent().getStringExtra("opinionid");
        setCommonBackListener(mViewBinding.baseTitle.back);
        mViewBinding.baseTitle.tvTitle.setText(R.string.idea_survey);
        // Copies the 26 letters into a list so options can be labelled by index.
        englishword = new ArrayList();
        for(String english:englishwordarray) {
            englishword.add(english);
        }

        // The right-hand title text serves as the send action; it stays visible unless the detail
        // response carries an existing answer.
        mViewBinding.baseTitle.tvRight.setVisibility(View.VISIBLE);
        mViewBinding.baseTitle.tvRight.setText(R.string.advice_send);
        mViewBinding.baseTitle.tvRight.setOnClickListener(view -> submit());

        String token = CommonUtil.getToken();
        // Without a token no request is sent, so the page shows only the title bar.
        if(token== null || token.length() <= 0)
        {
            showToast(R.string.wrongpara);
            return;
        }

        // The token is the only query parameter; the result arrives in
        // mAdviceSurveyDetailcallback.
        String admdeurl=network.ApiUrls.getAdviceSurveyDetailUrl(opinionid);
        RequestParams admeparams=new RequestParams();
        admeparams.put("token",token);
        getRequest(admdeurl, admeparams,
                mAdviceSurveyDetailcallback);
    }
    // 已作答过的问卷只能查看，不能再修改
    boolean isNoCliable = false;
    /**
     * Turns the survey detail into views appended in order: for each question a divider, a
     * numbered title, then its options.
     */
    private HttpUtil.HttpCallback mAdviceSurveyDetailcallback = new HttpUtil.HttpCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            // Failures that carry no message show nothing.
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }
        @SuppressLint("SetTextI18n")
        @Override
        public void onResponse(String url, String response) {
            AdviceSurveyDetailResultInfor info = new JsonParser(response).parse(AdviceSurveyDetailResultInfor.class);
            // A response that is not OK shows the server message; an OK one with a null or empty
            // question list shows no_data.
            if (info.isResponseOk()) {
                AdviceSurveyDetailResultInfor.AdviceSurveyDetailResponseData mAdviceSurveyDetailResponseData =  info.getDatas();

                mViewBinding.tvAdviceSurveyDetail.setText(mAdviceSurveyDetailResponseData.getSubject());
                List<AdviceSurveyDetailResultInfor.OpinionQuestionsData> OpinionQuestions = mAdviceSurveyDetailResponseData.getOpinionQuestions();
                //問題列表
                if (OpinionQuestions != null&& OpinionQuestions.size() > 0 ) {
                    for (int i = 0; i < OpinionQuestions.size(); i++) {
                        // A one-pixel, full-width divider drawn above each question.
                        View view=new View(MyAdviceActivity.this);
                        ViewGroup.LayoutParams layoutParams=
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
                        view.setLayoutParams(layoutParams);
                        view.setBackgroundColor(getResources().getColor(R.color.divide));
                        mViewBinding.llAdviceSurveyDetailRoot.addView(view);
                        TextView te=new TextView(MyAdviceActivity.this);
                        te.setTextSize(18);
                        te.setPadding(10, 10, 10, 10);
                        // Numbering is one-based, so the third question reads "3、" followed by its
                        // text.
                        te.setText( (i + 1)+"、"+ OpinionQuestions.get(i).getQuestionText());
                        // Checkbox questions are counted before their options are checked, so one
                        // with no options still counts toward what submit requires.
                        if ("checkbox".equals(OpinionQuestions.get(i).getQuestionType()))
                        {
                            listckindex.add(OpinionQuestions.get(i).getQuestionType());

                            listckquestionid.add( OpinionQuestions.get(i).getQuestionId());
                        }
                        mViewBinding.llAdviceSurveyDetailRoot.addView(te);
                        //单选
                        if ("radio".equals(OpinionQuestions.get(i).getQuestionType()))
                        {


                            // A radio question with null or empty options adds only its title and
                            // no group, so it is not counted in listrg.
                            List<AdviceSurveyDetailResultInfor.QuestionItemsData> QuestionItemsdata= OpinionQuestions.get(i).getQuestionItems();


                            if (QuestionItemsdata != null && QuestionItemsdata.size() > 0 ) {

                                 RadioGroup rg = new RadioGroup(MyAdviceActivity.this);;
                                rg.setPadding(50, 10, 10, 10);
                                // First pass: an option whose first itemMothers entry carries the
                                // option's own itemId marks the survey as already answered. The
                                // flag is set before any button of this question is built, so the
                                // whole question is locked, not just the options after the
                                // answered one.
                                for (int k = 0; k < QuestionItemsdata.size(); k++) {
                                    List<AdviceSurveyDetailResultInfor.ItemMothers> ItemMotherslist=QuestionItemsdata.get(k).itemMothers;
                                    if (ItemMotherslist!=null&&ItemMotherslist.size()>0)
                                    {
                                        AdviceSurveyDetailResultInfor.ItemMothers itemMo= ItemMotherslist.get(0);
                                        if (itemMo!=null&&itemMo.itemId.equals(QuestionItemsdata.get(k).getItemId()))
                                        {
                                            mViewBinding.baseTitle.tvRight.setVisibility(View.GONE);
                                            isNoCliable = true;
                                        }
                                    }


                                }


                                for (int j = 0; j < QuestionItemsdata.size(); j++) {
                                    List<AdviceSurveyDetailResultInfor.ItemMothers> ItemMotherslist=QuestionItemsdata.get(j).itemMothers;
                                    RadioButton button = new RadioButton(MyAdviceActivity.this);
                                    // Ids restart at 0 in every group; the listener calls
                                    // findViewById on the group, so the lookup stays within that
                                    // group.
                                    button.setId(j);
                                    button.setButtonDrawable(R.drawable.selector_radiobutton);
                                    // Example: a second option with text "Yes" reads "  B  Yes".
                                    button.setText("  "+englishword.get(j)+"  "+ QuestionItemsdata.get(j).getItemText() );
                                    button.setTextColor(getResources().getColor(R.color.theme_text_gray));
                                    // The plain tag holds the item id, which submit reads back
                                    // with getTag().toString().
                                    button.setTag(QuestionItemsdata.get(j).getItemId());
                                    button.setBottom(30);
                                    button.setTextSize(15);
                                    if (ItemMotherslist!=null&&ItemMotherslist.size()>0)
                                    {
                                        AdviceSurveyDetailResultInfor.ItemMothers itemMo= ItemMotherslist.get(0);
                                        if (itemMo!=null&&itemMo.itemId.equals(QuestionItemsdata.get(j).getItemId()))
                                        {
                                            // Marks the stored answer; no listener is attached in
                                            // this case, so the selected state that submit reads
                                            // stays unset.
                                            button.setChecked(true);
                                            mViewBinding.baseTitle.tvRight.setVisibility(View.GONE);
                                            isNoCliable = true;
                                        }
                                    }
                                    // isNoCliable is never cleared, so once any question has shown
                                    // a stored answer, every control built afterwards, in this
                                    // question and all later ones, is unclickable.
                                    if(isNoCliable) {
                                        rg.setClickable(false);
                                        button.setClickable(false);
                                    }
                                    rg.addView(button);

                                }
                                // Mirrors the checked button into the selected state of the
                                // group's children; submit reads isSelected, not isChecked, so a
                                // radio choice counts only once this listener has run.
                                if(!isNoCliable) {
                                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                                            // 得到所有子View
                                            int count = group.getChildCount();
                                            for (int i = 0; i < count; i++) {
                                                // 遍历所有子View，取消选中状态
                                                group.getChildAt(i).setSelected(false);
                                            }
                                            // 设置点选的checkID
                                            group.findViewById(checkedId).setSelected(true);
                                        }
                                    });
                                }
                                // Added to listrg whether locked or not, so it always counts as a
                                // radio question to answer.
                                listrg.add(rg);
                                mViewBinding.llAdviceSurveyDetailRoot.addView(rg);


                            }
                        }
                        //多选
                        else if ("checkbox".equals(OpinionQuestions.get(i).getQuestionType()))
                        {


                            List<AdviceSurveyDetailResultInfor.QuestionItemsData> QuestionItemsdata= OpinionQuestions.get(i).getQuestionItems();

                            if (QuestionItemsdata != null && QuestionItemsdata.size() > 0 ) {

                                // Checkbox options are stacked in a plain vertical LinearLayout
                                // because several may be checked at once.
                                LinearLayout ll=new LinearLayout(MyAdviceActivity.this);
                                ll.setPadding(50, 10, 10, 10);
                                ll.setOrientation(LinearLayout.VERTICAL);

                                for (int k = 0; k < QuestionItemsdata.size(); k++) {
                                    List<AdviceSurveyDetailResultInfor.ItemMothers> ItemMotherslist=QuestionItemsdata.get(k).itemMothers;
                                    if (ItemMotherslist!=null&&ItemMotherslist.size()>0)
                                    {
                                        AdviceSurveyDetailResultInfor.ItemMothers itemMo= ItemMotherslist.get(0);
                                        if (itemMo!=null&&itemMo.itemId.equals(QuestionItemsdata.get(k).getItemId()))
                                        {

                                            // Same lock pass as for radio questions, and it also
                                            // hides the send button.
                                            mViewBinding.baseTitle.tvRight.setVisibility(View.GONE);
                                            isNoCliable = true;
                                        }
                                    }


                                }

                                for (int j = 0; j < QuestionItemsdata.size(); j++) {
                                    CheckBox button = new CheckBox(MyAdviceActivity.this);
                                    // The listener is attached before setChecked runs below, so a
                                    // box pre-checked from a stored answer also lands in listck;
                                    // the contains checks keep each box in the list at most once.
                                    button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                            if (isChecked) {
                                                if (listck == null || listck.size() == 0 || !listck.contains(buttonView)) {
                                                    listck.add((CheckBox) buttonView);
                                                }
                                            } else {
                                                if (listck != null && listck.size() > 0 && listck.contains(buttonView)) {
                                                    listck.remove(buttonView);
                                                }
                                            }
                                        }
                                    });
                                    button.setId(j);
                                    button.setTextColor(getResources().getColor(R.color.theme_text_gray));
                                    button.setButtonDrawable(R.drawable.selector_checkbox);
                                    button.setBottom(30);
                                    button.setTextSize(15);
                                    button.setText("  "+englishword.get(j)+"  "+ QuestionItemsdata.get(j).getItemText());
                                    // Two keyed tags: the item id is what gets sent, and the
                                    // question id lets submit count distinct answered questions.
                                    button.setTag(R.string.item_id,QuestionItemsdata.get(j).getItemId());
                                    button.setTag(R.string.question_id,QuestionItemsdata.get(j).getQuestionId());

                                    List<AdviceSurveyDetailResultInfor.ItemMothers> ItemMotherslist=QuestionItemsdata.get(j).itemMothers;
                                    if (ItemMotherslist!=null&&ItemMotherslist.size()>0)
                                    {
                                        AdviceSurveyDetailResultInfor.ItemMothers itemMo= ItemMotherslist.get(0);
                                        if (itemMo!=null&&itemMo.itemId.equals(QuestionItemsdata.get(j).getItemId()))
                                        {
                                            button.setChecked(true);

                                        }
                                    }
                                    // Locked boxes keep their checked state; only clicks are
                                    // blocked.
                                    if(isNoCliable) {
                                        button.setClickable(false);
                                    }
                                    ll.addView(button);

                                }
                                mViewBinding.llAdviceSurveyDetailRoot.addView(ll);
                            }
                        }
                    }
                } else
                showToast(R.string.no_data);
            } else
                showToast(info.getMessage());
        }
    };
    /**
     * Handles the result of the answer POST started by submit.
     */
    private HttpUtil.HttpCallback mSubmintcallback = new HttpUtil.HttpCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {

            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            ResultInfo info = new JsonParser(response).parse(ResultInfo.class);
            if (info.isResponseOk()) {
                // The dialog cannot be cancelled, so the screen closes only through its confirm
                // button.
                AlertDialog.Builder builder = new AlertDialog.Builder(MyAdviceActivity.this).setTitle("提交成功").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The broadcast is limited to this app's package by setPackage; the caller
                        // receives result code 201 with the launching intent as its data.
                        Intent intent = new Intent("action_refresh_activity");
                        intent.setPackage("com.minovio.health");
                        sendBroadcast(intent);
                        setResult(201, getIntent());
                        MyAdviceActivity.this.finish();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            } else
                showToast(info.getMessage());
        }
    };
    /**
     * 提交答案
     */
    private void submit() {

        // Radio item ids, checkbox item ids and distinct checkbox question ids, all rebuilt from
        // the current views on every submit.
        List<String> listradioid=new ArrayList();
        List<String> listckid=new ArrayList();
        List<String> ListQuestionid=new ArrayList();
        if (listrg!=null&&listrg.size()>0)
        {


            // Collects the tag of each group's selected child; an item id already collected is not
            // added again.
            for (int k = 0; k < listrg.size(); k++) {
                RadioGroup rg=listrg.get(k);
                int count = rg.getChildCount();
                for (int i = 0; i < count; i++) {
                    // 遍历所有子组件RadioGroup的View
                    if (rg.getChildAt(i).isSelected()) {

                        // 提交选中答案
                        String radioo = rg.getChildAt(i).getTag().toString();
                        if (!listradioid.contains(radioo))
                            listradioid.add(radioo);
                    }
                }
            }
        }
        //多选
        if(listck!=null&&listck.size()>0)
        {

            // 选中id
            for (int k = 0; k < listck.size(); k++) {
                CheckBox check=listck.get(k);
                String checkid= check.getTag(R.string.item_id).toString();
                String checkquestionid= check.getTag(R.string.question_id).toString();
                // Question ids are de-duplicated so their count equals the number of checkbox
                // questions with at least one box checked; item ids need no check because each box
                // appears in listck at most once.
                if (!ListQuestionid.contains(checkquestionid))
                    ListQuestionid.add(checkquestionid);

                listckid.add(checkid);


            }


        }
            // The token is read again here because submit can run long after onCreate.
            String token= CommonUtil.getToken();
        StringBuilder stringbu=new StringBuilder();

        RequestParams params=new RequestParams();
        if(token!=null&& token.length() > 0) {
            params.put("token", CommonUtil.getToken());
            // Radio ids come first, then checkbox ids. For example, radio ids 11 and 12 plus
            // checkbox ids 31 and 32 give "11,12,31,32"; each trailing comma is trimmed, and a
            // comma joins the two runs only when the radio part is non-empty.
            if (listradioid.size() > 0) {
                for (int i = 0; i < listradioid.size(); i++) {
                    stringbu.append(listradioid.get(i));
                    stringbu.append(",");
                }
                    if(stringbu.length() > 0)
                         stringbu.setLength(stringbu.length() - 1);
            }
            if (listckid.size() > 0) {
                if(stringbu.length() > 0)
                    stringbu.append(",");
                for (int i = 0; i < listckid.size(); i++) {
                    stringbu.append(listckid.get(i));
                    stringbu.append(",");
                }
                if(stringbu.length() > 0)
                    stringbu.setLength(stringbu.length() - 1);
            }

            // Completeness is judged by counts alone. With two radio groups and three checkbox
            // questions, the post goes out only when two radio ids were collected and the checked
            // boxes span three distinct questions; otherwise the completedata toast shows and
            // nothing is sent.
            params.put("itemIds", stringbu.toString());
            // 每道单选题和多选题都已作答才提交
            if (listckindex.size() == ListQuestionid.size() && listrg.size() == listradioid.size())
            postRequest(network.ApiUrls.ADVICE_SUBMIT, params,
                    mSubmintcallback);
            else
                showToast(R.string.completedata);
        }
        else
        showToast(R.string.wrongpara);
        }
}
