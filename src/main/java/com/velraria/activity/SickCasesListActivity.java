/*
 * Shows common childhood illnesses as tappable chips, grouped into three age periods plus a
 * search-result group, and returns the chips the user picks. Loading runs as a chain through the
 * presenter. setPresenter stores it and requests the categories, showCategory requests each
 * period's list by category id, and the showList, error and no-data callbacks show or hide each
 * period section. A chip's selected state lives in the item's isselect field, and every picked
 * item is also held in selectedList, which AddMedicalRecord draws as its own chip row. The done
 * button hands selectedList back to the caller.
 */
package com.velraria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.velraria.activity.feed.SickContract;
import com.velraria.activity.feed.SickPresenter;
import com.velraria.bean.MedicalChildInfo;
import com.minovio.health.R;
import com.minovio.health.protocol.model.KnowledgeWikipediaResult;
import com.minovio.health.utils.UiUtils;
import com.minovio.health.widget.FlowLayout;
import com.minovio.health.widget.basetools.FinalActivity;

import java.util.ArrayList;

/**
 * 常见病例列表
 */
public class SickCasesListActivity extends FinalActivity implements SickContract.SickView {
    TextView tvTitle;
    ImageView leftImage;
    EditText edtSearch;
    TextView tipsBabyT1;
    FlowLayout flowBabyT1;
    RelativeLayout relBabyT1;
    TextView tipsBabyT2;
    FlowLayout flowBabyT2;
    RelativeLayout relBabyT2;
    TextView tipsBabyT3;
    FlowLayout flowBabyT3;
    RelativeLayout relBabyT3;
    LinearLayout linAll;
    FlowLayout flowBabyT4;
    LinearLayout linSearch;
    Button rightBtn;
    FlowLayout flowSelectFlow;
    /**
     * Assigned only in setPresenter; the search key listener and showCategory both call through
     * it.
     */
    private SickPresenter mPresenter;
    ArrayList<MedicalChildInfo> list1;  //新生儿期
    ArrayList<MedicalChildInfo> list2;  //婴儿期
    ArrayList<MedicalChildInfo> list3;  //幼儿期

    ArrayList<MedicalChildInfo> list4;  //搜索结果
    /**
     * Holds the same item objects that were read from the group lists, so removing by the clicked
     * item and the returned result refer to those objects.
     */
    private ArrayList<MedicalChildInfo> selectedList; //选中的list集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sick_cases_list);
        setStatusBar(Color.WHITE);
    }

    @Override
    public void initWeight() {
        findViews();
        selectedList = new ArrayList<>();
        rightBtn.setVisibility(View.VISIBLE);
        tvTitle.setText("常见病症");
        rightBtn.setText("完成");
        edtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //如果是回车，且输入框有数据
                if (keyCode == KeyEvent.KEYCODE_ENTER && !TextUtils.isEmpty(edtSearch.getText().toString())) {
                    //搜索
                    mPresenter.searchList(edtSearch.getText().toString());
                }
                // Returning false leaves the key event unconsumed, so the EditText still receives
                // Enter itself.
                return false;
            }
        });
        // mPresenter is not assigned here; it is set only when setPresenter receives a presenter,
        // which also starts loading.
        new SickPresenter(this, this);
    }

    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        leftImage = (ImageView) findViewById(R.id.leftImage);
        edtSearch = (EditText) findViewById(R.id.edt_search);
        tipsBabyT1 = (TextView) findViewById(R.id.tips_baby_t1);
        flowBabyT1 = (FlowLayout) findViewById(R.id.flow_baby_t1);
        relBabyT1 = (RelativeLayout) findViewById(R.id.rel_baby_t1);
        tipsBabyT2 = (TextView) findViewById(R.id.tips_baby_t2);
        flowBabyT2 = (FlowLayout) findViewById(R.id.flow_baby_t2);
        relBabyT2 = (RelativeLayout) findViewById(R.id.rel_baby_t2);
        tipsBabyT3 = (TextView) findViewById(R.id.tips_baby_t3);
        flowBabyT3 = (FlowLayout) findViewById(R.id.flow_baby_t3);
        relBabyT3 = (RelativeLayout) findViewById(R.id.rel_baby_t3);
        linAll = (LinearLayout) findViewById(R.id.lin_all);
        flowBabyT4 = (FlowLayout) findViewById(R.id.flow_baby_t4);
        linSearch = (LinearLayout) findViewById(R.id.lin_search);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        flowSelectFlow = (FlowLayout) findViewById(R.id.flow_select_flow);
        this.leftImage.setOnClickListener(this);
        this.rightBtn.setOnClickListener(this);
    }

    @Override
    public void getCategoryrErr() {

    }

    /**
     * A failed or empty load hides that period's whole section; the same holds for the second and
     * third periods below.
     */
    @Override
    public void getHis1Err() {
        relBabyT1.setVisibility(View.GONE);
    }

    @Override
    public void getHis1Nodata() {
        relBabyT1.setVisibility(View.GONE);
    }

    @Override
    public void getHis2Err() {
        relBabyT2.setVisibility(View.GONE);
    }

    @Override
    public void getHis2Nodata() {
        relBabyT2.setVisibility(View.GONE);
    }

    @Override
    public void getHis3Err() {
        relBabyT3.setVisibility(View.GONE);
    }

    @Override
    public void getHis3Nodata() {
        relBabyT3.setVisibility(View.GONE);
    }

    @Override
    public void getSearchNoData(int err) {
        // The error code is not used; an empty search switches back from the search section to the
        // period sections.
        showToast(getResources().getString(R.string.Not_All_Content));
        linSearch.setVisibility(View.GONE);
        linAll.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCategory(KnowledgeWikipediaResult knowledgeWikipediaResult) {
        // Categories are matched by exact name and any other category is skipped. A period missing
        // from the data is never loaded, so its list stays null and its row is never drawn.
        if (knowledgeWikipediaResult.getData().size()>0){
            for (int i = 0; i<knowledgeWikipediaResult.getData().size(); i++){
                KnowledgeWikipediaResult.KnowledgeWikipediaInfo temp = knowledgeWikipediaResult.getData().get(i);
                if (TextUtils.equals("新生儿期",temp.getName())){
                    mPresenter.loadList1(temp.getId());
                }else if (TextUtils.equals("婴儿期",temp.getName())){
                    mPresenter.loadList2(temp.getId());
                }else if (TextUtils.equals("幼儿期",temp.getName())){
                    mPresenter.loadList3(temp.getId());
                }
            }
        }
    }

    @Override
    public void showList1(ArrayList<MedicalChildInfo> list) {
        // An empty list changes nothing here, so the section keeps whatever visibility it already
        // had.
        if (list.size()>0){
            list1 = list;
            relBabyT1.setVisibility(View.VISIBLE);
            AddMedicalRecord(flowBabyT1, list1);
        }
    }

    @Override
    public void showList2(ArrayList<MedicalChildInfo> list) {
        if (list.size()>0){
            list2 = list;
            relBabyT2.setVisibility(View.VISIBLE);
            AddMedicalRecord(flowBabyT2, list2);
        }
    }

    @Override
    public void showList3(ArrayList<MedicalChildInfo> list) {
        if (list.size()>0){
            list3 = list;
            relBabyT3.setVisibility(View.VISIBLE);
            AddMedicalRecord(flowBabyT3, list3);
        }
    }

    @Override
    public void showSearchList(ArrayList<MedicalChildInfo> list) {
        // Results replace list4 and swap the period sections for the search section. An empty
        // result only swaps back and keeps the previous list4.
        if (list.size()>0){
            list4 = list;
            linSearch.setVisibility(View.VISIBLE);
            linAll.setVisibility(View.GONE);
            AddMedicalRecord(flowBabyT4, list4);
        }else{
            linSearch.setVisibility(View.GONE);
            linAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds every chip of fview from list, so callers redraw a row after any change to isselect
     * or to selectedList. A null list means that group has not loaded, and the row is left
     * untouched.
     */
    private void AddMedicalRecord(final FlowLayout fview, final ArrayList<MedicalChildInfo> list) {
        if (list == null){
            return;
        }
        fview.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final TextView item = (TextView) getLayoutInflater().inflate(R.layout.inflater_button_bchao, fview, false);
            // Sized for three chips per row: a 1080 px screen with 56 dp at 3 px per dp gives
            // (1080 - 168) / 3 = 304 px per chip, plus 6 dp margins on every side.
            ViewGroup.MarginLayoutParams params = new DrawerLayout.LayoutParams((screenWidth - UiUtils.dpToPx(this, 56.0F)) / 3,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(UiUtils.dpToPx(this, 6.0F), UiUtils.dpToPx(this, 6.0F), UiUtils.dpToPx(this, 6.0F), UiUtils.dpToPx(this, 6.0F));
            item.setLayoutParams(params);
            item.setText(list.get(i).getTitle());
            // Only the exact string "1" counts as selected; null or any other value draws the
            // unselected style.
            if (TextUtils.equals(list.get(i).isselect,"1")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    item.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
                } else {
                    item.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
                }
                item.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    item.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
                } else {
                    item.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
                }
                item.setTextColor(ContextCompat.getColor(this, R.color.second_color));
            }
            // The listener captures the index rather than the item, so it reads list at click
            // time.
            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list may have shrunk since this chip was drawn, so a stale index is
                    // ignored instead of failing in get.
                    if (finalI >= list.size()){
                        return;
                    }
                    // A tap in the picked row clears the flag on the item with the same id in each
                    // loaded group and redraws only the groups that matched. Each group stops at
                    // its first match.
                    if (fview == flowSelectFlow){
                        ///已选择列表点击，去掉已选择的样式
                        if (list1 != null){
                            for (int i = 0; i<list1.size(); i++){
                                if (TextUtils.equals(list1.get(i).getId(),list.get(finalI).getId())){
                                    list1.get(i).isselect = "";
                                    AddMedicalRecord(flowBabyT1, list1);
                                    break;
                                }
                            }
                        }
                        if (list2 != null){
                            for (int i = 0; i<list2.size(); i++){
                                if (TextUtils.equals(list2.get(i).getId(),list.get(finalI).getId())){
                                    list2.get(i).isselect = "";
                                    AddMedicalRecord(flowBabyT2, list2);
                                    break;
                                }
                            }
                        }
                        if (list3 != null){
                            for (int i = 0; i<list3.size(); i++){
                                if (TextUtils.equals(list3.get(i).getId(),list.get(finalI).getId())){
                                    list3.get(i).isselect = "";
                                    AddMedicalRecord(flowBabyT3, list3);
                                    break;
                                }
                            }
                        }
                        if (list4 != null){
                            for (int i = 0; i<list4.size(); i++){
                                if (TextUtils.equals(list4.get(i).getId(),list.get(finalI).getId())){
                                    list4.get(i).isselect = "";
                                    AddMedicalRecord(flowBabyT4, list4);
                                    break;
                                }
                            }
                        }
                        // In this branch list is selectedList itself, so the item is removed using
                        // the object just read from it, and then the picked row is redrawn.
                        selectedList.remove(list.get(finalI));
                        AddMedicalRecord(flowSelectFlow, selectedList);
                    }else{
                        // In a group row a tap toggles the flag and adds the item to selectedList
                        // or removes it, to match.
                        if (TextUtils.equals(list.get(finalI).isselect, "1")){
                            list.get(finalI).isselect = "";
                            selectedList.remove(list.get(finalI));
                        }else{
                            list.get(finalI).isselect = "1";
                            selectedList.add(list.get(finalI));
                        }
                        // Every row is rebuilt so all chips and the picked row show the new state;
                        // groups that are still null are skipped by the check in AddMedicalRecord.
                        AddMedicalRecord(flowBabyT1, list1);
                        AddMedicalRecord(flowBabyT2, list2);
                        AddMedicalRecord(flowBabyT3, list3);
                        AddMedicalRecord(flowBabyT4, list4);
                        AddMedicalRecord(flowSelectFlow, selectedList);
                    }
                }
            });
            fview.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:    //返回（取消）
                finish();
                break;
            case R.id.rightBtn: //完成，直接返回
                // The "list" extra carries selectedList, which requires MedicalChildInfo to be
                // Parcelable. The back icon above finishes without setting any result.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("list",selectedList);
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(SickContract.Presenter presenter) {
        // A null presenter is ignored; any other presenter must be a SickPresenter because of the
        // cast. Requesting categories here starts the chain that ends in showList1 to showList3.
        if (presenter != null){
            this.mPresenter = (SickPresenter) presenter;
            ((SickPresenter) presenter).loadCategorys();
        }
    }
}
