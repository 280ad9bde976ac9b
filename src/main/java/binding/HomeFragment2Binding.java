package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;

import com.minovio.health.widget.BubbleView;

/**
 * The second home page: title bar, banner, sections pager, baby summary, centre menu, today's list
 * and the inquiry, video, answer, music, knowledge, letters, tools, life service, doctors, experts
 * and hospital sections.
 */
public final class HomeFragment2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeTitleBarBinding titleBar;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final ViewPager bannerPager;

  @NonNull
  public final RadioGroup bannerIndicator;

  @NonNull
  public final ViewPager sectionsPager;

  @NonNull
  public final TextView babyAge;

  @NonNull
  public final TextView babyHeight;

  @NonNull
  public final TextView babyWeight;

  @NonNull
  public final TextView babyNextRemind;

  @NonNull
  public final TextView birthInfoButton;

  @NonNull
  public final TextView milestoneButton;

  @NonNull
  public final TextView checkupButton;

  @NonNull
  public final TextView vaccineButton;

  @NonNull
  public final TextView nextCheckText;

  @NonNull
  public final TextView nextVaccineText;

  @NonNull
  public final TextView nextInspectionButton;

  @NonNull
  public final TextView shopButton;

  @NonNull
  public final TextView vipButton;

  @NonNull
  public final HomeCenterMenuBinding centerMenu;

  @NonNull
  public final ListView todayMustList;

  @NonNull
  public final HomeInquiryBinding inquiryLayout;

  @NonNull
  public final ImageView doctorAvatar;

  @NonNull
  public final TextView doctorInfo;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final ImageView videoLogo;

  @NonNull
  public final TextView videoSubject;

  @NonNull
  public final TextView videoDoctor;

  @NonNull
  public final TextView videoHospital;

  @NonNull
  public final TextView videoPosition;

  @NonNull
  public final TextView videoMore;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout integralLayout;

  @NonNull
  public final TextView integralText;

  @NonNull
  public final LinearLayout interactLayout;

  @NonNull
  public final TextView interactMore;

  @NonNull
  public final LinearLayout answerSection;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final TextView answerContent;

  @NonNull
  public final TextView answerMore;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final HomeMusicCardBinding musicCard;

  @NonNull
  public final LinearLayout hotKnowledgeLayout;

  @NonNull
  public final TextView hotKnowledgeDigest;

  @NonNull
  public final TextView hotKnowledgeMore;

  @NonNull
  public final HomePagerSectionBinding telbeRexLayout;

  @NonNull
  public final TextView telbeRexMore;

  @NonNull
  public final HomeSectionBinding lettersLayout;

  @NonNull
  public final HomeSectionBinding toolsLayout;

  @NonNull
  public final HomeSectionBinding lifeServiceLayout;

  @NonNull
  public final HomeSectionBinding doctorsLayout;

  @NonNull
  public final HomeSectionBinding expertsLayout;

  @NonNull
  public final HomeHospitalBinding hospitalLayout;

  private HomeFragment2Binding(@NonNull LinearLayout rootView,
      @NonNull HomeTitleBarBinding titleBar, @NonNull RelativeLayout bannerLayout,
      @NonNull ViewPager bannerPager, @NonNull RadioGroup bannerIndicator,
      @NonNull ViewPager sectionsPager, @NonNull TextView babyAge, @NonNull TextView babyHeight,
      @NonNull TextView babyWeight, @NonNull TextView babyNextRemind,
      @NonNull TextView birthInfoButton, @NonNull TextView milestoneButton,
      @NonNull TextView checkupButton, @NonNull TextView vaccineButton,
      @NonNull TextView nextCheckText, @NonNull TextView nextVaccineText,
      @NonNull TextView nextInspectionButton, @NonNull TextView shopButton,
      @NonNull TextView vipButton, @NonNull HomeCenterMenuBinding centerMenu,
      @NonNull ListView todayMustList, @NonNull HomeInquiryBinding inquiryLayout,
      @NonNull ImageView doctorAvatar, @NonNull TextView doctorInfo,
      @NonNull LinearLayout videoLayout, @NonNull ImageView videoLogo,
      @NonNull TextView videoSubject, @NonNull TextView videoDoctor,
      @NonNull TextView videoHospital, @NonNull TextView videoPosition, @NonNull TextView videoMore,
      @NonNull TextView priceText, @NonNull LinearLayout integralLayout,
      @NonNull TextView integralText, @NonNull LinearLayout interactLayout,
      @NonNull TextView interactMore, @NonNull LinearLayout answerSection,
      @NonNull LinearLayout answerLayout, @NonNull TextView answerContent,
      @NonNull TextView answerMore, @NonNull BubbleView bubbleView,
      @NonNull HomeMusicCardBinding musicCard, @NonNull LinearLayout hotKnowledgeLayout,
      @NonNull TextView hotKnowledgeDigest, @NonNull TextView hotKnowledgeMore,
      @NonNull HomePagerSectionBinding telbeRexLayout, @NonNull TextView telbeRexMore,
      @NonNull HomeSectionBinding lettersLayout, @NonNull HomeSectionBinding toolsLayout,
      @NonNull HomeSectionBinding lifeServiceLayout, @NonNull HomeSectionBinding doctorsLayout,
      @NonNull HomeSectionBinding expertsLayout, @NonNull HomeHospitalBinding hospitalLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.bannerLayout = bannerLayout;
    this.bannerPager = bannerPager;
    this.bannerIndicator = bannerIndicator;
    this.sectionsPager = sectionsPager;
    this.babyAge = babyAge;
    this.babyHeight = babyHeight;
    this.babyWeight = babyWeight;
    this.babyNextRemind = babyNextRemind;
    this.birthInfoButton = birthInfoButton;
    this.milestoneButton = milestoneButton;
    this.checkupButton = checkupButton;
    this.vaccineButton = vaccineButton;
    this.nextCheckText = nextCheckText;
    this.nextVaccineText = nextVaccineText;
    this.nextInspectionButton = nextInspectionButton;
    this.shopButton = shopButton;
    this.vipButton = vipButton;
    this.centerMenu = centerMenu;
    this.todayMustList = todayMustList;
    this.inquiryLayout = inquiryLayout;
    this.doctorAvatar = doctorAvatar;
    this.doctorInfo = doctorInfo;
    this.videoLayout = videoLayout;
    this.videoLogo = videoLogo;
    this.videoSubject = videoSubject;
    this.videoDoctor = videoDoctor;
    this.videoHospital = videoHospital;
    this.videoPosition = videoPosition;
    this.videoMore = videoMore;
    this.priceText = priceText;
    this.integralLayout = integralLayout;
    this.integralText = integralText;
    this.interactLayout = interactLayout;
    this.interactMore = interactMore;
    this.answerSection = answerSection;
    this.answerLayout = answerLayout;
    this.answerContent = answerContent;
    this.answerMore = answerMore;
    this.bubbleView = bubbleView;
    this.musicCard = musicCard;
    this.hotKnowledgeLayout = hotKnowledgeLayout;
    this.hotKnowledgeDigest = hotKnowledgeDigest;
    this.hotKnowledgeMore = hotKnowledgeMore;
    this.telbeRexLayout = telbeRexLayout;
    this.telbeRexMore = telbeRexMore;
    this.lettersLayout = lettersLayout;
    this.toolsLayout = toolsLayout;
    this.lifeServiceLayout = lifeServiceLayout;
    this.doctorsLayout = doctorsLayout;
    this.expertsLayout = expertsLayout;
    this.hospitalLayout = hospitalLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragment2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      HomeTitleBarBinding binding_titleBar = HomeTitleBarBinding.bind(titleBar);

      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      ViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      RadioGroup bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.sections_pager;
      ViewPager sectionsPager = ViewBindings.findChildViewById(rootView, id);
      if (sectionsPager == null) {
        break missingId;
      }

      id = R.id.baby_age;
      TextView babyAge = ViewBindings.findChildViewById(rootView, id);
      if (babyAge == null) {
        break missingId;
      }

      id = R.id.baby_height;
      TextView babyHeight = ViewBindings.findChildViewById(rootView, id);
      if (babyHeight == null) {
        break missingId;
      }

      id = R.id.baby_weight;
      TextView babyWeight = ViewBindings.findChildViewById(rootView, id);
      if (babyWeight == null) {
        break missingId;
      }

      id = R.id.baby_next_remind;
      TextView babyNextRemind = ViewBindings.findChildViewById(rootView, id);
      if (babyNextRemind == null) {
        break missingId;
      }

      id = R.id.birth_info_button;
      TextView birthInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (birthInfoButton == null) {
        break missingId;
      }

      id = R.id.milestone_button;
      TextView milestoneButton = ViewBindings.findChildViewById(rootView, id);
      if (milestoneButton == null) {
        break missingId;
      }

      id = R.id.checkup_button;
      TextView checkupButton = ViewBindings.findChildViewById(rootView, id);
      if (checkupButton == null) {
        break missingId;
      }

      id = R.id.vaccine_button;
      TextView vaccineButton = ViewBindings.findChildViewById(rootView, id);
      if (vaccineButton == null) {
        break missingId;
      }

      id = R.id.next_check_text;
      TextView nextCheckText = ViewBindings.findChildViewById(rootView, id);
      if (nextCheckText == null) {
        break missingId;
      }

      id = R.id.next_vaccine_text;
      TextView nextVaccineText = ViewBindings.findChildViewById(rootView, id);
      if (nextVaccineText == null) {
        break missingId;
      }

      id = R.id.next_inspection_button;
      TextView nextInspectionButton = ViewBindings.findChildViewById(rootView, id);
      if (nextInspectionButton == null) {
        break missingId;
      }

      id = R.id.shop_button;
      TextView shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      id = R.id.vip_button;
      TextView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.center_menu;
      View centerMenu = ViewBindings.findChildViewById(rootView, id);
      if (centerMenu == null) {
        break missingId;
      }
      HomeCenterMenuBinding binding_centerMenu = HomeCenterMenuBinding.bind(centerMenu);

      id = R.id.today_must_list;
      ListView todayMustList = ViewBindings.findChildViewById(rootView, id);
      if (todayMustList == null) {
        break missingId;
      }

      id = R.id.inquiry_layout;
      View inquiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (inquiryLayout == null) {
        break missingId;
      }
      HomeInquiryBinding binding_inquiryLayout = HomeInquiryBinding.bind(inquiryLayout);

      id = R.id.doctor_avatar;
      ImageView doctorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (doctorAvatar == null) {
        break missingId;
      }

      id = R.id.doctor_info;
      TextView doctorInfo = ViewBindings.findChildViewById(rootView, id);
      if (doctorInfo == null) {
        break missingId;
      }

      id = R.id.video_layout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_logo;
      ImageView videoLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoLogo == null) {
        break missingId;
      }

      id = R.id.video_subject;
      TextView videoSubject = ViewBindings.findChildViewById(rootView, id);
      if (videoSubject == null) {
        break missingId;
      }

      id = R.id.video_doctor;
      TextView videoDoctor = ViewBindings.findChildViewById(rootView, id);
      if (videoDoctor == null) {
        break missingId;
      }

      id = R.id.video_hospital;
      TextView videoHospital = ViewBindings.findChildViewById(rootView, id);
      if (videoHospital == null) {
        break missingId;
      }

      id = R.id.video_position;
      TextView videoPosition = ViewBindings.findChildViewById(rootView, id);
      if (videoPosition == null) {
        break missingId;
      }

      id = R.id.video_more;
      TextView videoMore = ViewBindings.findChildViewById(rootView, id);
      if (videoMore == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.integral_layout;
      LinearLayout integralLayout = ViewBindings.findChildViewById(rootView, id);
      if (integralLayout == null) {
        break missingId;
      }

      id = R.id.integral_text;
      TextView integralText = ViewBindings.findChildViewById(rootView, id);
      if (integralText == null) {
        break missingId;
      }

      id = R.id.interact_layout;
      LinearLayout interactLayout = ViewBindings.findChildViewById(rootView, id);
      if (interactLayout == null) {
        break missingId;
      }

      id = R.id.interact_more;
      TextView interactMore = ViewBindings.findChildViewById(rootView, id);
      if (interactMore == null) {
        break missingId;
      }

      id = R.id.answer_section;
      LinearLayout answerSection = ViewBindings.findChildViewById(rootView, id);
      if (answerSection == null) {
        break missingId;
      }

      id = R.id.answer_layout;
      LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.answer_content;
      TextView answerContent = ViewBindings.findChildViewById(rootView, id);
      if (answerContent == null) {
        break missingId;
      }

      id = R.id.answer_more;
      TextView answerMore = ViewBindings.findChildViewById(rootView, id);
      if (answerMore == null) {
        break missingId;
      }

      id = R.id.bubble_view;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.music_card;
      View musicCard = ViewBindings.findChildViewById(rootView, id);
      if (musicCard == null) {
        break missingId;
      }
      HomeMusicCardBinding binding_musicCard = HomeMusicCardBinding.bind(musicCard);

      id = R.id.hot_knowledge_layout;
      LinearLayout hotKnowledgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotKnowledgeLayout == null) {
        break missingId;
      }

      id = R.id.hot_knowledge_digest;
      TextView hotKnowledgeDigest = ViewBindings.findChildViewById(rootView, id);
      if (hotKnowledgeDigest == null) {
        break missingId;
      }

      id = R.id.hot_knowledge_more;
      TextView hotKnowledgeMore = ViewBindings.findChildViewById(rootView, id);
      if (hotKnowledgeMore == null) {
        break missingId;
      }

      id = R.id.telbe_rex_layout;
      View telbeRexLayout = ViewBindings.findChildViewById(rootView, id);
      if (telbeRexLayout == null) {
        break missingId;
      }
      HomePagerSectionBinding binding_telbeRexLayout = HomePagerSectionBinding.bind(telbeRexLayout);

      id = R.id.telbe_rex_more;
      TextView telbeRexMore = ViewBindings.findChildViewById(rootView, id);
      if (telbeRexMore == null) {
        break missingId;
      }

      id = R.id.letters_layout;
      View lettersLayout = ViewBindings.findChildViewById(rootView, id);
      if (lettersLayout == null) {
        break missingId;
      }
      HomeSectionBinding binding_lettersLayout = HomeSectionBinding.bind(lettersLayout);

      id = R.id.tools_layout;
      View toolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsLayout == null) {
        break missingId;
      }
      HomeSectionBinding binding_toolsLayout = HomeSectionBinding.bind(toolsLayout);

      id = R.id.life_service_layout;
      View lifeServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (lifeServiceLayout == null) {
        break missingId;
      }
      HomeSectionBinding binding_lifeServiceLayout = HomeSectionBinding.bind(lifeServiceLayout);

      id = R.id.doctors_layout;
      View doctorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (doctorsLayout == null) {
        break missingId;
      }
      HomeSectionBinding binding_doctorsLayout = HomeSectionBinding.bind(doctorsLayout);

      id = R.id.experts_layout;
      View expertsLayout = ViewBindings.findChildViewById(rootView, id);
      if (expertsLayout == null) {
        break missingId;
      }
      HomeSectionBinding binding_expertsLayout = HomeSectionBinding.bind(expertsLayout);

      id = R.id.hospital_layout;
      View hospitalLayout = ViewBindings.findChildViewById(rootView, id);
      if (hospitalLayout == null) {
        break missingId;
      }
      HomeHospitalBinding binding_hospitalLayout = HomeHospitalBinding.bind(hospitalLayout);
      return new HomeFragment2Binding((LinearLayout) rootView, binding_titleBar, bannerLayout,
          bannerPager, bannerIndicator, sectionsPager, babyAge, babyHeight, babyWeight,
          babyNextRemind, birthInfoButton, milestoneButton, checkupButton, vaccineButton,
          nextCheckText, nextVaccineText, nextInspectionButton, shopButton, vipButton,
          binding_centerMenu, todayMustList, binding_inquiryLayout, doctorAvatar, doctorInfo,
          videoLayout, videoLogo, videoSubject, videoDoctor, videoHospital, videoPosition,
          videoMore, priceText, integralLayout, integralText, interactLayout, interactMore,
          answerSection, answerLayout, answerContent, answerMore, bubbleView, binding_musicCard,
          hotKnowledgeLayout, hotKnowledgeDigest, hotKnowledgeMore, binding_telbeRexLayout,
          telbeRexMore, binding_lettersLayout, binding_toolsLayout, binding_lifeServiceLayout,
          binding_doctorsLayout, binding_expertsLayout, binding_hospitalLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
