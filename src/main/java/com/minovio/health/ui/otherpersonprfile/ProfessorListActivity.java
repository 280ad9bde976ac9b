/*
 * Shows a paged, pull-to-refresh list of specialists from the server, filtered by hospital and by
 * professional title. init reads the hospital id and name from the intent, requests page one plus
 * the hospital and title lists, then wires two header buttons that share one dropdown ListView;
 * selectNum and isOpen record which dropdown is showing. Picking a dropdown entry stores the
 * filter in hId/hName or eName and reloads from page one. onLoadMore, onRefresh and the response
 * handler in getProfessors share the paging state nextPage, totalPage and isRefrsh, and tapping a
 * row opens ProfessorDetailActivity.
 */
package com.minovio.health.ui.otherpersonprfile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.protocol.model.HospitalResult;
import com.minovio.health.protocol.model.HospitalResult.HospitalData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import network.RequestError;

import json.JsonParser;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfessorListActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Rows shown by mAdapter; refreshData empties it, and each response either appends to it or
     * replaces its contents.
     */
    private ArrayList<Professor> professors = new ArrayList<Professor>();
    private XListView xlv;
    /**
     * Page number sent as pageNo; starts at 1, is advanced by onLoadMore and rolled back when a
     * request fails.
     */
    private int nextPage = 1;
    private final int PAGE_SIZE = 20;
    private ProfessorAdapter mAdapter;
    /**
     * Starts at 2 so the first load-more is allowed before any response; each successful response
     * recomputes it from the total count.
     */
    private int totalPage = 2;
    private String hId;
    private String hName;

    /**
     * Title names for the second dropdown; init seeds it with 全部 and getDuties appends the fetched
     * titles after it.
     */
    private ArrayList<String> duties;

    /**
     * Selected title filter; both this initial placeholder and 全部 mean no title is sent.
     */
    private String eName = "选择专家";

    private TextView tvHospital;

    private Drawable bDrawable;
    private Drawable rDrawable;
    private TextView tvExpert;
    private ListView lv;
    /**
     * Which dropdown is showing: 0 hospital, 1 title, -1 none.
     */
    private int selectNum = -1;
    private boolean isOpen = false;
    /**
     * Set by refreshData so the next successful response replaces the list and builds a new
     * adapter instead of appending.
     */
    private boolean isRefrsh = false;
    private BaseAdapter firstAdapter = null;
    private BaseAdapter secondAdapter = null;
    /**
     * Hospital choices; hospitalcallback replaces the whole list, and firstAdapter reads this
     * field on each call, so it picks up the new list.
     */
    private List<HospitalData> hospitaldata = new ArrayList<HospitalData>();

    /**
     * 获取职称
     */
    private void getDuties() {
        final String token = CommonUtil.getToken();
        RequestParams params = new RequestParams();
        params.putString("token", token);
        // Failures are ignored, leaving only the seeded entry in duties.
        getRequest(SpecialistApiUrls.getTitleListUrl(), params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError ex) {

            }

            @Override
            public void onResponse(String url, String jsonStr) {

                if (jsonStr != null) {
                    try {
                        JSONObject o = new JSONObject(jsonStr);
                        // data holds a JSON array as text; a missing key or bad JSON throws and is
                        // caught below, adding nothing.
                        String data = o.getString("data");
                        if (data != null) {
                            JSONArray ar = new JSONArray(data);
                            int size = ar.length();
                            for (int i = 0; i < size; i++) {
                                duties.add(ar.getString(i));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 获取专家列表
     */
    private void getProfessors() {
        String token = CommonUtil.getToken();
        RequestParams params = new RequestParams();
        params.putString("token", token);
        // A title is sent only when a real one has been chosen.
        if (eName != null && !"选择专家".equals(eName) && !"全部".equals(eName))
            params.putString("professionalTitle", eName);
        // The 全部 hospital entry carries a null id, so choosing it drops the hospitalId parameter;
        // -1 is also treated as no filter.
        if (hId != null && !"-1".equals(hId))
            params.putString("hospitalId", hId);
        params.putInt("pageSize", PAGE_SIZE);
        params.putInt("pageNo", nextPage);

        postRequest(SpecialistApiUrls.getFindListUrl(), params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError ex) {
                // Undoes the page advance made by onLoadMore so a retry asks for the same page;
                // page 1 is never lowered.
                if (nextPage > 1)
                    nextPage -= 1;
                onLoad();
            }

            @Override
            public void onResponse(String url, String jsonStr) {
                if (jsonStr != null) {
                    try {
                        JsonParser jsonParser = new JsonParser(jsonStr);
                        ProfessorListResult result = jsonParser.parse(ProfessorListResult.class);

                        if (result.isResponseOk()) {
                            // Ceiling division of the total count: totals 45 gives (45 + 19) / 20
                            // = 3 pages. A non-numeric total throws, is caught below and leaves
                            // totalPage unchanged.
                            totalPage = (Integer.parseInt(result.totals) + PAGE_SIZE - 1) / PAGE_SIZE;
                            if (result.getProfessors() != null) {
                                // Load-more appends to the existing adapter; a refresh, or the
                                // first response when no adapter exists yet, replaces the list and
                                // attaches a fresh adapter.
                                if (!isRefrsh && mAdapter != null) {
                                    professors.addAll(result.getProfessors());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    professors.clear();
                                    professors.addAll(result.getProfessors());
                                    mAdapter = new ProfessorAdapter(ProfessorListActivity.this, professors);
                                    xlv.setAdapter(mAdapter);
                                    // Cleared only when a response carries a professor list, so a
                                    // pending refresh stays in effect until then.
                                    isRefrsh = false;
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The footer is hidden once the loaded page reaches the last one: totalPage 3
                    // with nextPage 3 removes it, while nextPage 2 shows it.
                    if (totalPage <= nextPage) {
                        xlv.removemFooterView();
                    } else {
                        xlv.addmFooterView();
                    }
                    onLoad();
                }

            }
        });
    }

    /**
     * Stops both the pull-down and load-more indicators and stamps the refresh time; called after
     * success, after failure and when no pages remain.
     */
    private void onLoad() {
        xlv.stopRefresh();
        xlv.stopLoadMore();
        xlv.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * Resets to page 1 and clears the rows at once, notifying the adapter so old rows disappear
     * while the request runs.
     */
    private void refreshData() {
        nextPage = 1;
        isRefrsh = true;
        professors.clear();
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        getProfessors();
    }

    private void setData() {
        // The hospital list response goes to hospitalcallback; this and the title request run
        // alongside the first page load, so a dropdown shows whatever has arrived by the time it
        // is opened.
        getRequest(ApiUrls.baseUrl + "/UserPlatform/api/hospital/findAll",
                   ApiUrls.buildParams(null),
                   hospitalcallback);
        getDuties();
    }

    private void setView() {
        tvHospital = (TextView) findViewById(R.id.tv_hospital);
        // The 请选择医院 text is a placeholder and is not copied onto the header.
        if (hName != null && !hName.equals("请选择医院")) {
            tvHospital.setText(hName);
        }
        tvExpert = (TextView) findViewById(R.id.tv_expert);
        lv = (ListView) findViewById(R.id.lv);

        tvHospital.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the hospital header while its dropdown is open closes it and reloads
                // page one; otherwise it opens the hospital dropdown and records it as the open
                // one.
                if (selectNum == 0) {
                    if (isOpen) {
                        hideFirstItem();
                    } else {
                        openFirstItem();
                        isOpen = true;
                    }
                } else {
                    openFirstItem();
                    isOpen = true;
                    selectNum = 0;
                }
            }
        });

        tvExpert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same toggle for the title header; closing also goes through hideFirstItem, which
                // serves both dropdowns.
                if (selectNum == 1) {
                    if (isOpen) {
                        hideFirstItem();
                    } else {
                        openSecondItem();
                        isOpen = true;
                    }
                } else {
                    openSecondItem();
                    isOpen = true;
                    selectNum = 1;
                }
            }
        });
    }

    /**
     * Hides the shared dropdown and returns both headers to black text and black arrows, then
     * clears isOpen and selectNum so the next header tap opens a dropdown.
     */
    protected void closeItem() {
        if (lv.getVisibility() == View.VISIBLE) {
            lv.setVisibility(View.GONE);
        }
        // With no hospital name the header keeps its current text.
        if (hName != null)
            tvHospital.setText(hName);
        tvHospital.setCompoundDrawables(null,
                                        null,
                                        bDrawable,
                                        null);
        tvExpert.setText(eName);
        tvExpert.setCompoundDrawables(null,
                                      null,
                                      bDrawable,
                                      null);
        tvExpert.setTextColor(getResources().getColor(R.color.black));
        tvHospital.setTextColor(getResources().getColor(R.color.black));
        if (isOpen) {
            isOpen = false;
        }
        selectNum = -1;
    }

    /**
     * Closes any dropdown and reloads page one using the current hId and eName filters; both
     * dropdowns and both kinds of entry click end here.
     */
    protected void hideFirstItem() {
        closeItem();
        refreshData();
    }

    /**
     * Marks the hospital header active with red text and a red arrow, resets the title header, and
     * shows the hospital list in the shared ListView.
     */
    protected void openFirstItem() {

        if (lv.getVisibility() == View.GONE) {
            lv.setVisibility(View.VISIBLE);
        }
        if (hName != null)
            tvHospital.setText(hName);
        tvHospital.setCompoundDrawables(null,
                                        null,
                                        rDrawable,
                                        null);
        tvHospital.setTextColor(getResources().getColor(R.color.red));
        tvExpert.setText(eName);
        tvExpert.setCompoundDrawables(null,
                                      null,
                                      bDrawable,
                                      null);
        tvExpert.setTextColor(getResources().getColor(R.color.black));
        // The adapter is built once and reused; getCount and getView read hospitaldata directly,
        // so a later replacement of that list shows up when the adapter is set again.
        if (firstAdapter == null) {
            firstAdapter = new BaseAdapter() {

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    // A new row is inflated on every call; convertView is not reused.
                    View inflate = View.inflate(ProfessorListActivity.this, R.layout.item_select_frame, null);
                    TextView tv = (TextView) inflate.findViewById(R.id.tv_item);
                    // The selected hospital is red and others use onet_color; rows with a null id,
                    // such as 全部, keep the layout's colour.
                    if (hId != null && hospitaldata.get(position).getHospitalId() != null) {
                        if (hospitaldata.get(position).getHospitalId().equals(hId)) {
                            tv.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            tv.setTextColor(getResources().getColor(R.color.onet_color));
                        }
                    }
                    tv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Choosing 全部 stores a null id, which clears the hospital filter for
                            // the reload started by hideFirstItem.
                            hName = hospitaldata.get(position).getHospitalName();
                            hId = hospitaldata.get(position).getHospitalId();
                            hideFirstItem();
                        }
                    });
                    tv.setText(hospitaldata.get(position).getHospitalName());
                    return inflate;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public int getCount() {
                    return hospitaldata.size();
                }
            };

        }
        lv.setAdapter(firstAdapter);
    }

    /**
     * Mirror of openFirstItem for the title header and the duties list.
     */
    protected void openSecondItem() {
        if (lv.getVisibility() == View.GONE) {
            lv.setVisibility(View.VISIBLE);
        }
        if (hName != null)
            tvHospital.setText(hName);
        tvHospital.setCompoundDrawables(null,
                                        null,
                                        bDrawable,
                                        null);
        tvExpert.setText(eName);
        tvExpert.setCompoundDrawables(null,
                                      null,
                                      rDrawable,
                                      null);
        tvExpert.setTextColor(getResources().getColor(R.color.red));
        tvHospital.setTextColor(getResources().getColor(R.color.black));
        if (secondAdapter == null) {
            secondAdapter = new BaseAdapter() {

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    View inflate = View.inflate(ProfessorListActivity.this, R.layout.item_select_frame, null);
                    TextView tv = (TextView) inflate.findViewById(R.id.tv_item);
                    // Highlights the current title; the initial placeholder matches no entry, so
                    // nothing is red until a title is chosen.
                    if (duties.get(position).equals(eName)) {
                        tv.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.black));
                    }
                    tv.setText(duties.get(position));
                    tv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Choosing 全部 stores it as eName; the header then shows 全部 and
                            // getProfessors sends no title.
                            eName = duties.get(position);
                            hideFirstItem();
                        }
                    });
                    return inflate;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public int getCount() {
                    return duties.size();
                }
            };

        }
        lv.setAdapter(secondAdapter);

    }

    @Override
    protected void init() {
        setContentView(R.layout.professor_list);
        setTitle(R.string.professor_introduce);
        // Without these extras, hId and hName stay null and the list is unfiltered.
        if (getIntent() != null) {
            hId = getIntent().getStringExtra("hospital_id");
            hName = getIntent().getStringExtra("hospitalName");
        }
        bDrawable = getResources().getDrawable(R.drawable.arrow_black);
        // setCompoundDrawables draws each drawable with the bounds already set on it, so both
        // arrows get their natural size here.
        bDrawable.setBounds(0,
                            0,
                            bDrawable.getMinimumWidth(),
                            bDrawable.getMinimumHeight());
        rDrawable = getResources().getDrawable(R.drawable.arrow_red);
        rDrawable.setBounds(0,
                            0,
                            rDrawable.getMinimumWidth(),
                            rDrawable.getMinimumHeight());
        setCommonBackListener(findViewById(R.id.professor_back));
        xlv = ((XListView) findViewById(R.id.professor_listview));

        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The list position is shifted down by one before indexing professors, so position
                // 1 opens the first professor.
                Professor professor = professors.get(position - 1);
                Intent intent = new Intent(ProfessorListActivity.this, ProfessorDetailActivity.class);
                intent.putExtra("professor", professor);
                startActivity(intent);
            }
        });
        xlv.gestureDetector = gestureDetector;
        duties = new ArrayList<String>();
        // Seeded before the fetch so the title dropdown always offers the unfiltered choice first.
        duties.add("全部");
        xlv.setPullLoadEnable(true);
        xlv.setXListViewListener(this);
        // Page one is requested before the dropdown data. setView runs before the touch listener
        // below is attached, because that listener calls closeItem, which needs the header views.
        getProfessors();

        setData();
        setView();

        xlv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes an open dropdown without reloading; returning false
                // lets the list still scroll and handle clicks.
                closeItem();
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        ToastHelper2.showString(MinoVioApplication.instance, "ss");
    }

    /**
     * Writes the title into the layout's own title view rather than the window title.
     */
    @Override
    public void setTitle(int resId) {
        ((TextView) findViewById(R.id.professor_title)).setText(getResources().getString(resId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init sets the content view, so it runs after super.onCreate.
        init();
    }

    @Override
    public void onLoadMore() {
        // Runs 200 ms later on the main handler. Example: with totalPage 3 and nextPage 3 the
        // toast is shown; with nextPage 2 it becomes 3 and page 3 is requested.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the last page is loaded, this only ends the indicator. Otherwise nextPage
                // is advanced before the request reads it, unless a refresh is still pending.
                if (nextPage >= totalPage) {
                    ToastHelper2.showString(ProfessorListActivity.this, "没有数据了！");
                    onLoad();
                } else {
                    if (!isRefrsh)
                        ProfessorListActivity.this.nextPage += 1;
                    getProfessors();
                }
            }
        }, 200);
    }

    @Override
    public void onRefresh() {
        // Waits one second on the main handler, then reloads from page one.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 1000);
    }

    private HttpUtil.ResultCallback hospitalcallback = new SimpleResponseListener(mToaster) {

        @Override
        public void onResponse(String url, String jsonStr) {
            // The progress dialog is dismissed before a null body returns early.
            DialogHelper.dismissProgressDialog();
            if (jsonStr == null)
                return;

            JsonParser jsonParser = new JsonParser(jsonStr);
            HospitalResult result = jsonParser.parse(HospitalResult.class);

            if (result.isResponseOk()) {
                // A successful response replaces the whole list; otherwise the previous list
                // stays.
                hospitaldata = result.getData();
                HospitalData HospitalData = new HospitalData();
                HospitalData.setHospitalId(null);
                HospitalData.setHospitalName("全部");
                // Puts a 全部 entry with a null id first, so the dropdown's first choice clears the
                // hospital filter.
                hospitaldata.add(0, HospitalData);
            }
        }
    };
}
