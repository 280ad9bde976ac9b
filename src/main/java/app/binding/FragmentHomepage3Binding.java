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

/**
 * Holds direct references to the views of R.layout.fragment_homepage3, looked up once in bind.
 * Every field is final and non-null, because bind throws before construction if any required view
 * is absent.
 */
public final class FragmentHomepage3Binding implements ViewBinding {
  /**
   * The view this binding was created from. It is the same object as rootLayout, so either can be
   * used to reach the layout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields typed as *Binding wrap an included sub-layout. Reach its inner views through that
   * binding rather than through this class.
   */
  @NonNull
  public final CenterBinding center;

  @NonNull
  public final ExpertDoctorBinding expertsSay;

  @NonNull
  public final LinearLayout fragmentHomeLayout;

  @NonNull
  public final ScrollView fragmentHomeScrollView;

  @NonNull
  public final ImageView gifPausedImage;

  @NonNull
  public final GifView gifView;

  @NonNull
  public final ManualListBinding healthManual;

  @NonNull
  public final TextView home3AlertText;

  @NonNull
  public final LinearLayout home3GvForAlertLayout;

  @NonNull
  public final GridViewForScrollView home3GridView;

  @NonNull
  public final LinearLayout home3HintLayout;

  @NonNull
  public final ListviewForScrollView home3ListView;

  @NonNull
  public final HomeHeaderBinding homeTitle;

  @NonNull
  public final TextView home3VideoDoctorHosName;

  @NonNull
  public final TextView home3VideoDoctorName;

  @NonNull
  public final TextView home3VideoDoctorPosition;

  @NonNull
  public final ImageView home3VideoImage;

  @NonNull
  public final TextView home3VideoMore;

  @NonNull
  public final LinearLayout home3VideoPayTypeLayout1;

  @NonNull
  public final TextView home3VideoPayTypeText1;

  @NonNull
  public final TextView home3VideoPayTypeText2;

  @NonNull
  public final RelativeLayout home3VideoLayout;

  @NonNull
  public final TextView home3VideoSubjectText;

    /**
     * The pager and the home3Zhuanjia* views are as mandatory as the rest. Any layout variant that
     * omits one of them makes bind throw instead of leaving a field unset.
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

    @NonNull
    public final TextView home3ZhuanjiaMore;

    @NonNull
    public final LinearLayout home3ZhuanjiaPayTypeLayout1;

    @NonNull
    public final TextView home3ZhuanjiaPayTypeText1;

    @NonNull
    public final TextView home3ZhuanjiaPayTypeText2;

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
     * Bound from R.id.home3video_more_tv, a different id from home3VideoMore
     * (R.id.home3VideoMoreTv). Both views must exist in the layout.
     */
    @NonNull
  public final TextView home3VideoMoreText;

  @NonNull
  public final InquiryForFreeBinding homeInquiry;

  @NonNull
  public final ImageView homeMall;

  /**
   * This is rootView itself, cast to RelativeLayout, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final HospitalBannerBinding hospitalBanner;

  @NonNull
  public final HomeHdSectionBinding hpageDiscuss;

  @NonNull
  public final HomeLsBinding lifeService;

  @NonNull
  public final RadioGroup linViewGroup;

  @NonNull
  public final TextView lockMore;

  @NonNull
  public final VideoHomeBinding lunboShow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView reportHint;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final HoriRecyclerviewBinding toolsList;

  @NonNull
  public final LinearLayout videoTitle;

  /**
   * Parameters are positional and must stay in the same order as the argument list in bind. Many
   * neighbours share a type (TextView, LinearLayout), so a swap still compiles but wires the wrong
   * widget to a field. Adding a view means adding the field, the parameter, the assignment, the
   * lookup and the argument together.
   */
  private FragmentHomepage3Binding(@NonNull RelativeLayout rootView,
      @NonNull CenterBinding center, @NonNull ExpertDoctorBinding expertsSay,
      @NonNull LinearLayout fragmentHomeLayout, @NonNull ScrollView fragmentHomeScrollView,
      @NonNull ImageView gifPausedImage, @NonNull GifView gifView,
      @NonNull ManualListBinding healthManual, @NonNull TextView home3AlertText,
      @NonNull LinearLayout home3GvForAlertLayout, @NonNull GridViewForScrollView home3GridView,
      @NonNull LinearLayout home3HintLayout, @NonNull ListviewForScrollView home3ListView,
      @NonNull HomeHeaderBinding homeTitle, @NonNull TextView home3VideoDoctorHosName,
      @NonNull TextView home3VideoDoctorName, @NonNull TextView home3VideoDoctorPosition,
      @NonNull ImageView home3VideoImage, @NonNull TextView home3VideoMore,
      @NonNull LinearLayout home3VideoPayTypeLayout1, @NonNull TextView home3VideoPayTypeText1,
      @NonNull TextView home3VideoPayTypeText2, @NonNull RelativeLayout home3VideoLayout,
      @NonNull TextView home3VideoSubjectText,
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
              @NonNull TextView home3VideoMoreText,
              @NonNull InquiryForFreeBinding homeInquiry,
              @NonNull ImageView homeMall, @NonNull RelativeLayout rootLayout,
              @NonNull HospitalBannerBinding hospitalBanner,
              @NonNull HomeHdSectionBinding hpageDiscuss, @NonNull HomeLsBinding lifeService,
              @NonNull RadioGroup linViewGroup, @NonNull TextView lockMore,
              @NonNull VideoHomeBinding lunboShow, @NonNull TextView nameText,
              @NonNull TextView reportHint, @NonNull StatusBarHeightView statusBar,
              @NonNull HoriRecyclerviewBinding toolsList, @NonNull LinearLayout videoTitle) {
    this.rootView = rootView;
    this.center = center;
    this.expertsSay = expertsSay;
    this.fragmentHomeLayout = fragmentHomeLayout;
    this.fragmentHomeScrollView = fragmentHomeScrollView;
    this.gifPausedImage = gifPausedImage;
    this.gifView = gifView;
    this.healthManual = healthManual;
    this.home3AlertText = home3AlertText;
    this.home3GvForAlertLayout = home3GvForAlertLayout;
    this.home3GridView = home3GridView;
    this.home3HintLayout = home3HintLayout;
    this.home3ListView = home3ListView;
    this.homeTitle = homeTitle;
    this.home3VideoDoctorHosName = home3VideoDoctorHosName;
    this.home3VideoDoctorName = home3VideoDoctorName;
    this.home3VideoDoctorPosition = home3VideoDoctorPosition;
    this.home3VideoImage = home3VideoImage;
    this.home3VideoMore = home3VideoMore;
    this.home3VideoPayTypeLayout1 = home3VideoPayTypeLayout1;
    this.home3VideoPayTypeText1 = home3VideoPayTypeText1;
    this.home3VideoPayTypeText2 = home3VideoPayTypeText2;
    this.home3VideoLayout = home3VideoLayout;
    this.home3VideoSubjectText = home3VideoSubjectText;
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
        this.home3VideoMoreText = home3VideoMoreText;
    this.homeInquiry = homeInquiry;
    this.homeMall = homeMall;
    this.rootLayout = rootLayout;
    this.hospitalBanner = hospitalBanner;
    this.hpageDiscuss = hpageDiscuss;
    this.lifeService = lifeService;
    this.linViewGroup = linViewGroup;
    this.lockMore = lockMore;
    this.lunboShow = lunboShow;
    this.nameText = nameText;
    this.reportHint = reportHint;
    this.statusBar = statusBar;
    this.toolsList = toolsList;
    this.videoTitle = videoTitle;
  }

  /**
   * Returns the view passed to bind. After inflate, this is the newly inflated layout, never the
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentHomepage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the new view, and bind would then search the
    // wrong tree. Passing parent still lets the layout params from the XML be resolved against it.
    View root = inflater.inflate(R.layout.fragment_homepage3, parent, false);
    // The view is attached here, after inflation, so that root below stays the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in the parent when bind runs. A missing child therefore throws with the
    // view still attached.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and fails on the first one that
   * is absent. ViewBindings.findChildViewById searches the children of rootView and their
   * descendants, not rootView itself. A rootView that is not a ViewGroup therefore fails on the
   * first lookup.
   */
  @NonNull
  public static FragmentHomepage3Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its resource id.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on a break, it still holds the id that was
      // not found. If several views are missing, only the first in this order is reported.
      id = R.id.convenient_entrance;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right after it is found. A failure inside
      // that binding surfaces from here, before any later lookup runs.
      CenterBinding binding_center = CenterBinding.bind(center);

      id = R.id.experts_say;
      View expertsSay = ViewBindings.findChildViewById(rootView, id);
      if (expertsSay == null) {
        break missingId;
      }
      ExpertDoctorBinding binding_expertsSay = ExpertDoctorBinding.bind(expertsSay);

      // The Java name and the resource id differ for many fields (fragmentHomeLayout here,
      // R.id.fragmentHomeLlay in XML). Renaming either side independently breaks the match.
      id = R.id.fragmentHomeLlay;
      LinearLayout fragmentHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeLayout == null) {
        break missingId;
      }

      id = R.id.fragmentHomeSv;
      ScrollView fragmentHomeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeScrollView == null) {
        break missingId;
      }

      id = R.id.gifPausedIv;
      ImageView gifPausedImage = ViewBindings.findChildViewById(rootView, id);
      if (gifPausedImage == null) {
        break missingId;
      }

      id = R.id.gifView;
      GifView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.health_manual;
      View healthManual = ViewBindings.findChildViewById(rootView, id);
      if (healthManual == null) {
        break missingId;
      }
      ManualListBinding binding_healthManual = ManualListBinding.bind(healthManual);

      id = R.id.home3AlertItv;
      TextView home3AlertText = ViewBindings.findChildViewById(rootView, id);
      if (home3AlertText == null) {
        break missingId;
      }

      id = R.id.home3GvForAlertLlay;
      LinearLayout home3GvForAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (home3GvForAlertLayout == null) {
        break missingId;
      }

      id = R.id.home3GvForSv;
      GridViewForScrollView home3GridView = ViewBindings.findChildViewById(rootView, id);
      if (home3GridView == null) {
        break missingId;
      }

      id = R.id.home3HintLlay;
      LinearLayout home3HintLayout = ViewBindings.findChildViewById(rootView, id);
      if (home3HintLayout == null) {
        break missingId;
      }

      id = R.id.home3LvForSv;
      ListviewForScrollView home3ListView = ViewBindings.findChildViewById(rootView, id);
      if (home3ListView == null) {
        break missingId;
      }

      id = R.id.home3TitleLay;
      View homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }
      HomeHeaderBinding binding_homeTitle = HomeHeaderBinding.bind(homeTitle);

      id = R.id.home3VideoDoctorHosNameTv;
      TextView home3VideoDoctorHosName = ViewBindings.findChildViewById(rootView, id);
      if (home3VideoDoctorHosName == null) {
        break missingId;
      }

      id = R.id.home3VideoDoctorNameTv;
      TextView home3VideoDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (home3VideoDoctorName == null) {
        break missingId;
      }

      id = R.id.home3VideoDoctorPositionTv;
      TextView home3VideoDoctorPosition = ViewBindings.findChildViewById(rootView, id);
      if (home3VideoDoctorPosition == null) {
        break missingId;
      }

      id = R.id.home3VideoIv;
      ImageView home3VideoImage = ViewBindings.findChildViewById(rootView, id);
      if (home3VideoImage == null) {
        break missingId;
      }

      id = R.id.home3VideoMoreTv;
      TextView home3VideoMore = ViewBindings.findChildViewById(rootView, id);
      if (home3VideoMore == null) {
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
      RelativeLayout home3VideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (home3VideoLayout == null) {
        break missingId;
      }

      id = R.id.home3VideoSubjectTv;
      TextView home3VideoSubjectText = ViewBindings.findChildViewById(rootView, id);
      if (home3VideoSubjectText == null) {
        break missingId;
      }
        // This group has the same null check and break as every other lookup. Keeping the pattern
        // identical means a missing view here is reported by resource name like the rest.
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


        id = R.id.home3video_more_tv;
      TextView home3VideoMoreText = ViewBindings.findChildViewById(rootView, id);
      if (home3VideoMoreText == null) {
        break missingId;
      }

      id = R.id.home_inquiry;
      View homeInquiry = ViewBindings.findChildViewById(rootView, id);
      if (homeInquiry == null) {
        break missingId;
      }
      InquiryForFreeBinding binding_homeInquiry = InquiryForFreeBinding.bind(homeInquiry);

      id = R.id.home_mall;
      ImageView homeMall = ViewBindings.findChildViewById(rootView, id);
      if (homeMall == null) {
        break missingId;
      }

      // The root cannot be found by id, because the lookup only searches children. It is taken by
      // cast instead. A root that is not a RelativeLayout throws ClassCastException here, not the
      // missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.hospital_banner;
      View hospitalBanner = ViewBindings.findChildViewById(rootView, id);
      if (hospitalBanner == null) {
        break missingId;
      }
      HospitalBannerBinding binding_hospitalBanner = HospitalBannerBinding.bind(hospitalBanner);

      id = R.id.hpage_discuss;
      View hpageDiscuss = ViewBindings.findChildViewById(rootView, id);
      if (hpageDiscuss == null) {
        break missingId;
      }
      HomeHdSectionBinding binding_hpageDiscuss = HomeHdSectionBinding.bind(hpageDiscuss);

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
      View lunboShow = ViewBindings.findChildViewById(rootView, id);
      if (lunboShow == null) {
        break missingId;
      }
      VideoHomeBinding binding_lunboShow = VideoHomeBinding.bind(lunboShow);

      // Looks up the id R.id.name, a generic id. If an included sub-layout also uses it, whichever
      // match the child search reaches first is bound.
      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.reportHintTv;
      TextView reportHint = ViewBindings.findChildViewById(rootView, id);
      if (reportHint == null) {
        break missingId;
      }

      id = R.id.statusbar;
      StatusBarHeightView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tools_list;
      View toolsList = ViewBindings.findChildViewById(rootView, id);
      if (toolsList == null) {
        break missingId;
      }
      HoriRecyclerviewBinding binding_toolsList = HoriRecyclerviewBinding.bind(toolsList);

      id = R.id.video_title;
      LinearLayout videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. This is why the constructor can take all
      // arguments as non-null.
      return new FragmentHomepage3Binding((RelativeLayout) rootView, binding_center,
          binding_expertsSay, fragmentHomeLayout, fragmentHomeScrollView, gifPausedImage, gifView,
          binding_healthManual, home3AlertText, home3GvForAlertLayout, home3GridView,
          home3HintLayout, home3ListView, binding_homeTitle, home3VideoDoctorHosName,
          home3VideoDoctorName, home3VideoDoctorPosition, home3VideoImage, home3VideoMore,
          home3VideoPayTypeLayout1, home3VideoPayTypeText1, home3VideoPayTypeText2,
          home3VideoLayout, home3VideoSubjectText,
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
                  home3VideoMoreText,
              binding_homeInquiry, homeMall, rootLayout,
          binding_hospitalBanner, binding_hpageDiscuss, binding_lifeService, linViewGroup, lockMore,
          binding_lunboShow, nameText, reportHint, statusBar, binding_toolsList, videoTitle);
    }
    // Control arrives here only through a break, with id set to the view that was missing.
    // getResourceName turns it into a readable name such as package:id/entry for the message. It
    // throws Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view failure is reported as a NullPointerException. Callers that catch it see
    // the same exception type as a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
