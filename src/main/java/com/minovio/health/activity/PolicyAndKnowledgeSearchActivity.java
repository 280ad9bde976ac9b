/*
 * Searches policy and knowledge entries by keyword and lists the results. A keyword typed in the
 * search field is submitted either from the keyboard or with the search button. It is sent to the
 * search endpoint together with the type id from the launching intent and the user's token, if one
 * is present. The JSON reply is parsed into a PolicyListBean and shown in the list. Tapping a row
 * opens the detail screen for that entry's id.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.PolicyKnowledgeListAdapter;
import com.minovio.health.bean.PolicyListBean;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.List;

public class PolicyAndKnowledgeSearchActivity extends BaseActivity {
    private String TAG = "KnowledgeSearch";

    ImageView mBack;
    EditText etGroupSearch;
    TextView search;
    ListView listView;

    private String typeId;

    /**
     * Each call creates a new adapter, so the previous results are replaced rather than appended
     * to. The click handler reads the tapped item back from the adapter by its position and passes
     * its id to the detail screen under the key "id".
     */
    private void fillPolicyKnowledgeList(List<PolicyListBean.PolicyData> data) {
        PolicyKnowledgeListAdapter adapter = new PolicyKnowledgeListAdapter(data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PolicyListBean.PolicyData policyData = (PolicyListBean.PolicyData) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", policyData.id);
                launchActivity(PolicyAndKnowledgeDetailActivity.class, bundle);

                // Mark the clicked item as read
                TextView dot = (TextView) view.findViewById(R.id.dot);
                dot.setBackgroundResource(R.drawable.shape_red_grren);
            }
        });
    }

    /**
     * Must run after setContentView, because each findViewById call looks up views in the inflated
     * layout.
     */
    private void initView() {
        mBack = (ImageView) findViewById(R.id.back);
        etGroupSearch = (EditText) findViewById(R.id.etGroupSearch);
        search = (TextView) findViewById(R.id.search);
        listView = (ListView) findViewById(R.id.listView);
        setCommonBackListener(mBack);
        etGroupSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Fires for the keyboard's send action or for any Enter key event. The event is
                // null for plain IME actions, so it is checked before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Trimming makes whitespace-only input count as empty: "  " becomes "", so
                    // only the toast is shown.
                    String content = etGroupSearch.getText().toString().trim();
                    if(TextUtils.isEmpty(content)){
                        showToast("请输入关键字");
                    }else {
                        searchPolicyAndKnowledge(content);
                    }
                    // Returns true to consume the action even when the input was empty. Other
                    // actions return false so their default handling still runs.
                    flag = true;
                }
                return flag;
            }


        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the same empty-input check as the keyboard path, so both routes behave
                // alike.
                String content = etGroupSearch.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    showToast("请输入关键字");
                }else {
                    searchPolicyAndKnowledge(content);
                }
            }
            });
    }

    /**
     * The token is added only when non-null, while "q" and "type" are always sent. typeId is
     * whatever the intent supplied and may be null if the extra was missing.
     */
    private void searchPolicyAndKnowledge(String content) {
        RequestParams params = new RequestParams();
        if(CommonUtil.getToken() != null){
            params.put("token", CommonUtil.getToken());
        }
        params.put("q", content);
        params.put("type", typeId);

        getRequest(ApiUrls.POLICY_KNOWLEDGE_SEARCH, params, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String reqUrl, String response) {

                Log.v(TAG, reqUrl + response);
                PolicyListBean responseBean = MinoVioApplication.getInstance()
                        .getGson()
                        .fromJson(response, PolicyListBean.class);
                // The list is touched only when the reply reports success; otherwise the earlier
                // results stay on screen.
                if (responseBean.isResponseOk()) {
                    List<PolicyListBean.PolicyData> data = responseBean.data;
                    // A null or empty result clears the list.
                    if (data != null && data.size()>0) {
                        fillPolicyKnowledgeList(responseBean.data);
                    } else {
                        listView.setAdapter(null);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError requestError) {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_and_knowledge_search);
        setStatusBar(-1);
        // Reads the type id before initView sets up the listeners, so any search started
        // afterwards sends it.
        typeId = getIntent().getStringExtra(AppConstants.keyParientId);
        initView();
    }
}
