/*
 * Wraps an inflated R.layout.fragment_homepage3 tree in an object whose fields point straight at
 * its views and at bindings of its included sub-layouts. inflate builds the tree, optionally
 * attaches it to a parent, then hands the root to bind. bind looks up each required id in a fixed
 * order and wraps each included layout's root in that layout's own binding class. Only after every
 * lookup succeeds does it call the private constructor, which copies each reference into a field.
 * Several fields are filled from the same id as another field, so each such pair points at one
 * view, and a change made through either field shows through both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;
import com.minovio.health.widget.basetools.GridViewForScrollView;
import com.minovio.health.widget.basetools.ListviewForScrollView;
import com.minovio.health.widget.basetools.view.GifView;
import com.minovio.health.widget.translucent.TranslucentScrollView;

/**
 * Holds direct references to the views of R.layout.fragment_homepage3, looked up once in bind.
 * Every field is final and non-null, because bind throws before construction if any required view
 * is absent. The video item's videoLogo, videoHospital, integralLayout, integralText and priceText
 * are home3VideoIv, home3VideoDoctorHosNameTv, home3VideoPayTypeLlay1 and its Tv1/Tv2; the expert
 * interaction is home3ZhuanjiaRlay with interactMore home3ZhuanjiaMoreTv; marqueePager and
 * marqueeIndicator are home3Vpager and lin_viewgroup, telbeRexTitle video_title,
 * menstruationCalendarButton home3GvForAlertLlay, pregnantKnowledgeMore lock_more and shopButton
 * home_mall.
 */
public final class FragmentHomepage3Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view bind received, cast to RelativeLayout, and rootLayout
   * holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by CenterBinding.bind on the view found under R.id.convenient_entrance, so its own
   * fields reach into that included layout.
   */
  @NonNull
  public final CenterBinding center;

  /**
   * Built by ExpertDoctorBinding.bind on the view found under R.id.experts_say.
   */
  @NonNull
  public final ExpertDoctorBinding expertsSay;

  @NonNull
  public final LinearLayout fragmentHomeLayout;

  /**
   * Found under R.id.fragmentHomeSv; typed as the project's TranslucentScrollView, so any layout
   * change to that id must keep that class or a subclass of it.
   */
  @NonNull
  public final TranslucentScrollView scrollView;

  @NonNull
  public final ImageView gifPausedImage;

  @NonNull
  public final GifView gifView;

  /**
   * Built by ManualListBinding.bind on the view found under R.id.health_manual.
   */
  @NonNull
  public final ManualListBinding manual;

  /**
   * Found under R.id.home3AlertItv.
   */
  @NonNull
  public final TextView menstruationCalendarText;

  /**
   * Filled by the same R.id.home3GvForAlertLlay lookup as menstruationCalendarButton, so both
   * fields hold one LinearLayout.
   */
  @NonNull
  public final LinearLayout home3GvForAlertLayout;

  /**
   * Found under R.id.home3GvForSv.
   */
  @NonNull
  public final GridViewForScrollView menstrualCalendarGrid;

  @NonNull
  public final LinearLayout home3HintLayout;

  /**
   * Found under R.id.home3LvForSv.
   */
  @NonNull
  public final ListviewForScrollView knowledgeList;

  /**
   * Built by HomeTitleBinding.bind on the view found under R.id.home3TitleLay.
   */
  @NonNull
  public final HomeTitleBinding homeTitle;

  /**
   * Holds the same TextView as videoHospital, because both come from
   * R.id.home3VideoDoctorHosNameTv.
   */
  @NonNull
  public final TextView home3VideoDoctorHosName;

  @NonNull
  public final TextView videoDoctorName;

  @NonNull
  public final TextView videoDoctorPosition;

  /**
   * Holds the same ImageView as videoLogo; both are looked up by R.id.home3VideoIv.
   */
  @NonNull
  public final ImageView home3VideoImage;

  /**
   * Found under R.id.home3VideoMoreTv, an id that no other field reuses.
   */
  @NonNull
  public final TextView videoSchoolMore;

  /**
   * The same LinearLayout as integralLayout; its two texts are likewise shared, Text1 with
   * integralText and Text2 with priceText.
   */
  @NonNull
  public final LinearLayout home3VideoPayTypeLayout1;

  @NonNull
  public final TextView home3VideoPayTypeText1;

  @NonNull
  public final TextView home3VideoPayTypeText2;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final TextView videoSubject;

    /**
     * Found under R.id.home3Vpager, the same id later used for marqueePager, so both fields hold
     * one ViewPager.
     */
    @NonNull
    public final ViewPager home3Pager;

    @NonNull
    public final TextView home3ZhuanjiaDoctorHosName;

    @NonNull
    public final TextView home3ZhuanjiaDoctorName;

    @NonNull
    public final TextView home3ZhuanjiaDoctorPosition;

    @NonNull
    public final ImageView home3ZhuanjiaImage;

    /**
     * Shares its TextView with interactMore through R.id.home3ZhuanjiaMoreTv.
     */
    @NonNull
    public final TextView home3ZhuanjiaMore;

    @NonNull
    public final LinearLayout home3ZhuanjiaPayTypeLayout1;

    @NonNull
    public final TextView home3ZhuanjiaPayTypeText1;

    @NonNull
    public final TextView home3ZhuanjiaPayTypeText2;

    /**
     * The same view as expertInteract, which is typed only as View; use this field when
     * RelativeLayout methods are needed.
     */
    @NonNull
    public final RelativeLayout home3ZhuanjiaLayout;

    @NonNull
    public final TextView home3ZhuanjiaStartEndTime;

    @NonNull
    public final TextView home3ZhuanjiaStatus;

    @NonNull
    public final TextView home3ZhuanjiaSubjectText;

    @NonNull
    public final TextView home3ZhuanjiaTypeText;


    /**
     * Bound from R.id.home3video_more_tv, a different id from videoSchoolMore
     * (R.id.home3VideoMoreTv). Both views must exist in the layout.
     */
    @NonNull
  public final TextView videoHospital;

  /**
   * Built by InquiryForFreeBinding.bind on the view found under R.id.home_inquiry.
   */
  @NonNull
  public final InquiryForFreeBinding freeDoctors;

  @NonNull
  public final ImageView homeMall;

  /**
   * Not looked up: bind casts its root argument, so this field and rootView always hold the same
   * object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Built by HospitalBannerBinding.bind on the view found under R.id.hospital_banner.
   */
  @NonNull
  public final HospitalBannerBinding hospital;

  /**
   * Built by HomeHdSectionBinding.bind on the view found under R.id.hpage_discuss.
   */
  @NonNull
  public final HomeHdSectionBinding interactLetters;

  /**
   * Built by HomeLsBinding.bind on the view found under R.id.life_service.
   */
  @NonNull
  public final HomeLsBinding lifeService;

  /**
   * Shares its RadioGroup with marqueeIndicator, since both come from R.id.lin_viewgroup.
   */
  @NonNull
  public final RadioGroup linViewGroup;

  /**
   * Shares its TextView with pregnantKnowledgeMore, since both come from R.id.lock_more.
   */
  @NonNull
  public final TextView lockMore;

  /**
   * Built by VideoHomeBinding.bind on the view found under R.id.lunbo_show.
   */
  @NonNull
  public final VideoHomeBinding telbeRexBanner;

  @NonNull
  public final TextView integralText;

  @NonNull
  public final TextView priceText;

  /**
   * Found under R.id.statusbar as the project's StatusBarHeightView.
   */
  @NonNull
  public final StatusBarHeightView statusBar;

  /**
   * Built by HoriRecyclerviewBinding.bind on the view found under R.id.tools_list.
   */
  @NonNull
  public final HoriRecyclerviewBinding tools;

  /**
   * Shares its LinearLayout with telbeRexTitle, since both come from R.id.video_title.
   */
  @NonNull
  public final LinearLayout videoTitle;

  @NonNull
  public final ImageView videoLogo;

  @NonNull
  public final LinearLayout integralLayout;

  @NonNull
  public final ViewPager marqueePager;

  @NonNull
  public final RadioGroup marqueeIndicator;

  @NonNull
  public final LinearLayout telbeRexTitle;

  /**
   * Typed as plain View although R.id.home3ZhuanjiaRlay is also stored as a RelativeLayout in
   * home3ZhuanjiaLayout, so callers get only View methods here without a cast.
   */
  @NonNull
  public final View expertInteract;

  @NonNull
  public final TextView interactMore;

  /**
   * Found under R.id.baby_state_button; unlike the fields around it, that id is not looked up for
   * any other field.
   */
  @NonNull
  public final TextView babyStateButton;

  @NonNull
  public final LinearLayout menstruationCalendarButton;

  @NonNull
  public final TextView pregnantKnowledgeMore;

  @NonNull
  public final ImageView shopButton;

  /**
   * Private, so instances come only from bind, directly or through inflate. Arguments are matched
   * by position, and long runs of same-typed parameters (many TextViews in a row) mean a swapped
   * argument in bind still compiles while wiring a field to the wrong view.
   */
  private FragmentHomepage3Binding(@NonNull RelativeLayout rootView,
      @NonNull CenterBinding center, @NonNull ExpertDoctorBinding expertsSay,
      @NonNull LinearLayout fragmentHomeLayout, @NonNull TranslucentScrollView scrollView,
      @NonNull ImageView gifPausedImage, @NonNull GifView gifView,
      @NonNull ManualListBinding manual, @NonNull TextView menstruationCalendarText,
      @NonNull LinearLayout home3GvForAlertLayout,
          @NonNull GridViewForScrollView menstrualCalendarGrid,
      @NonNull LinearLayout home3HintLayout, @NonNull ListviewForScrollView knowledgeList,
      @NonNull HomeTitleBinding homeTitle, @NonNull TextView home3VideoDoctorHosName,
      @NonNull TextView videoDoctorName, @NonNull TextView videoDoctorPosition,
      @NonNull ImageView home3VideoImage, @NonNull TextView videoSchoolMore,
      @NonNull LinearLayout home3VideoPayTypeLayout1, @NonNull TextView home3VideoPayTypeText1,
      @NonNull TextView home3VideoPayTypeText2, @NonNull RelativeLayout videoLayout,
      @NonNull TextView videoSubject,
              @NonNull ViewPager home3Pager,
              @NonNull TextView home3ZhuanjiaDoctorHosName,
              @NonNull TextView home3ZhuanjiaDoctorName,
              @NonNull TextView home3ZhuanjiaDoctorPosition,
              @NonNull ImageView home3ZhuanjiaImage,
              @NonNull TextView home3ZhuanjiaMore,
              @NonNull LinearLayout home3ZhuanjiaPayTypeLayout1,
              @NonNull TextView home3ZhuanjiaPayTypeText1,
              @NonNull TextView home3ZhuanjiaPayTypeText2,
              @NonNull RelativeLayout home3ZhuanjiaLayout,
              @NonNull TextView home3ZhuanjiaStartEndTime,
              @NonNull TextView home3ZhuanjiaStatus,
              @NonNull TextView home3ZhuanjiaSubjectText,
              @NonNull TextView home3ZhuanjiaTypeText,
              @NonNull TextView videoHospital,
              @NonNull InquiryForFreeBinding freeDoctors,
              @NonNull ImageView homeMall, @NonNull RelativeLayout rootLayout,
              @NonNull HospitalBannerBinding hospital,
              @NonNull HomeHdSectionBinding interactLetters, @NonNull HomeLsBinding lifeService,
              @NonNull RadioGroup linViewGroup, @NonNull TextView lockMore,
              @NonNull VideoHomeBinding telbeRexBanner, @NonNull TextView integralText,
              @NonNull TextView priceText, @NonNull StatusBarHeightView statusBar,
              @NonNull HoriRecyclerviewBinding tools, @NonNull LinearLayout videoTitle,
                  @NonNull ImageView videoLogo, @NonNull LinearLayout integralLayout,
                  @NonNull ViewPager marqueePager, @NonNull RadioGroup marqueeIndicator,
                  @NonNull LinearLayout telbeRexTitle, @NonNull View expertInteract,
                  @NonNull TextView interactMore, @NonNull TextView babyStateButton,
                  @NonNull LinearLayout menstruationCalendarButton,
                  @NonNull TextView pregnantKnowledgeMore, @NonNull ImageView shopButton) {
    // Plain stores with no checks; the non-null annotations hold because bind returns early to the
    // exception on any null lookup before reaching the constructor.
    this.rootView = rootView;
    this.center = center;
    this.expertsSay = expertsSay;
    this.fragmentHomeLayout = fragmentHomeLayout;
    this.scrollView = scrollView;
    this.gifPausedImage = gifPausedImage;
    this.gifView = gifView;
    this.manual = manual;
    this.menstruationCalendarText = menstruationCalendarText;
    this.home3GvForAlertLayout = home3GvForAlertLayout;
    this.menstrualCalendarGrid = menstrualCalendarGrid;
    this.home3HintLayout = home3HintLayout;
    this.knowledgeList = knowledgeList;
    this.homeTitle = homeTitle;
    this.home3VideoDoctorHosName = home3VideoDoctorHosName;
    this.videoDoctorName = videoDoctorName;
    this.videoDoctorPosition = videoDoctorPosition;
    this.home3VideoImage = home3VideoImage;
    this.videoSchoolMore = videoSchoolMore;
    this.home3VideoPayTypeLayout1 = home3VideoPayTypeLayout1;
    this.home3VideoPayTypeText1 = home3VideoPayTypeText1;
    this.home3VideoPayTypeText2 = home3VideoPayTypeText2;
    this.videoLayout = videoLayout;
    this.videoSubject = videoSubject;
      // From here to videoHospital the stores follow the same order as the parameter list, which
      // bind's argument list must mirror.
      this.home3Pager = home3Pager;
        this.home3ZhuanjiaDoctorHosName = home3ZhuanjiaDoctorHosName;
        this.home3ZhuanjiaDoctorName = home3ZhuanjiaDoctorName;
        this.home3ZhuanjiaDoctorPosition = home3ZhuanjiaDoctorPosition;
        this.home3ZhuanjiaImage = home3ZhuanjiaImage;
        this.home3ZhuanjiaMore = home3ZhuanjiaMore;
        this.home3ZhuanjiaPayTypeLayout1 = home3ZhuanjiaPayTypeLayout1;
        this.home3ZhuanjiaPayTypeText1 = home3ZhuanjiaPayTypeText1;
        this.home3ZhuanjiaPayTypeText2 = home3ZhuanjiaPayTypeText2;
        this.home3ZhuanjiaLayout = home3ZhuanjiaLayout;
        this.home3ZhuanjiaStartEndTime = home3ZhuanjiaStartEndTime;
        this.home3ZhuanjiaStatus = home3ZhuanjiaStatus;
        this.home3ZhuanjiaSubjectText = home3ZhuanjiaSubjectText;
        this.home3ZhuanjiaTypeText = home3ZhuanjiaTypeText;
        this.videoHospital = videoHospital;
    this.freeDoctors = freeDoctors;
    this.homeMall = homeMall;
    this.rootLayout = rootLayout;
    this.hospital = hospital;
    this.interactLetters = interactLetters;
    this.lifeService = lifeService;
    this.linViewGroup = linViewGroup;
    this.lockMore = lockMore;
    this.telbeRexBanner = telbeRexBanner;
    this.integralText = integralText;
    this.priceText = priceText;
    this.statusBar = statusBar;
    this.tools = tools;
    this.videoTitle = videoTitle;
    this.videoLogo = videoLogo;
    this.integralLayout = integralLayout;
    this.marqueePager = marqueePager;
    this.marqueeIndicator = marqueeIndicator;
    this.telbeRexTitle = telbeRexTitle;
    this.expertInteract = expertInteract;
    this.interactMore = interactMore;
    this.babyStateButton = babyStateButton;
    this.menstruationCalendarButton = menstruationCalendarButton;
    this.pregnantKnowledgeMore = pregnantKnowledgeMore;
    this.shopButton = shopButton;
  }

  /**
   * Meets the ViewBinding contract by handing back the root given to bind, which, when created
   * through inflate, is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the method calls parent.addView, so a true flag needs a non-null
   * parent even though the parameter is marked nullable.
   */
  @NonNull
  public static FragmentHomepage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters for the root without
    // adding it, so the root is never added twice; the add happens at most once below.
    View root = inflater.inflate(R.layout.fragment_homepage3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attached and detached paths both end in the same lookups, so inflate can throw exactly
    // what bind throws, after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Expects the root of fragment_homepage3 or any RelativeLayout tree carrying the same ids. A
   * root that is not a RelativeLayout fails with ClassCastException once lookups reach the cast,
   * and any absent id fails with NullPointerException.
   */
  @NonNull
  public static FragmentHomepage3Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its resource id.
    int id;
    // Every break leaves id holding the id just tried, so the code after the block reports the
    // first missing view in lookup order. For example, with both R.id.gifView and R.id.home_mall
    // absent, the message names gifView because it is tried first.
    missingId: {
      id = R.id.convenient_entrance;
      // findChildViewById searches beneath rootView and returns null when no descendant has the
      // id; that null is the only failure signal this method checks.
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }
      // Each included layout's root is passed to its binding class at once, before later lookups
      // run, so if a later id is missing that nested binding is built and then dropped when the
      // exception is thrown.
      CenterBinding binding_center = CenterBinding.bind(center);

      id = R.id.experts_say;
      View expertsSay = ViewBindings.findChildViewById(rootView, id);
      if (expertsSay == null) {
        break missingId;
      }
      ExpertDoctorBinding binding_expertsSay = ExpertDoctorBinding.bind(expertsSay);

      id = R.id.fragmentHomeLlay;
      LinearLayout fragmentHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeLayout == null) {
        break missingId;
      }

      id = R.id.fragmentHomeSv;
      TranslucentScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.gifPausedIv;
      ImageView gifPausedImage = ViewBindings.findChildViewById(rootView, id);
      if (gifPausedImage == null) {
        break missingId;
      }

      id = R.id.gifView;
      // Found as the project's GifView; as with every typed lookup here, a view of another class
      // under this id would fail the generic assignment with ClassCastException instead of
      // reaching the missing-view message.
      GifView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.health_manual;
      View manual = ViewBindings.findChildViewById(rootView, id);
      if (manual == null) {
        break missingId;
      }
      ManualListBinding binding_manual = ManualListBinding.bind(manual);

      id = R.id.home3AlertItv;
      TextView menstruationCalendarText = ViewBindings.findChildViewById(rootView, id);
      if (menstruationCalendarText == null) {
        break missingId;
      }

      id = R.id.home3GvForAlertLlay;
      LinearLayout home3GvForAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (home3GvForAlertLayout == null) {
        break missingId;
      }

      id = R.id.home3GvForSv;
      GridViewForScrollView menstrualCalendarGrid = ViewBindings.findChildViewById(rootView, id);
      if (menstrualCalendarGrid == null) {
        break missingId;
      }

      id = R.id.home3HintLlay;
      LinearLayout home3HintLayout = ViewBindings.findChildViewById(rootView, id);
      if (home3HintLayout == null) {
        break missingId;
      }

      id = R.id.home3LvForSv;
      ListviewForScrollView knowledgeList = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeList == null) {
        break missingId;
      }

      id = R.id.home3TitleLay;
      View homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }
      HomeTitleBinding binding_homeTitle = HomeTitleBinding.bind(homeTitle);

      id = R.id.home3VideoDoctorHosNameTv;
      TextView home3VideoDoctorHosName = ViewBindings.findChildViewById(rootView, id);
      if (home3VideoDoctorHosName == null) {
        break missingId;
      }

      id = R.id.home3VideoDoctorNameTv;
      TextView videoDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (videoDoctorName == null) {
        break missingId;
      }

      id = R.id.home3VideoDoctorPositionTv;
      TextView videoDoctorPosition = ViewBindings.findChildViewById(rootView, id);
      if (videoDoctorPosition == null) {
        break missingId;
      }

      id = R.id.home3VideoIv;
      ImageView home3VideoImage = ViewBindings.findChildViewById(rootView, id);
      if (home3VideoImage == null) {
        break missingId;
      }

      id = R.id.home3VideoMoreTv;
      TextView videoSchoolMore = ViewBindings.findChildViewById(rootView, id);
      if (videoSchoolMore == null) {
        break missingId;
      }

      id = R.id.home3VideoPayTypeLlay1;
      LinearLayout home3VideoPayTypeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (home3VideoPayTypeLayout1 == null) {
        break missingId;
      }

      id = R.id.home3VideoPayTypeTv1;
      TextView home3VideoPayTypeText1 = ViewBindings.findChildViewById(rootView, id);
      if (home3VideoPayTypeText1 == null) {
        break missingId;
      }

      id = R.id.home3VideoPayTypeTv2;
      TextView home3VideoPayTypeText2 = ViewBindings.findChildViewById(rootView, id);
      if (home3VideoPayTypeText2 == null) {
        break missingId;
      }

      id = R.id.home3VideoRlay;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.home3VideoSubjectTv;
      TextView videoSubject = ViewBindings.findChildViewById(rootView, id);
      if (videoSubject == null) {
        break missingId;
      }
        // R.id.home3Vpager is fetched again for marqueePager further down; both searches run over
        // the same unchanged tree, so they return the same ViewPager.
        id = R.id.home3Vpager;
        ViewPager home3Pager = ViewBindings.findChildViewById(rootView, id);
        if (home3Pager == null) {
            break missingId;
        }
        id = R.id.home3ZhuanjiaDoctorHosNameTv;
        TextView home3ZhuanjiaDoctorHosName = ViewBindings.findChildViewById(rootView, id);
        if (home3ZhuanjiaDoctorHosName == null) {
            break missingId;
        }
        id = R.id.home3ZhuanjiaDoctorNameTv;
        TextView home3ZhuanjiaDoctorName = ViewBindings.findChildViewById(rootView, id);
        if (home3ZhuanjiaDoctorName == null) {
            break missingId;
        }
        id = R.id.home3ZhuanjiaDoctorPositionTv;
        TextView home3ZhuanjiaDoctorPosition = ViewBindings.findChildViewById(rootView, id);
        if (home3ZhuanjiaDoctorPosition == null) {
            break missingId;
        }
        id = R.id.home3ZhuanjiaIv;
        ImageView home3ZhuanjiaImage = ViewBindings.findChildViewById(rootView, id);
        if (home3ZhuanjiaImage == null) {
            break missingId;
        }
        id = R.id.home3ZhuanjiaMoreTv;
        TextView home3ZhuanjiaMore = ViewBindings.findChildViewById(rootView, id);
        if (home3ZhuanjiaMore == null) {
            break missingId;
        }
        id = R.id.home3ZhuanjiaPayTypeLlay1;
        LinearLayout home3ZhuanjiaPayTypeLayout1 = ViewBindings.findChildViewById(rootView, id);
        if (home3ZhuanjiaPayTypeLayout1 == null) {
            break missingId;
        }
        id = R.id.home3ZhuanjiaPayTypeTv1;
        TextView home3ZhuanjiaPayTypeText1 = ViewBindings.findChildViewById(rootView, id);
        if (home3ZhuanjiaPayTypeText1 == null) {
            break missingId;
        }
        id = R.id.home3ZhuanjiaPayTypeTv2;
        TextView home3ZhuanjiaPayTypeText2 = ViewBindings.findChildViewById(rootView, id);
        if (home3ZhuanjiaPayTypeText2 == null) {
            break missingId;
        }
        id = R.id.home3ZhuanjiaRlay;
        RelativeLayout home3ZhuanjiaLayout = ViewBindings.findChildViewById(rootView, id);
        if (home3ZhuanjiaLayout == null) {
            break missingId;
        }
        id = R.id.home3ZhuanjiaStartEndTimeTv;
        TextView home3ZhuanjiaStartEndTime = ViewBindings.findChildViewById(rootView, id);
        if (home3ZhuanjiaStartEndTime == null) {
            break missingId;
        }
        id = R.id.home3ZhuanjiaStatusTv;
        TextView home3ZhuanjiaStatus = ViewBindings.findChildViewById(rootView, id);
        if (home3ZhuanjiaStatus == null) {
            break missingId;
        }
        id = R.id.home3ZhuanjiaSubjectTv;
        TextView home3ZhuanjiaSubjectText = ViewBindings.findChildViewById(rootView, id);
        if (home3ZhuanjiaSubjectText == null) {
            break missingId;
        }
        id = R.id.home3ZhuanjiaTypeTv;
        TextView home3ZhuanjiaTypeText = ViewBindings.findChildViewById(rootView, id);
        if (home3ZhuanjiaTypeText == null) {
            break missingId;
        }


        // R.id.home3VideoDoctorHosNameTv was already fetched for home3VideoDoctorHosName, so this
        // second search returns that same TextView and videoHospital is an alias of it.
        id = R.id.home3VideoDoctorHosNameTv;
      TextView videoHospital = ViewBindings.findChildViewById(rootView, id);
      if (videoHospital == null) {
        break missingId;
      }

      id = R.id.home_inquiry;
      View freeDoctors = ViewBindings.findChildViewById(rootView, id);
      if (freeDoctors == null) {
        break missingId;
      }
      InquiryForFreeBinding binding_freeDoctors = InquiryForFreeBinding.bind(freeDoctors);

      id = R.id.home_mall;
      ImageView homeMall = ViewBindings.findChildViewById(rootView, id);
      if (homeMall == null) {
        break missingId;
      }

      // The root itself is cast here rather than searched for. If every earlier id was found, a
      // root that is not a RelativeLayout throws ClassCastException at this point, ahead of the
      // remaining lookups.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.hospital_banner;
      View hospital = ViewBindings.findChildViewById(rootView, id);
      if (hospital == null) {
        break missingId;
      }
      HospitalBannerBinding binding_hospital = HospitalBannerBinding.bind(hospital);

      id = R.id.hpage_discuss;
      View interactLetters = ViewBindings.findChildViewById(rootView, id);
      if (interactLetters == null) {
        break missingId;
      }
      HomeHdSectionBinding binding_interactLetters = HomeHdSectionBinding.bind(interactLetters);

      id = R.id.life_service;
      View lifeService = ViewBindings.findChildViewById(rootView, id);
      if (lifeService == null) {
        break missingId;
      }
      HomeLsBinding binding_lifeService = HomeLsBinding.bind(lifeService);

      id = R.id.lin_viewgroup;
      RadioGroup linViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (linViewGroup == null) {
        break missingId;
      }

      id = R.id.lock_more;
      TextView lockMore = ViewBindings.findChildViewById(rootView, id);
      if (lockMore == null) {
        break missingId;
      }

      id = R.id.lunbo_show;
      View telbeRexBanner = ViewBindings.findChildViewById(rootView, id);
      if (telbeRexBanner == null) {
        break missingId;
      }
      VideoHomeBinding binding_telbeRexBanner = VideoHomeBinding.bind(telbeRexBanner);

      // Repeats the R.id.home3VideoPayTypeTv1 lookup made for home3VideoPayTypeText1, and the next
      // step repeats Tv2 for priceText, so integralText and priceText alias those two fields.
      id = R.id.home3VideoPayTypeTv1;
      TextView integralText = ViewBindings.findChildViewById(rootView, id);
      if (integralText == null) {
        break missingId;
      }

      id = R.id.home3VideoPayTypeTv2;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.statusbar;
      StatusBarHeightView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tools_list;
      View tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }
      HoriRecyclerviewBinding binding_tools = HoriRecyclerviewBinding.bind(tools);

      id = R.id.video_title;
      LinearLayout videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Most lookups from here repeat ids fetched above: home3VideoIv, home3VideoPayTypeLlay1,
      // home3Vpager, lin_viewgroup, video_title, home3ZhuanjiaRlay, home3ZhuanjiaMoreTv,
      // home3GvForAlertLlay, lock_more and home_mall. Each search therefore finds the view already
      // found earlier, and every such pair of fields shares one view.
      id = R.id.home3VideoIv;
      ImageView videoLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoLogo == null) {
        break missingId;
      }

      id = R.id.home3VideoPayTypeLlay1;
      LinearLayout integralLayout = ViewBindings.findChildViewById(rootView, id);
      if (integralLayout == null) {
        break missingId;
      }

      id = R.id.home3Vpager;
      ViewPager marqueePager = ViewBindings.findChildViewById(rootView, id);
      if (marqueePager == null) {
        break missingId;
      }

      id = R.id.lin_viewgroup;
      RadioGroup marqueeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (marqueeIndicator == null) {
        break missingId;
      }

      id = R.id.video_title;
      LinearLayout telbeRexTitle = ViewBindings.findChildViewById(rootView, id);
      if (telbeRexTitle == null) {
        break missingId;
      }

      id = R.id.home3ZhuanjiaRlay;
      // Stored as plain View, so no cast is applied here; the same view was already taken as a
      // RelativeLayout for home3ZhuanjiaLayout.
      View expertInteract = ViewBindings.findChildViewById(rootView, id);
      if (expertInteract == null) {
        break missingId;
      }

      id = R.id.home3ZhuanjiaMoreTv;
      TextView interactMore = ViewBindings.findChildViewById(rootView, id);
      if (interactMore == null) {
        break missingId;
      }

      // A new id in this run of repeated lookups, so this check can still fail here and name
      // R.id.baby_state_button in the message.
      id = R.id.baby_state_button;
      TextView babyStateButton = ViewBindings.findChildViewById(rootView, id);
      if (babyStateButton == null) {
        break missingId;
      }

      id = R.id.home3GvForAlertLlay;
      LinearLayout menstruationCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (menstruationCalendarButton == null) {
        break missingId;
      }

      id = R.id.lock_more;
      TextView pregnantKnowledgeMore = ViewBindings.findChildViewById(rootView, id);
      if (pregnantKnowledgeMore == null) {
        break missingId;
      }

      id = R.id.home_mall;
      ImageView shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      // The cast root and rootLayout are one object. Argument order must line up with the
      // constructor's parameters one for one, including the alias pairs that share a view.
      return new FragmentHomepage3Binding((RelativeLayout) rootView, binding_center,
          binding_expertsSay, fragmentHomeLayout, scrollView, gifPausedImage, gifView,
          binding_manual, menstruationCalendarText, home3GvForAlertLayout, menstrualCalendarGrid,
          home3HintLayout, knowledgeList, binding_homeTitle, home3VideoDoctorHosName,
          videoDoctorName, videoDoctorPosition, home3VideoImage, videoSchoolMore,
          home3VideoPayTypeLayout1, home3VideoPayTypeText1, home3VideoPayTypeText2,
          videoLayout, videoSubject,
                  home3Pager,
                  home3ZhuanjiaDoctorHosName,
                  home3ZhuanjiaDoctorName,
                  home3ZhuanjiaDoctorPosition,
                  home3ZhuanjiaImage,
                  home3ZhuanjiaMore,
                  home3ZhuanjiaPayTypeLayout1,
                  home3ZhuanjiaPayTypeText1,
                  home3ZhuanjiaPayTypeText2,
                  home3ZhuanjiaLayout,
                  home3ZhuanjiaStartEndTime,
                  home3ZhuanjiaStatus,
                  home3ZhuanjiaSubjectText,
                  home3ZhuanjiaTypeText,
                  videoHospital,
              binding_freeDoctors, homeMall, rootLayout,
          binding_hospital, binding_interactLetters, binding_lifeService, linViewGroup, lockMore,
          binding_telbeRexBanner, integralText, priceText, statusBar, binding_tools, videoTitle,
              videoLogo, integralLayout, marqueePager, marqueeIndicator, telbeRexTitle,
              expertInteract, interactMore, babyStateButton, menstruationCalendarButton,
              pregnantKnowledgeMore, shopButton);
    }
    // Reached only through a break. getResourceName turns the failing id into package:type/entry
    // form, such as a name ending in id/home_mall, and throws Resources.NotFoundException instead
    // if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat builds the message from the resolved name. The exception type matches the null
    // lookup that caused the break, and no binding object exists when it is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
