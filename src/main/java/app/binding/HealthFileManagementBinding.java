/*
 * Binds the inquiry health file management layout, whose LinearLayout root holds sixteen included
 * sections. Each section is found by id and wrapped in its nested binding type. inflate creates
 * the view and delegates to bind, which walks the ids in a fixed order, builds each nested binding
 * as it goes, and throws naming the first id it cannot find. Some nested types are shared with
 * other screens: HeadLayBinding, BaseTitleBinding and InquiryRecodelBinding also appear in the
 * baby health file binding, each under its own id there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Instances are immutable and are created only through bind, so every public field is non-null
 * whenever a caller holds one.
 */
public final class HealthFileManagementBinding implements ViewBinding {
    /**
     * This is the same object that getRoot returns; here it is named root rather than rootView.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CheckReportBinding checkReport;

    @NonNull
    public final GongSuoBinding gongSuo;

    @NonNull
    public final HeadLayBinding headLay;

    @NonNull
    public final HealthFuweiBinding healthFuwei;

    @NonNull
    public final HealthGonggaoBinding healthGonggao;

    @NonNull
    public final HealthWeightBinding healthWeight;

    @NonNull
    public final HealthXinlvBinding healthXinlv;

    @NonNull
    public final InquiryMedicalBinding inquiryMedical;

    @NonNull
    public final InquiryOutpatientBinding inquiryOutpatient;

    @NonNull
    public final InquiryRecodelBinding inquiryRecodel;

    @NonNull
    public final SeeRedBinding seeRed;

    @NonNull
    public final TaiDongGongSuoBinding taiDongGongSuo;

    @NonNull
    public final TaidOngBinding taidOng;

    @NonNull
    public final BaseTitleBinding titleLay;

    @NonNull
    public final XueTangBinding xueTang;

    @NonNull
    public final XueYaBinding xueYa;

    /**
     * The parameter order matches the order in which bind resolves the sections, and the caller at
     * the end of bind depends on that order.
     */
    private HealthFileManagementBinding(@NonNull LinearLayout root, @NonNull CheckReportBinding checkReport,
            @NonNull GongSuoBinding gongSuo, @NonNull HeadLayBinding headLay,
            @NonNull HealthFuweiBinding healthFuwei, @NonNull HealthGonggaoBinding healthGonggao,
            @NonNull HealthWeightBinding healthWeight, @NonNull HealthXinlvBinding healthXinlv,
            @NonNull InquiryMedicalBinding inquiryMedical,
            @NonNull InquiryOutpatientBinding inquiryOutpatient,
            @NonNull InquiryRecodelBinding inquiryRecodel, @NonNull SeeRedBinding seeRed,
            @NonNull TaiDongGongSuoBinding taiDongGongSuo, @NonNull TaidOngBinding taidOng,
            @NonNull BaseTitleBinding titleLay, @NonNull XueTangBinding xueTang,
            @NonNull XueYaBinding xueYa) {
        this.root = root;
        this.checkReport = checkReport;
        this.gongSuo = gongSuo;
        this.headLay = headLay;
        this.healthFuwei = healthFuwei;
        this.healthGonggao = healthGonggao;
        this.healthWeight = healthWeight;
        this.healthXinlv = healthXinlv;
        this.inquiryMedical = inquiryMedical;
        this.inquiryOutpatient = inquiryOutpatient;
        this.inquiryRecodel = inquiryRecodel;
        this.seeRed = seeRed;
        this.taiDongGongSuo = taiDongGongSuo;
        this.taidOng = taidOng;
        this.titleLay = titleLay;
        this.xueTang = xueTang;
        this.xueYa = xueYa;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with parent only so that its layout params apply, then attaches by hand when
     * attachToParent is true, in which case parent must be non-null.
     */
    @NonNull
    public static HealthFileManagementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the inflater returns the layout's root view itself, which is
        // the view bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.activity_inquiry_health_file_mangement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves sixteen ids in declaration order, from check_report to xue_ya, and wraps each found
     * view right away. Because of that, a missing later id is reported only after all earlier
     * sections have been bound.
     */
    @NonNull
    public static HealthFileManagementBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // A break from any lookup skips straight to the exception below with id set to the failing
        // id. For instance, a layout lacking see_red fails there even if every other section is
        // present.
        missingId: {
            id = R.id.check_report;
            View checkReport = ViewBindings.findChildViewById(rootView, id);
            if (checkReport == null) {
                break missingId;
            }
            CheckReportBinding binding_checkReport = CheckReportBinding.bind(checkReport);

            id = R.id.gong_suo;
            View gongSuo = ViewBindings.findChildViewById(rootView, id);
            if (gongSuo == null) {
                break missingId;
            }
            GongSuoBinding binding_gongSuo = GongSuoBinding.bind(gongSuo);

            // This uses the same headLay id and the same HeadLayBinding type as the baby health
            // file binding, so both layouts must give that section this exact id.
            id = R.id.headLay;
            View headLay = ViewBindings.findChildViewById(rootView, id);
            if (headLay == null) {
                break missingId;
            }
            HeadLayBinding binding_headLay = HeadLayBinding.bind(headLay);

            id = R.id.health_fuwei;
            View healthFuwei = ViewBindings.findChildViewById(rootView, id);
            if (healthFuwei == null) {
                break missingId;
            }
            HealthFuweiBinding binding_healthFuwei = HealthFuweiBinding.bind(healthFuwei);

            id = R.id.health_gonggao;
            View healthGonggao = ViewBindings.findChildViewById(rootView, id);
            if (healthGonggao == null) {
                break missingId;
            }
            HealthGonggaoBinding binding_healthGonggao = HealthGonggaoBinding.bind(healthGonggao);

            id = R.id.health_weight;
            View healthWeight = ViewBindings.findChildViewById(rootView, id);
            if (healthWeight == null) {
                break missingId;
            }
            HealthWeightBinding binding_healthWeight = HealthWeightBinding.bind(healthWeight);

            id = R.id.health_xinlv;
            View healthXinlv = ViewBindings.findChildViewById(rootView, id);
            if (healthXinlv == null) {
                break missingId;
            }
            HealthXinlvBinding binding_healthXinlv = HealthXinlvBinding.bind(healthXinlv);

            id = R.id.inquiry_medical;
            View inquiryMedical = ViewBindings.findChildViewById(rootView, id);
            if (inquiryMedical == null) {
                break missingId;
            }
            InquiryMedicalBinding binding_inquiryMedical = InquiryMedicalBinding.bind(inquiryMedical);

            id = R.id.inquiry_outpatient;
            View inquiryOutpatient = ViewBindings.findChildViewById(rootView, id);
            if (inquiryOutpatient == null) {
                break missingId;
            }
            InquiryOutpatientBinding binding_inquiryOutpatient = InquiryOutpatientBinding.bind(inquiryOutpatient);

            // InquiryRecodelBinding is bound here from inquiry_recodel, while the baby health file
            // binding binds the same type from inquiry_recode. The two layouts therefore use
            // different ids for that section.
            id = R.id.inquiry_recodel;
            View inquiryRecodel = ViewBindings.findChildViewById(rootView, id);
            if (inquiryRecodel == null) {
                break missingId;
            }
            InquiryRecodelBinding binding_inquiryRecodel = InquiryRecodelBinding.bind(inquiryRecodel);

            id = R.id.see_red;
            View seeRed = ViewBindings.findChildViewById(rootView, id);
            if (seeRed == null) {
                break missingId;
            }
            SeeRedBinding binding_seeRed = SeeRedBinding.bind(seeRed);

            id = R.id.tai_dong_gong_suo;
            View taiDongGongSuo = ViewBindings.findChildViewById(rootView, id);
            if (taiDongGongSuo == null) {
                break missingId;
            }
            TaiDongGongSuoBinding binding_taiDongGongSuo = TaiDongGongSuoBinding.bind(taiDongGongSuo);

            id = R.id.taid_ong;
            View taidOng = ViewBindings.findChildViewById(rootView, id);
            if (taidOng == null) {
                break missingId;
            }
            TaidOngBinding binding_taidOng = TaidOngBinding.bind(taidOng);

            // The title section is found under titleLay and wrapped in BaseTitleBinding, which is
            // the same type the baby health file binding finds under head_layout.
            id = R.id.titleLay;
            View titleLay = ViewBindings.findChildViewById(rootView, id);
            if (titleLay == null) {
                break missingId;
            }
            BaseTitleBinding binding_titleLay = BaseTitleBinding.bind(titleLay);

            id = R.id.xue_tang;
            View xueTang = ViewBindings.findChildViewById(rootView, id);
            if (xueTang == null) {
                break missingId;
            }
            XueTangBinding binding_xueTang = XueTangBinding.bind(xueTang);

            id = R.id.xue_ya;
            View xueYa = ViewBindings.findChildViewById(rootView, id);
            if (xueYa == null) {
                break missingId;
            }
            XueYaBinding binding_xueYa = XueYaBinding.bind(xueYa);

            // This is reached only when all sixteen lookups succeed; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new HealthFileManagementBinding((LinearLayout) rootView, binding_checkReport, binding_gongSuo,
                binding_headLay, binding_healthFuwei, binding_healthGonggao, binding_healthWeight,
                binding_healthXinlv, binding_inquiryMedical, binding_inquiryOutpatient,
                binding_inquiryRecodel, binding_seeRed, binding_taiDongGongSuo, binding_taidOng,
                binding_titleLay, binding_xueTang, binding_xueYa);
        }
        // Converts the failing numeric id into its resource name, so the NullPointerException
        // message identifies the missing section by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
