/*
 * Binds the homepage fragment layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_homepage2 and hands its root to bind. bind looks up each required child by
 * resource id, wraps each included sub-layout in its own binding object, and passes the results to
 * the private constructor. All lookups run in a fixed order inside one labeled block that shares a
 * single id variable, and the first view that is absent breaks out to an exception naming that id.
 * The root must be a RelativeLayout, and it is exposed both through getRoot and as the public
 * homepageLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.basetools.ListviewForScrollView;
import com.minovio.health.widget.basetools.view.GifView;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridView;

/**
 * Holds one final reference per view that bind found, plus nested binding objects for included
 * sub-layouts. The constructor is private and only bind creates instances here, so any instance a
 * caller holds has passed every null check in bind. Fields never change after construction, so
 * re-inflating the layout needs a new binding rather than an update to an old one.
 */
public final class HomepageFragmentBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot. bind passes the same object in as
     * homepageLayout, so both references always point at one RelativeLayout.
     */
    @NonNull private final RelativeLayout rootView;
    /**
     * A nested binding over the included view found under convenient_entrance, not the view
     * itself. Reach its inner views through this object's own fields.
     */
    @NonNull public final CenterBinding convenientEntrance;
    @NonNull public final TextView docDisc;
    @NonNull public final ImageView entranceIcon2;
    /**
     * Nested binding built from the view with id experts_say. Like the other nested bindings, it
     * is created inside bind right after its host view is found.
     */
    @NonNull public final ExpertDoctorBinding expertsSay;
    @NonNull public final LinearLayout fragmentHomeLayout;
    /**
     * Scroll container for the page body, found by id fragmentHomeSv. Its declared type must match
     * the layout, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull public final NestedScrollView fragmentHomeScrollView;
    @NonNull public final ImageView freeForVip;
    @NonNull public final ImageView gifPausedIcon;
    /**
     * Custom GifView from the app's widget package, looked up like any platform view. A view under
     * gifView with another class fails the cast in bind.
     */
    @NonNull public final GifView gifView;
    /**
     * Three alert layouts are bound but only two alert text views. The numbers come from the
     * layout ids home2ChildRearingAlertRlay1 to 3 and Tv1 to 2, not from any pairing in this
     * class.
     */
    @NonNull public final RelativeLayout childRearingAlertLayout1;
    @NonNull public final RelativeLayout childRearingAlertLayout2;
    @NonNull public final RelativeLayout childRearingAlertLayout3;
    @NonNull public final TextView childRearingAlertText1;
    @NonNull public final TextView childRearingAlertText2;
    /**
     * Nested binding for the included title view, found under home2TitleLay.
     */
    @NonNull public final HomeTitleBinding titleBar;
    /**
     * Custom list type from the app's basetools package, found by id home2TodayMust.
     */
    @NonNull public final ListviewForScrollView todayMustList;
    @NonNull public final TextView videoDoctorHospitalName;
    @NonNull public final TextView videoDoctorName;
    @NonNull public final TextView videoDoctorPosition;
    @NonNull public final ImageView videoImage;
    @NonNull public final TextView videoMore;
    @NonNull public final LinearLayout videoPayTypeLayout;
    @NonNull public final TextView videoPayTypeText1;
    @NonNull public final TextView videoPayTypeText2;
    @NonNull public final RelativeLayout videoLayout;
    @NonNull public final TextView videoSubject;
    /**
     * Bound from id home2Vpager, so it is a different ViewPager from the pager field below, which
     * comes from id pager. Swapping the two names would attach adapters to the wrong view.
     */
    @NonNull public final ViewPager videoPager;
    /**
     * The expert group, from expertHospitalName to expertType, is bound from ids that start with
     * home2Zhuanjia. The video group above is bound from ids that start with home2Video, and the
     * two groups have the same shape.
     */
    @NonNull public final TextView expertHospitalName;
    @NonNull public final TextView expertName;
    @NonNull public final TextView expertPosition;
    @NonNull public final ImageView expertImage;
    @NonNull public final TextView expertMore;
    @NonNull public final LinearLayout expertPayTypeLayout;
    @NonNull public final TextView expertPayTypeText1;
    @NonNull public final TextView expertPayTypeText2;
    @NonNull public final RelativeLayout expertLayout;
    @NonNull public final TextView expertStartEndTime;
    @NonNull public final TextView expertStatus;
    @NonNull public final TextView expertSubject;
    @NonNull public final TextView expertType;
    @NonNull public final ImageView hotKnowledgeIcon;
    @NonNull public final LinearLayout hotKnowledgeLayout;
    @NonNull public final TextView home3VideoMore;
    @NonNull public final InquiryForFreeBinding inquiry;
    @NonNull public final ImageView mallIcon;
    @NonNull public final LinearLayout parentingPeriodLayout;
    @NonNull public final TextView parentingSetAgeText;
    @NonNull public final LinearLayout parentingSetLayout1;
    @NonNull public final LinearLayout parentingSetLayout2;
    @NonNull public final LinearLayout parentingSetLayout3;
    @NonNull public final LinearLayout parentingSetLayout4;
    @NonNull public final TextView parentingNextRemindText;
    @NonNull public final TextView parentingStatureText;
    @NonNull public final TextView parentingWeightText;
    /**
     * Not found by id. bind casts the root view itself into this field, so it is the same object
     * that getRoot returns.
     */
    @NonNull public final RelativeLayout homepageLayout;
    /**
     * A SetBabyInfoBinding built from the homepage_blank view. It is a different thing from
     * blankLayout, which is a plain LinearLayout from id lin_blank.
     */
    @NonNull public final SetBabyInfoBinding blank;
    @NonNull public final HospitalBannerBinding hospitalBanner;
    @NonNull public final HomeHdSectionBinding discuss;
    /**
     * The three image views come from ids image0, image1 and image2, in that order. Their indexes
     * match the id suffixes.
     */
    @NonNull public final ImageView carouselImage0;
    @NonNull public final ImageView carouselImage1;
    @NonNull public final ImageView carouselImage2;
    @NonNull public final ImageView redDot;
    @NonNull public final HomeLsBinding lifeService;
    @NonNull public final LinearLayout blankLayout;
    @NonNull public final LinearLayout homeTopLayout;
    @NonNull public final FrameLayout homeTopFrame;
    @NonNull public final LinearLayout quickInquiryDelLayout;
    /**
     * Bound from id lin_viewgroup, which must be a RadioGroup in the layout. The name of the id
     * alone does not guarantee that type, but the cast in bind does.
     */
    @NonNull public final RadioGroup indicatorGroup;
    @NonNull public final TextView lockMore;
    /**
     * Nested VideoHomeBinding built from the view with id lunbo_show.
     */
    @NonNull public final VideoHomeBinding lunboShow;
    /**
     * Custom BubbleView found by id mbubble.
     */
    @NonNull public final BubbleView bubble;
    @NonNull public final TextView nameText;
    @NonNull public final HomeNetworkItemBinding netDoctor;
    @NonNull public final ViewPager pager;
    @NonNull public final TextView quickInquiryContent;
    @NonNull public final NoScrollGridView quickInquiryGrid;
    @NonNull public final FrameLayout docLayout;
    @NonNull public final RelativeLayout pregnantPageLayout;
    @NonNull public final RelativeLayout shareAnswerLayout;
    @NonNull public final TextView shareAnswerMore;
    @NonNull public final TextView shareAnswerTips;
    @NonNull public final RelativeLayout shareAnswerTipsLayout;
    @NonNull public final MusicCardBinding sleepStory;
    /**
     * Custom StatusBarHeightView found by id statusbar.
     */
    @NonNull public final StatusBarHeightView statusBar;
    @NonNull public final TextView headerText;
    @NonNull public final HoriRecyclerviewBinding toolsList;
    @NonNull public final TextView description;
    @NonNull public final LinearLayout videoTitleLayout;

    /**
     * Only bind calls this constructor, with arguments in exactly this order. Several neighbouring
     * parameters share a type, such as the runs of TextView and LinearLayout, so a reordering here
     * that is not matched in the call would still compile but would bind the wrong views to
     * fields.
     */
    private HomepageFragmentBinding(@NonNull RelativeLayout rootView, @NonNull CenterBinding convenientEntrance,
            @NonNull TextView docDisc, @NonNull ImageView entranceIcon2,
            @NonNull ExpertDoctorBinding expertsSay, @NonNull LinearLayout fragmentHomeLayout,
            @NonNull NestedScrollView fragmentHomeScrollView, @NonNull ImageView freeForVip,
            @NonNull ImageView gifPausedIcon, @NonNull GifView gifView,
            @NonNull RelativeLayout childRearingAlertLayout1,
            @NonNull RelativeLayout childRearingAlertLayout2,
            @NonNull RelativeLayout childRearingAlertLayout3, @NonNull TextView childRearingAlertText1,
            @NonNull TextView childRearingAlertText2, @NonNull HomeTitleBinding titleBar,
            @NonNull ListviewForScrollView todayMustList, @NonNull TextView videoDoctorHospitalName,
            @NonNull TextView videoDoctorName, @NonNull TextView videoDoctorPosition,
            @NonNull ImageView videoImage, @NonNull TextView videoMore,
            @NonNull LinearLayout videoPayTypeLayout, @NonNull TextView videoPayTypeText1,
            @NonNull TextView videoPayTypeText2, @NonNull RelativeLayout videoLayout,
            @NonNull TextView videoSubject, @NonNull ViewPager videoPager,
            @NonNull TextView expertHospitalName, @NonNull TextView expertName,
            @NonNull TextView expertPosition, @NonNull ImageView expertImage,
            @NonNull TextView expertMore, @NonNull LinearLayout expertPayTypeLayout,
            @NonNull TextView expertPayTypeText1, @NonNull TextView expertPayTypeText2,
            @NonNull RelativeLayout expertLayout, @NonNull TextView expertStartEndTime,
            @NonNull TextView expertStatus, @NonNull TextView expertSubject,
            @NonNull TextView expertType, @NonNull ImageView hotKnowledgeIcon,
            @NonNull LinearLayout hotKnowledgeLayout, @NonNull TextView home3VideoMore,
            @NonNull InquiryForFreeBinding inquiry, @NonNull ImageView mallIcon,
            @NonNull LinearLayout parentingPeriodLayout, @NonNull TextView parentingSetAgeText,
            @NonNull LinearLayout parentingSetLayout1, @NonNull LinearLayout parentingSetLayout2,
            @NonNull LinearLayout parentingSetLayout3, @NonNull LinearLayout parentingSetLayout4,
            @NonNull TextView parentingNextRemindText, @NonNull TextView parentingStatureText,
            @NonNull TextView parentingWeightText, @NonNull RelativeLayout homepageLayout,
            @NonNull SetBabyInfoBinding blank, @NonNull HospitalBannerBinding hospitalBanner,
            @NonNull HomeHdSectionBinding discuss, @NonNull ImageView carouselImage0,
            @NonNull ImageView carouselImage1, @NonNull ImageView carouselImage2,
            @NonNull ImageView redDot, @NonNull HomeLsBinding lifeService,
            @NonNull LinearLayout blankLayout, @NonNull LinearLayout homeTopLayout,
            @NonNull FrameLayout homeTopFrame, @NonNull LinearLayout quickInquiryDelLayout,
            @NonNull RadioGroup indicatorGroup, @NonNull TextView lockMore,
            @NonNull VideoHomeBinding lunboShow, @NonNull BubbleView bubble,
            @NonNull TextView nameText, @NonNull HomeNetworkItemBinding netDoctor,
            @NonNull ViewPager pager, @NonNull TextView quickInquiryContent,
            @NonNull NoScrollGridView quickInquiryGrid, @NonNull FrameLayout docLayout,
            @NonNull RelativeLayout pregnantPageLayout, @NonNull RelativeLayout shareAnswerLayout,
            @NonNull TextView shareAnswerMore, @NonNull TextView shareAnswerTips,
            @NonNull RelativeLayout shareAnswerTipsLayout, @NonNull MusicCardBinding sleepStory,
            @NonNull StatusBarHeightView statusBar, @NonNull TextView headerText,
            @NonNull HoriRecyclerviewBinding toolsList, @NonNull TextView description,
            @NonNull LinearLayout videoTitleLayout) {
        // The @NonNull annotations are not enforced at run time. Non-null fields depend entirely
        // on bind having checked each argument before this call.
        this.rootView = rootView;
        this.convenientEntrance = convenientEntrance;
        this.docDisc = docDisc;
        this.entranceIcon2 = entranceIcon2;
        this.expertsSay = expertsSay;
        this.fragmentHomeLayout = fragmentHomeLayout;
        this.fragmentHomeScrollView = fragmentHomeScrollView;
        this.freeForVip = freeForVip;
        this.gifPausedIcon = gifPausedIcon;
        this.gifView = gifView;
        this.childRearingAlertLayout1 = childRearingAlertLayout1;
        this.childRearingAlertLayout2 = childRearingAlertLayout2;
        this.childRearingAlertLayout3 = childRearingAlertLayout3;
        this.childRearingAlertText1 = childRearingAlertText1;
        this.childRearingAlertText2 = childRearingAlertText2;
        this.titleBar = titleBar;
        this.todayMustList = todayMustList;
        this.videoDoctorHospitalName = videoDoctorHospitalName;
        this.videoDoctorName = videoDoctorName;
        this.videoDoctorPosition = videoDoctorPosition;
        this.videoImage = videoImage;
        this.videoMore = videoMore;
        this.videoPayTypeLayout = videoPayTypeLayout;
        this.videoPayTypeText1 = videoPayTypeText1;
        this.videoPayTypeText2 = videoPayTypeText2;
        this.videoLayout = videoLayout;
        this.videoSubject = videoSubject;
        this.videoPager = videoPager;
        this.expertHospitalName = expertHospitalName;
        this.expertName = expertName;
        this.expertPosition = expertPosition;
        this.expertImage = expertImage;
        this.expertMore = expertMore;
        this.expertPayTypeLayout = expertPayTypeLayout;
        this.expertPayTypeText1 = expertPayTypeText1;
        this.expertPayTypeText2 = expertPayTypeText2;
        this.expertLayout = expertLayout;
        this.expertStartEndTime = expertStartEndTime;
        this.expertStatus = expertStatus;
        this.expertSubject = expertSubject;
        this.expertType = expertType;
        this.hotKnowledgeIcon = hotKnowledgeIcon;
        this.hotKnowledgeLayout = hotKnowledgeLayout;
        this.home3VideoMore = home3VideoMore;
        this.inquiry = inquiry;
        this.mallIcon = mallIcon;
        this.parentingPeriodLayout = parentingPeriodLayout;
        this.parentingSetAgeText = parentingSetAgeText;
        this.parentingSetLayout1 = parentingSetLayout1;
        this.parentingSetLayout2 = parentingSetLayout2;
        this.parentingSetLayout3 = parentingSetLayout3;
        this.parentingSetLayout4 = parentingSetLayout4;
        this.parentingNextRemindText = parentingNextRemindText;
        this.parentingStatureText = parentingStatureText;
        this.parentingWeightText = parentingWeightText;
        this.homepageLayout = homepageLayout;
        this.blank = blank;
        this.hospitalBanner = hospitalBanner;
        this.discuss = discuss;
        this.carouselImage0 = carouselImage0;
        this.carouselImage1 = carouselImage1;
        this.carouselImage2 = carouselImage2;
        this.redDot = redDot;
        this.lifeService = lifeService;
        this.blankLayout = blankLayout;
        this.homeTopLayout = homeTopLayout;
        this.homeTopFrame = homeTopFrame;
        this.quickInquiryDelLayout = quickInquiryDelLayout;
        this.indicatorGroup = indicatorGroup;
        this.lockMore = lockMore;
        this.lunboShow = lunboShow;
        this.bubble = bubble;
        this.nameText = nameText;
        this.netDoctor = netDoctor;
        this.pager = pager;
        this.quickInquiryContent = quickInquiryContent;
        this.quickInquiryGrid = quickInquiryGrid;
        this.docLayout = docLayout;
        this.pregnantPageLayout = pregnantPageLayout;
        this.shareAnswerLayout = shareAnswerLayout;
        this.shareAnswerMore = shareAnswerMore;
        this.shareAnswerTips = shareAnswerTips;
        this.shareAnswerTipsLayout = shareAnswerTipsLayout;
        this.sleepStory = sleepStory;
        this.statusBar = statusBar;
        this.headerText = headerText;
        this.toolsList = toolsList;
        this.description = description;
        this.videoTitleLayout = videoTitleLayout;
    }

    /**
     * Narrows the View return type of ViewBinding to RelativeLayout. The root was cast to that
     * type in bind, so callers can use RelativeLayout methods without a cast of their own.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the homepage layout and binds it in one step. When attachToParent is true, parent
     * is dereferenced to add the root, so a caller that asks for attachment must pass a non-null
     * parent.
     */
    @NonNull
    public static HomepageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as the attach flag. The standard LayoutInflater then uses a non-null
        // parent only to build the root's layout parameters, and attachment happens in the
        // explicit step below.
        View root = inflater.inflate(R.layout.fragment_homepage2, parent, false);
        // Adds the new root as the last child of parent, only when the caller asked for it. The
        // binding is built afterwards, so bind sees the same tree whether or not the root is
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any view missing from the inflated layout surfaces here as the exception thrown by bind,
        // after the root may already have been added to parent.
        return bind(root);
    }

    /**
     * Checks each required child under rootView and returns a binding only when all of them exist.
     * rootView must be a RelativeLayout, because it is cast to that type both for homepageLayout
     * and for the constructor's root argument.
     */
    @NonNull
    public static HomepageFragmentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after the block can still read it. Each
        // step stores its id here before the lookup, so after a break it holds the id of the view
        // that was not found.
        int id;
        // Every null check below ends with break missingId, which jumps past the return at the end
        // of this block and straight to the throw. Lookups run top to bottom, so only the first
        // missing view is reported even when several are absent.
        missingId: {
            // For example, if convenient_entrance is absent, id still holds
            // R.id.convenient_entrance when the break runs, and the exception message ends with
            // that entry's resource name.
            id = R.id.convenient_entrance;
            // Included sub-layouts are looked up as plain View, because only their nested binding
            // class needs to know their inner structure.
            View convenientEntrance = ViewBindings.findChildViewById(rootView, id);
            if (convenientEntrance == null) {
                break missingId;
            }
            // The nested binding is built at once, before any later id is checked. Anything that
            // nested bind does with the sub-view therefore happens even if a later lookup in this
            // method breaks out.
            CenterBinding convenientEntranceBinding = CenterBinding.bind(convenientEntrance);

            id = R.id.doc_disc;
            // findChildViewById is generic, so the result is cast to the type on the left at this
            // assignment. A view under this id that is not a TextView raises ClassCastException
            // here, not the missing-view exception.
            TextView docDisc = ViewBindings.findChildViewById(rootView, id);
            if (docDisc == null) {
                break missingId;
            }

            // The local and field names do not follow the resource id, here eniv2 for
            // entranceIcon2. When changing the layout, match the ids used in these lookups, not
            // the field names.
            id = R.id.eniv2;
            ImageView entranceIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (entranceIcon2 == null) {
                break missingId;
            }

            id = R.id.experts_say;
            View expertsSay = ViewBindings.findChildViewById(rootView, id);
            if (expertsSay == null) {
                break missingId;
            }
            ExpertDoctorBinding expertsSayBinding = ExpertDoctorBinding.bind(expertsSay);

            // Id fragmentHomeLlay feeds the field fragmentHomeLayout. The field names throughout
            // expand the shortened ids, but the ids are what the layout must contain.
            id = R.id.fragmentHomeLlay;
            LinearLayout fragmentHomeLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentHomeLayout == null) {
                break missingId;
            }

            id = R.id.fragmentHomeSv;
            NestedScrollView fragmentHomeScrollView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentHomeScrollView == null) {
                break missingId;
            }

            id = R.id.free_for_vip;
            ImageView freeForVip = ViewBindings.findChildViewById(rootView, id);
            if (freeForVip == null) {
                break missingId;
            }

            // Id gifPausedIv is the ImageView stored as gifPausedIcon. It is checked just before
            // the gifView lookup, so if both are missing the message names gifPausedIv.
            id = R.id.gifPausedIv;
            ImageView gifPausedIcon = ViewBindings.findChildViewById(rootView, id);
            if (gifPausedIcon == null) {
                break missingId;
            }

            id = R.id.gifView;
            GifView gifView = ViewBindings.findChildViewById(rootView, id);
            if (gifView == null) {
                break missingId;
            }

            // The three alert layouts are checked in number order, so a missing Rlay2 is reported
            // even if Rlay3 is also absent.
            id = R.id.home2ChildRearingAlertRlay1;
            RelativeLayout childRearingAlertLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (childRearingAlertLayout1 == null) {
                break missingId;
            }

            id = R.id.home2ChildRearingAlertRlay2;
            RelativeLayout childRearingAlertLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (childRearingAlertLayout2 == null) {
                break missingId;
            }

            id = R.id.home2ChildRearingAlertRlay3;
            RelativeLayout childRearingAlertLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (childRearingAlertLayout3 == null) {
                break missingId;
            }

            id = R.id.home2ChildRearingAlertTv1;
            TextView childRearingAlertText1 = ViewBindings.findChildViewById(rootView, id);
            if (childRearingAlertText1 == null) {
                break missingId;
            }

            id = R.id.home2ChildRearingAlertTv2;
            TextView childRearingAlertText2 = ViewBindings.findChildViewById(rootView, id);
            if (childRearingAlertText2 == null) {
                break missingId;
            }

            // The title layout is included, so its view is wrapped right away in a
            // HomeTitleBinding instead of being stored directly.
            id = R.id.home2TitleLay;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            HomeTitleBinding titleBarBinding = HomeTitleBinding.bind(titleBar);

            id = R.id.home2TodayMust;
            ListviewForScrollView todayMustList = ViewBindings.findChildViewById(rootView, id);
            if (todayMustList == null) {
                break missingId;
            }

            id = R.id.home2VideoDoctorHosNameTv;
            TextView videoDoctorHospitalName = ViewBindings.findChildViewById(rootView, id);
            if (videoDoctorHospitalName == null) {
                break missingId;
            }

            id = R.id.home2VideoDoctorNameTv;
            TextView videoDoctorName = ViewBindings.findChildViewById(rootView, id);
            if (videoDoctorName == null) {
                break missingId;
            }

            id = R.id.home2VideoDoctorPositionTv;
            TextView videoDoctorPosition = ViewBindings.findChildViewById(rootView, id);
            if (videoDoctorPosition == null) {
                break missingId;
            }

            id = R.id.home2VideoIv;
            ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
            if (videoImage == null) {
                break missingId;
            }

            id = R.id.home2VideoMoreTv;
            TextView videoMore = ViewBindings.findChildViewById(rootView, id);
            if (videoMore == null) {
                break missingId;
            }

            // Id home2VideoPayTypeLlay1 has a trailing 1, but the field videoPayTypeLayout has
            // none. Only the text views keep the 1 and 2 suffixes from their ids.
            id = R.id.home2VideoPayTypeLlay1;
            LinearLayout videoPayTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoPayTypeLayout == null) {
                break missingId;
            }

            id = R.id.home2VideoPayTypeTv1;
            TextView videoPayTypeText1 = ViewBindings.findChildViewById(rootView, id);
            if (videoPayTypeText1 == null) {
                break missingId;
            }

            id = R.id.home2VideoPayTypeTv2;
            TextView videoPayTypeText2 = ViewBindings.findChildViewById(rootView, id);
            if (videoPayTypeText2 == null) {
                break missingId;
            }

            id = R.id.home2VideoRlay;
            RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.home2VideoSubjectTv;
            TextView videoSubject = ViewBindings.findChildViewById(rootView, id);
            if (videoSubject == null) {
                break missingId;
            }

            // This is the ViewPager with id home2Vpager. The lookup for id pager comes much later
            // and fills a separate field.
            id = R.id.home2Vpager;
            ViewPager videoPager = ViewBindings.findChildViewById(rootView, id);
            if (videoPager == null) {
                break missingId;
            }

            // Start of the expert group. Each id here mirrors one in the home2Video group with
            // Zhuanjia in place of Video, and each is stored in a field that begins with expert.
            id = R.id.home2ZhuanjiaDoctorHosNameTv;
            TextView expertHospitalName = ViewBindings.findChildViewById(rootView, id);
            if (expertHospitalName == null) {
                break missingId;
            }

            id = R.id.home2ZhuanjiaDoctorNameTv;
            TextView expertName = ViewBindings.findChildViewById(rootView, id);
            if (expertName == null) {
                break missingId;
            }

            id = R.id.home2ZhuanjiaDoctorPositionTv;
            TextView expertPosition = ViewBindings.findChildViewById(rootView, id);
            if (expertPosition == null) {
                break missingId;
            }

            id = R.id.home2ZhuanjiaIv;
            ImageView expertImage = ViewBindings.findChildViewById(rootView, id);
            if (expertImage == null) {
                break missingId;
            }

            id = R.id.home2ZhuanjiaMoreTv;
            TextView expertMore = ViewBindings.findChildViewById(rootView, id);
            if (expertMore == null) {
                break missingId;
            }

            // As in the video group, the ...PayTypeLlay1 id goes into a field without the numeric
            // suffix.
            id = R.id.home2ZhuanjiaPayTypeLlay1;
            LinearLayout expertPayTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (expertPayTypeLayout == null) {
                break missingId;
            }

            id = R.id.home2ZhuanjiaPayTypeTv1;
            TextView expertPayTypeText1 = ViewBindings.findChildViewById(rootView, id);
            if (expertPayTypeText1 == null) {
                break missingId;
            }

            id = R.id.home2ZhuanjiaPayTypeTv2;
            TextView expertPayTypeText2 = ViewBindings.findChildViewById(rootView, id);
            if (expertPayTypeText2 == null) {
                break missingId;
            }

            id = R.id.home2ZhuanjiaRlay;
            RelativeLayout expertLayout = ViewBindings.findChildViewById(rootView, id);
            if (expertLayout == null) {
                break missingId;
            }

            id = R.id.home2ZhuanjiaStartEndTimeTv;
            TextView expertStartEndTime = ViewBindings.findChildViewById(rootView, id);
            if (expertStartEndTime == null) {
                break missingId;
            }

            id = R.id.home2ZhuanjiaStatusTv;
            TextView expertStatus = ViewBindings.findChildViewById(rootView, id);
            if (expertStatus == null) {
                break missingId;
            }

            id = R.id.home2ZhuanjiaSubjectTv;
            TextView expertSubject = ViewBindings.findChildViewById(rootView, id);
            if (expertSubject == null) {
                break missingId;
            }

            id = R.id.home2ZhuanjiaTypeTv;
            TextView expertType = ViewBindings.findChildViewById(rootView, id);
            if (expertType == null) {
                break missingId;
            }

            id = R.id.home2hotKnowledgeEIv;
            ImageView hotKnowledgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (hotKnowledgeIcon == null) {
                break missingId;
            }

            id = R.id.home2hotKnowledgeLlay;
            LinearLayout hotKnowledgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotKnowledgeLayout == null) {
                break missingId;
            }

            id = R.id.home3video_more_tv;
            TextView home3VideoMore = ViewBindings.findChildViewById(rootView, id);
            if (home3VideoMore == null) {
                break missingId;
            }

            // Id home_inquiry is bound into an InquiryForFreeBinding stored in the field inquiry.
            // The local variable keeps the id's name, homeInquiry.
            id = R.id.home_inquiry;
            View homeInquiry = ViewBindings.findChildViewById(rootView, id);
            if (homeInquiry == null) {
                break missingId;
            }
            InquiryForFreeBinding inquiryBinding = InquiryForFreeBinding.bind(homeInquiry);

            id = R.id.home_mall;
            ImageView mallIcon = ViewBindings.findChildViewById(rootView, id);
            if (mallIcon == null) {
                break missingId;
            }

            // The parenting-period group runs through the next eight lookups. The set layouts are
            // numbered 1 to 4, and the text views carry the number of the section their id names.
            id = R.id.homeParentingPeriodLlay;
            LinearLayout parentingPeriodLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentingPeriodLayout == null) {
                break missingId;
            }

            id = R.id.homeParentingPeriodSetAgeTv1;
            TextView parentingSetAgeText = ViewBindings.findChildViewById(rootView, id);
            if (parentingSetAgeText == null) {
                break missingId;
            }

            id = R.id.homeParentingPeriodSetLlay1;
            LinearLayout parentingSetLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (parentingSetLayout1 == null) {
                break missingId;
            }

            id = R.id.homeParentingPeriodSetLlay2;
            LinearLayout parentingSetLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (parentingSetLayout2 == null) {
                break missingId;
            }

            id = R.id.homeParentingPeriodSetLlay3;
            LinearLayout parentingSetLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (parentingSetLayout3 == null) {
                break missingId;
            }

            id = R.id.homeParentingPeriodSetLlay4;
            LinearLayout parentingSetLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (parentingSetLayout4 == null) {
                break missingId;
            }

            id = R.id.homeParentingPeriodSetNextRemindTv4;
            TextView parentingNextRemindText = ViewBindings.findChildViewById(rootView, id);
            if (parentingNextRemindText == null) {
                break missingId;
            }

            id = R.id.homeParentingPeriodSetStatureTv2;
            TextView parentingStatureText = ViewBindings.findChildViewById(rootView, id);
            if (parentingStatureText == null) {
                break missingId;
            }

            id = R.id.homeParentingPeriodSetWeightTv3;
            TextView parentingWeightText = ViewBindings.findChildViewById(rootView, id);
            if (parentingWeightText == null) {
                break missingId;
            }

            // The root is not searched for by id. It is cast straight to RelativeLayout here, in
            // the middle of the lookup sequence, so a root of another type throws
            // ClassCastException before the remaining ids are checked.
            RelativeLayout homepageLayout = (RelativeLayout) rootView;

            // Id homepage_blank is an included layout bound as SetBabyInfoBinding. It is unrelated
            // to the lin_blank lookup further down apart from the shared word in the names.
            id = R.id.homepage_blank;
            View homepageBlank = ViewBindings.findChildViewById(rootView, id);
            if (homepageBlank == null) {
                break missingId;
            }
            SetBabyInfoBinding blankBinding = SetBabyInfoBinding.bind(homepageBlank);

            id = R.id.hospital_banner;
            View hospitalBanner = ViewBindings.findChildViewById(rootView, id);
            if (hospitalBanner == null) {
                break missingId;
            }
            HospitalBannerBinding hospitalBannerBinding = HospitalBannerBinding.bind(hospitalBanner);

            // Id hpage_discuss feeds a HomeHdSectionBinding stored as discuss.
            id = R.id.hpage_discuss;
            View hpageDiscuss = ViewBindings.findChildViewById(rootView, id);
            if (hpageDiscuss == null) {
                break missingId;
            }
            HomeHdSectionBinding discussBinding = HomeHdSectionBinding.bind(hpageDiscuss);

            // The three image lookups run in order image0, image1, image2, and each one is
            // required.
            id = R.id.image0;
            ImageView carouselImage0 = ViewBindings.findChildViewById(rootView, id);
            if (carouselImage0 == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView carouselImage1 = ViewBindings.findChildViewById(rootView, id);
            if (carouselImage1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView carouselImage2 = ViewBindings.findChildViewById(rootView, id);
            if (carouselImage2 == null) {
                break missingId;
            }

            // Id iv_reddot is stored as redDot.
            id = R.id.iv_reddot;
            ImageView redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            // The id life_servce and the local variable lifeServce keep that spelling, while the
            // field is named lifeService. Renaming the id in the layout means changing it here
            // too.
            id = R.id.life_servce;
            View lifeServce = ViewBindings.findChildViewById(rootView, id);
            if (lifeServce == null) {
                break missingId;
            }
            HomeLsBinding lifeServceBinding = HomeLsBinding.bind(lifeServce);

            id = R.id.lin_blank;
            LinearLayout blankLayout = ViewBindings.findChildViewById(rootView, id);
            if (blankLayout == null) {
                break missingId;
            }

            id = R.id.lin_home_top1;
            LinearLayout homeTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeTopLayout == null) {
                break missingId;
            }

            id = R.id.lin_home_top_Frame;
            FrameLayout homeTopFrame = ViewBindings.findChildViewById(rootView, id);
            if (homeTopFrame == null) {
                break missingId;
            }

            id = R.id.lin_quick_inquiry_del;
            LinearLayout quickInquiryDelLayout = ViewBindings.findChildViewById(rootView, id);
            if (quickInquiryDelLayout == null) {
                break missingId;
            }

            // A RadioGroup is required under id lin_viewgroup, and it is stored in the field
            // indicatorGroup.
            id = R.id.lin_viewgroup;
            RadioGroup indicatorGroup = ViewBindings.findChildViewById(rootView, id);
            if (indicatorGroup == null) {
                break missingId;
            }

            id = R.id.lock_more;
            TextView lockMore = ViewBindings.findChildViewById(rootView, id);
            if (lockMore == null) {
                break missingId;
            }

            // Id lunbo_show is included and wrapped as VideoHomeBinding, stored in lunboShow.
            id = R.id.lunbo_show;
            View lunboShow = ViewBindings.findChildViewById(rootView, id);
            if (lunboShow == null) {
                break missingId;
            }
            VideoHomeBinding lunboShowBinding = VideoHomeBinding.bind(lunboShow);

            id = R.id.mbubble;
            BubbleView bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Id net_doctor is wrapped as HomeNetworkItemBinding, stored in netDoctor.
            id = R.id.net_doctor;
            View netDoctor = ViewBindings.findChildViewById(rootView, id);
            if (netDoctor == null) {
                break missingId;
            }
            HomeNetworkItemBinding netDoctorBinding = HomeNetworkItemBinding.bind(netDoctor);

            // The second ViewPager, found by id pager, separate from videoPager found earlier.
            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.quick_inquiry_content;
            TextView quickInquiryContent = ViewBindings.findChildViewById(rootView, id);
            if (quickInquiryContent == null) {
                break missingId;
            }

            id = R.id.quick_inquiry_gridview;
            NoScrollGridView quickInquiryGrid = ViewBindings.findChildViewById(rootView, id);
            if (quickInquiryGrid == null) {
                break missingId;
            }

            // Despite the rel prefix in id rel_doc, this view must be a FrameLayout, because that
            // is the type assigned here.
            id = R.id.rel_doc;
            FrameLayout docLayout = ViewBindings.findChildViewById(rootView, id);
            if (docLayout == null) {
                break missingId;
            }

            id = R.id.rel_pregnant_page;
            RelativeLayout pregnantPageLayout = ViewBindings.findChildViewById(rootView, id);
            if (pregnantPageLayout == null) {
                break missingId;
            }

            id = R.id.rel_share_answer;
            RelativeLayout shareAnswerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareAnswerLayout == null) {
                break missingId;
            }

            id = R.id.share_answer_more;
            TextView shareAnswerMore = ViewBindings.findChildViewById(rootView, id);
            if (shareAnswerMore == null) {
                break missingId;
            }

            id = R.id.share_answer_tips;
            TextView shareAnswerTips = ViewBindings.findChildViewById(rootView, id);
            if (shareAnswerTips == null) {
                break missingId;
            }

            id = R.id.share_answer_tips_rl;
            RelativeLayout shareAnswerTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareAnswerTipsLayout == null) {
                break missingId;
            }

            id = R.id.sleep_story;
            View sleepStory = ViewBindings.findChildViewById(rootView, id);
            if (sleepStory == null) {
                break missingId;
            }
            MusicCardBinding sleepStoryBinding = MusicCardBinding.bind(sleepStory);

            id = R.id.statusbar;
            StatusBarHeightView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // The generic id textView2 is stored under the name headerText.
            id = R.id.textView2;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // Id tools_list is an included view wrapped as HoriRecyclerviewBinding, not a list
            // view bound directly.
            id = R.id.tools_list;
            View toolsList = ViewBindings.findChildViewById(rootView, id);
            if (toolsList == null) {
                break missingId;
            }
            HoriRecyclerviewBinding toolsListBinding = HoriRecyclerviewBinding.bind(toolsList);

            id = R.id.tv_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The last lookup. Id video_title must be a LinearLayout, and it becomes
            // videoTitleLayout.
            id = R.id.video_title;
            LinearLayout videoTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoTitleLayout == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view. The arguments follow the
            // constructor's parameter order one for one, and the root is passed first as rootView
            // and again later as homepageLayout.
            return new HomepageFragmentBinding((RelativeLayout) rootView, convenientEntranceBinding,
                    docDisc, entranceIcon2, expertsSayBinding, fragmentHomeLayout,
                    fragmentHomeScrollView, freeForVip, gifPausedIcon, gifView, childRearingAlertLayout1,
                    childRearingAlertLayout2, childRearingAlertLayout3, childRearingAlertText1,
                    childRearingAlertText2, titleBarBinding, todayMustList, videoDoctorHospitalName,
                    videoDoctorName, videoDoctorPosition, videoImage, videoMore, videoPayTypeLayout,
                    videoPayTypeText1, videoPayTypeText2, videoLayout, videoSubject, videoPager,
                    expertHospitalName, expertName, expertPosition, expertImage, expertMore,
                    expertPayTypeLayout, expertPayTypeText1, expertPayTypeText2, expertLayout,
                    expertStartEndTime, expertStatus, expertSubject, expertType, hotKnowledgeIcon,
                    hotKnowledgeLayout, home3VideoMore, inquiryBinding, mallIcon, parentingPeriodLayout,
                    parentingSetAgeText, parentingSetLayout1, parentingSetLayout2, parentingSetLayout3,
                    parentingSetLayout4, parentingNextRemindText, parentingStatureText,
                    parentingWeightText, homepageLayout, blankBinding, hospitalBannerBinding,
                    discussBinding, carouselImage0, carouselImage1, carouselImage2, redDot,
                    lifeServceBinding, blankLayout, homeTopLayout, homeTopFrame, quickInquiryDelLayout,
                    indicatorGroup, lockMore, lunboShowBinding, bubble, nameText, netDoctorBinding,
                    pager, quickInquiryContent, quickInquiryGrid, docLayout, pregnantPageLayout,
                    shareAnswerLayout, shareAnswerMore, shareAnswerTips, shareAnswerTipsLayout,
                    sleepStoryBinding, statusBar, headerText, toolsListBinding, description,
                    videoTitleLayout);
        }
        // Runs only after a break. getResourceName turns the id into its full resource name, so a
        // missing fragmentHomeSv, for example, yields a message that ends in id/fragmentHomeSv
        // with its package prefix.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
