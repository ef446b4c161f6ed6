/*
 * Turns layout ids into ViewDataBinding objects and binding tags back into layout ids, for the
 * androidx data binding library. getDataBinder first translates a layoutId through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 77. It then requires a tag on the root
 * view and sends the call to createBindingForFirstLayouts for numbers 1 to 50 or to
 * createBindingForLastLayouts for 51 to 77. Each of those compares the tag with the one string its
 * layout expects before constructing the binding. getLayoutId runs the reverse path through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. The tables are filled by
 * static initializers and only read by the code shown, so a layout must be added to, or removed
 * from, all three places together.
 */
package com.obvino.ring.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AboutBinding;
import app.databinding.AccountBinding;
import app.databinding.AccountInfoBindingImpl;
import app.databinding.AccountListBinding;
import app.databinding.ActivityAccountManageBinding;
import app.databinding.ActivityCoasterBindingImpl;
import app.databinding.ActivityPesionalizedRecommendBinding;
import app.databinding.BloodValueBinding;
import app.databinding.CalorieStatisticsBinding2;
import app.databinding.CancelAccountBinding;
import app.databinding.CarePeopleListItemBinding;
import app.databinding.DeviceListBinding;
import app.databinding.DividerBinding;
import app.databinding.FaceMeasureBinding;
import app.databinding.MeasureBinding;
import app.databinding.MineBinding;
import app.databinding.GameDetailBinding;
import app.databinding.GuideActivityBinding;
import app.databinding.HealthAddDeviceLayoutBinding;
import app.databinding.ReportRadarBindingImpl;
import app.databinding.HealthFragmentBinding;
import app.databinding.DeviceSwitchBinding;
import app.databinding.SimpleLayoutBinding;
import app.databinding.HealthMeasureBinding;
import app.databinding.HeartRateBinding2;
import app.databinding.HomeBinding;
import app.databinding.HomeBinding2;
import app.databinding.HomeHealthBinding;
import app.databinding.SuperButtonBinding;
import app.databinding.HomeTabBinding;
import app.databinding.LoginBinding2;
import app.databinding.VerifyCodeBinding;
import app.databinding.HintDialogBinding;
import app.databinding.BloodValueBinding3;
import app.databinding.ChartCardBinding;
import app.databinding.GotoMeasureBinding;
import app.databinding.HealthDataBinding;
import app.databinding.LayoutListNotDataBinding;
import app.databinding.HeartRateBinding;
import app.databinding.BindRingBinding;
import app.databinding.GameListBinding;
import app.databinding.WeightBinding;
import app.databinding.SexSelectBinding;
import app.databinding.WeightRulerBinding;
import app.databinding.ClockBinding;
import app.databinding.BloodValueBinding2;
import app.databinding.LocationCameraBinding;
import app.databinding.LoginActivityBinding;
import app.databinding.LoginBinding;
import app.databinding.MainTitleBarBinding;
import app.databinding.AddDeviceAgreementBinding;
import app.databinding.ProfileBinding;
import app.databinding.QrCodeBinding;
import app.databinding.RecyclerBinding;
import app.databinding.RemarkBinding;
import app.databinding.RemarksBinding;
import app.databinding.ScanDeviceBinding;
import app.databinding.ScanDeviceBinding2;
import app.databinding.SettingsBinding;
import app.databinding.ShapeTextBinding;
import app.databinding.SuperButtonItemBinding;
import app.databinding.SingleLayoutBinding;
import app.databinding.SleepBinding;
import app.databinding.SplashBinding;
import app.databinding.SportDataBinding;
import app.databinding.StatisticsBinding;
import app.databinding.StepStatisticsBinding;
import app.databinding.TabPagerBinding;
import app.databinding.TemperatureBinding;
import app.databinding.TitleBarBinding2;
import app.databinding.TitleBarBindingImpl;
import app.databinding.ToolbarBinding2;
import app.databinding.UserInfoBinding;
import app.databinding.VideoWebBinding;
import app.databinding.WaterStatisticsBindingImpl;
import app.databinding.WebViewBinding;
import app.databinding.LinearBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unknown input is answered with null or 0 rather than an exception: an unlisted layoutId gives
 * null, an unlisted tag gives 0 and an unlisted BR id gives null. Exceptions are kept for a known
 * layout whose view has a missing or wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats anything not above 0 as an unknown layout. Id 1 is built as an
   * ActivityAccountManageBinding by createBindingForFirstLayouts.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTMANAGE = 1;

  /**
   * Id 2 builds a CalorieStatisticsBinding2. A binding class is not always named after its layout,
   * so read the class from the switch case, not from the constant's name.
   */
  private static final int LAYOUT_ACTIVITYACTIVEHEAT = 2;

  /**
   * Id 3 builds a ScanDeviceBinding, while id 7 (activity_blood_scan) builds the separate
   * ScanDeviceBinding2.
   */
  private static final int LAYOUT_ACTIVITYADDRING = 3;

  /**
   * Id 4 builds a WebViewBinding, and id 5 just below it builds a VideoWebBinding.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENTWEBVIEW = 4;

  /**
   * Id 5; the tag its case accepts is exactly "layout/activity_base_webview_0".
   */
  private static final int LAYOUT_ACTIVITYBASEWEBVIEW = 5;

  /**
   * Id 6 builds a MainTitleBarBinding for activity_blood.
   */
  private static final int LAYOUT_ACTIVITYBLOOD = 6;

  /**
   * Id 7 builds a ScanDeviceBinding2.
   */
  private static final int LAYOUT_ACTIVITYBLOODSCAN = 7;

  /**
   * Id 8 builds a StatisticsBinding.
   */
  private static final int LAYOUT_ACTIVITYBLOODSTATISTICS = 8;

  /**
   * Id 9 builds a FaceMeasureBinding.
   */
  private static final int LAYOUT_ACTIVITYBODYSTATEMONITOR = 9;

  /**
   * Id 10 builds a CancelAccountBinding.
   */
  private static final int LAYOUT_ACTIVITYCANCELACCOUNT = 10;

  /**
   * Id 11 builds a TabPagerBinding. Ids 11 to 13 share the activity_caring_people prefix but each
   * builds a different binding class.
   */
  private static final int LAYOUT_ACTIVITYCARINGPEOPLE = 11;

  /**
   * Id 12 builds an AccountBinding.
   */
  private static final int LAYOUT_ACTIVITYCARINGPEOPLEADD = 12;

  /**
   * Id 13 builds a QrCodeBinding.
   */
  private static final int LAYOUT_ACTIVITYCARINGPEOPLEINVITATION = 13;

  /**
   * Id 14 builds an ActivityCoasterBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYCOASTER = 14;

  /**
   * Id 15 builds a WaterStatisticsBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYCOASTERDATAANALYSIS = 15;

  /**
   * Id 16 builds a UserInfoBinding.
   */
  private static final int LAYOUT_ACTIVITYCREATEFILE = 16;

  /**
   * Id 17 builds a LoginBinding. Ids 21, 25, 59 and 60 are other login-named layouts with
   * different binding classes.
   */
  private static final int LAYOUT_ACTIVITYEMAILLOGIN = 17;

  /**
   * Id 18 builds a GameDetailBinding. The layout name keeps the spelling activity_game_detalis in
   * the key, the tag string and the error message, and all of them must match.
   */
  private static final int LAYOUT_ACTIVITYGAMEDETALIS = 18;

  /**
   * Id 19 builds a SingleLayoutBinding.
   */
  private static final int LAYOUT_ACTIVITYGAMEDIALOG = 19;

  /**
   * Id 20 builds a HeartRateBinding2, while id 67 builds HeartRateBinding.
   */
  private static final int LAYOUT_ACTIVITYHEARTRATESTATISTICS = 20;

  /**
   * Id 21 builds a LoginActivityBinding.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 21;

  /**
   * Id 22 builds a HomeTabBinding for activity_main.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 22;

  /**
   * Id 23 builds a DeviceListBinding.
   */
  private static final int LAYOUT_ACTIVITYMYDEVICELIST = 23;

  /**
   * Id 24 builds a GuideActivityBinding.
   */
  private static final int LAYOUT_ACTIVITYNOVICEGUIDE = 24;

  /**
   * Id 25 builds a RecyclerBinding.
   */
  private static final int LAYOUT_ACTIVITYONEKEYLOGIN = 25;

  /**
   * Id 26 builds a ProfileBinding.
   */
  private static final int LAYOUT_ACTIVITYPERSONALINFO = 26;

  /**
   * Id 27 builds an ActivityPesionalizedRecommendBinding; the same spelling is used in the tag
   * string and in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYPESIONALIZEDRECOMMEND = 27;

  /**
   * Id 28 builds a TitleBarBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYPHOTO = 28;

  /**
   * Id 29 builds a TitleBarBinding2.
   */
  private static final int LAYOUT_ACTIVITYQRCODELAYOUT = 29;

  /**
   * Id 30 builds a SettingsBinding.
   */
  private static final int LAYOUT_ACTIVITYSETTING = 30;

  /**
   * Id 31 builds a RemarkBinding, while id 45 builds RemarksBinding.
   */
  private static final int LAYOUT_ACTIVITYSHARESETREMARK = 31;

  /**
   * Id 32 builds an AccountListBinding.
   */
  private static final int LAYOUT_ACTIVITYSHAREDACCOUNTMANAGEMENT = 32;

  /**
   * Id 33 builds a SleepBinding.
   */
  private static final int LAYOUT_ACTIVITYSLEEPSTATISTICS = 33;

  /**
   * Id 34 builds a BloodValueBinding. Ids 62 and 74 build BloodValueBinding3 and
   * BloodValueBinding2.
   */
  private static final int LAYOUT_ACTIVITYSMARTBLOODDATA = 34;

  /**
   * Id 35 builds a SplashBinding.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 35;

  /**
   * Id 36 builds a StepStatisticsBinding.
   */
  private static final int LAYOUT_ACTIVITYSTEPSTATISTICS = 36;

  /**
   * Id 37 builds a LocationCameraBinding.
   */
  private static final int LAYOUT_ACTIVITYSYSTEMAUTHOR = 37;

  /**
   * Id 38 builds a TemperatureBinding.
   */
  private static final int LAYOUT_ACTIVITYTEMPSTATISTICS = 38;

  /**
   * Id 39 builds an AboutBinding and is the last id whose layout name begins with activity_.
   */
  private static final int LAYOUT_ACTIVITYVERSIONINFO = 39;

  /**
   * Id 40 builds a CarePeopleListItemBinding. Ids follow the alphabetical order of the layout
   * names, which is why non-activity layouts start here.
   */
  private static final int LAYOUT_CAREPEOPLELISTITEM = 40;

  /**
   * Id 41 builds an AccountInfoBindingImpl.
   */
  private static final int LAYOUT_CARINGPEOPLEDETAIL = 41;

  /**
   * Id 42 builds a ShapeTextBinding.
   */
  private static final int LAYOUT_CARINGPEOPLETAB = 42;

  /**
   * Id 43 builds a DividerBinding.
   */
  private static final int LAYOUT_COMMONLINEHORIZONTAL = 43;

  /**
   * Id 44 builds a ToolbarBinding2.
   */
  private static final int LAYOUT_CUSTOMTOOLBAR = 44;

  /**
   * Id 45 builds a RemarksBinding.
   */
  private static final int LAYOUT_DIALOGEDITREMARKS = 45;

  /**
   * Id 46 builds a SportDataBinding.
   */
  private static final int LAYOUT_FRAGMENTFUNSPORT = 46;

  /**
   * Id 47 builds a HealthFragmentBinding.
   */
  private static final int LAYOUT_FRAGMENTHEALTH = 47;

  /**
   * Id 48 builds a HomeBinding.
   */
  private static final int LAYOUT_FRAGMENTHOME = 48;

  /**
   * Id 49 builds a HomeHealthBinding.
   */
  private static final int LAYOUT_FRAGMENTHOMEME = 49;

  /**
   * Id 50 builds a HomeBinding2 and is the highest id in createBindingForFirstLayouts: (50 - 1) /
   * 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTHOMENEW = 50;

  /**
   * Id 51 is the first id sent to createBindingForLastLayouts, since (51 - 1) / 50 = 1; it builds
   * a MeasureBinding.
   */
  private static final int LAYOUT_FRAGMENTHOMEOTHER = 51;

  /**
   * Id 52 builds a MineBinding.
   */
  private static final int LAYOUT_FRAGMENTMINE = 52;

  /**
   * Id 53 builds a HealthAddDeviceLayoutBinding.
   */
  private static final int LAYOUT_HEALTHADDDEVICELAYOUT = 53;

  /**
   * Id 54 builds a ReportRadarBindingImpl.
   */
  private static final int LAYOUT_HEALTHBODYSTATELAYOUT = 54;

  /**
   * Id 55 builds a DeviceSwitchBinding.
   */
  private static final int LAYOUT_HEALTHGOTOMEASURE = 55;

  /**
   * Id 56 builds a SimpleLayoutBinding.
   */
  private static final int LAYOUT_HEALTHMEASUREDATALAYOUT = 56;

  /**
   * Id 57 builds a HealthMeasureBinding.
   */
  private static final int LAYOUT_HEALTHMEASURERESULTLAYOUT = 57;

  /**
   * Id 58 builds a SuperButtonBinding, while id 76 builds SuperButtonItemBinding.
   */
  private static final int LAYOUT_HOMEMEMBERTABITEM = 58;

  /**
   * Id 59 builds a LoginBinding2.
   */
  private static final int LAYOUT_LAYOUTACTIVITYGETCODE = 59;

  /**
   * Id 60 builds a VerifyCodeBinding for layout_activity_login, which is a different layout from
   * activity_login (id 21).
   */
  private static final int LAYOUT_LAYOUTACTIVITYLOGIN = 60;

  /**
   * Id 61 builds a HintDialogBinding.
   */
  private static final int LAYOUT_LAYOUTBLOODDIALOG = 61;

  /**
   * Id 62 builds a BloodValueBinding3.
   */
  private static final int LAYOUT_LAYOUTBODYVITALBLOODVALUE = 62;

  /**
   * Id 63 builds a ChartCardBinding.
   */
  private static final int LAYOUT_LAYOUTCHARTFLOATINGWINDOW = 63;

  /**
   * Id 64 builds a GotoMeasureBinding; the layout name keeps the spelling mearsure, as does id 67.
   */
  private static final int LAYOUT_LAYOUTGOTOMEARSURE = 64;

  /**
   * Id 65 builds a HealthDataBinding.
   */
  private static final int LAYOUT_LAYOUTHOMEHEALTHREPORT = 65;

  /**
   * Id 66 builds a LayoutListNotDataBinding.
   */
  private static final int LAYOUT_LAYOUTLISTNOTDATA = 66;

  /**
   * Id 67 builds a HeartRateBinding.
   */
  private static final int LAYOUT_LAYOUTMEARSURERESULT = 67;

  /**
   * Id 68 builds a BindRingBinding.
   */
  private static final int LAYOUT_LAYOUTNODATASTATISTICS = 68;

  /**
   * Id 69 builds a GameListBinding.
   */
  private static final int LAYOUT_LAYOUTSPORTGAMES = 69;

  /**
   * Id 70 builds a WeightBinding. The four user_info_step layouts are numbered alphabetically
   * (four, one, three, two), not in step order.
   */
  private static final int LAYOUT_LAYOUTUSERINFOSTEPFOUR = 70;

  /**
   * Id 71 builds a SexSelectBinding.
   */
  private static final int LAYOUT_LAYOUTUSERINFOSTEPONE = 71;

  /**
   * Id 72 builds a WeightRulerBinding.
   */
  private static final int LAYOUT_LAYOUTUSERINFOSTEPTHREE = 72;

  /**
   * Id 73 builds a ClockBinding.
   */
  private static final int LAYOUT_LAYOUTUSERINFOSTEPTWO = 73;

  /**
   * Id 74 builds a BloodValueBinding2.
   */
  private static final int LAYOUT_LAYOUTVITALBLOODVALUE = 74;

  /**
   * Id 75 builds an AddDeviceAgreementBinding.
   */
  private static final int LAYOUT_NOTBINDDEVICELAYOUT = 75;

  /**
   * Id 76 builds a SuperButtonItemBinding.
   */
  private static final int LAYOUT_SHARESETREMARKITEM = 76;

  /**
   * Id 77 builds a LinearBinding and is the highest id: (77 - 1) / 50 = 1. An id above 100 would
   * give a method index of 2, which getDataBinder does not dispatch, so it would return null.
   */
  private static final int LAYOUT_WEEKMONTHSELECTORVIEW = 77;

  /**
   * Keyed by the layoutId that getDataBinder receives, valued by the local ids above; the initial
   * capacity of 77 equals the number of entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // Each put pairs one layout with its local id. SparseIntArray keeps one value per key, so a
    // repeated key would silently replace the earlier local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_manage, LAYOUT_ACTIVITYACCOUNTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_active_heat, LAYOUT_ACTIVITYACTIVEHEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_ring, LAYOUT_ACTIVITYADDRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement_webview, LAYOUT_ACTIVITYAGREEMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_webview, LAYOUT_ACTIVITYBASEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blood, LAYOUT_ACTIVITYBLOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blood_scan, LAYOUT_ACTIVITYBLOODSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blood_statistics, LAYOUT_ACTIVITYBLOODSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_body_state_monitor, LAYOUT_ACTIVITYBODYSTATEMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_account, LAYOUT_ACTIVITYCANCELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_caring_people, LAYOUT_ACTIVITYCARINGPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_caring_people_add, LAYOUT_ACTIVITYCARINGPEOPLEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_caring_people_invitation, LAYOUT_ACTIVITYCARINGPEOPLEINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coaster, LAYOUT_ACTIVITYCOASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coaster_data_analysis, LAYOUT_ACTIVITYCOASTERDATAANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_file, LAYOUT_ACTIVITYCREATEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_login, LAYOUT_ACTIVITYEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detalis, LAYOUT_ACTIVITYGAMEDETALIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_dialog, LAYOUT_ACTIVITYGAMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heart_rate_statistics, LAYOUT_ACTIVITYHEARTRATESTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_device_list, LAYOUT_ACTIVITYMYDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novice_guide, LAYOUT_ACTIVITYNOVICEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_key_login, LAYOUT_ACTIVITYONEKEYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info, LAYOUT_ACTIVITYPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pesionalized_recommend, LAYOUT_ACTIVITYPESIONALIZEDRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo, LAYOUT_ACTIVITYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_layout, LAYOUT_ACTIVITYQRCODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_set_remark, LAYOUT_ACTIVITYSHARESETREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shared_account_management, LAYOUT_ACTIVITYSHAREDACCOUNTMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sleep_statistics, LAYOUT_ACTIVITYSLEEPSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_blood_data, LAYOUT_ACTIVITYSMARTBLOODDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_statistics, LAYOUT_ACTIVITYSTEPSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_author, LAYOUT_ACTIVITYSYSTEMAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temp_statistics, LAYOUT_ACTIVITYTEMPSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_version_info, LAYOUT_ACTIVITYVERSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.care_people_list_item, LAYOUT_CAREPEOPLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.caring_people_detail, LAYOUT_CARINGPEOPLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.caring_people_tab, LAYOUT_CARINGPEOPLETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_line_horizontal, LAYOUT_COMMONLINEHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar, LAYOUT_CUSTOMTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_remarks, LAYOUT_DIALOGEDITREMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fun_sport, LAYOUT_FRAGMENTFUNSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health, LAYOUT_FRAGMENTHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_me, LAYOUT_FRAGMENTHOMEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_new, LAYOUT_FRAGMENTHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_other, LAYOUT_FRAGMENTHOMEOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_add_device_layout, LAYOUT_HEALTHADDDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_body_state_layout, LAYOUT_HEALTHBODYSTATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_go_to_measure, LAYOUT_HEALTHGOTOMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_measure_data_layout, LAYOUT_HEALTHMEASUREDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_measure_result_layout, LAYOUT_HEALTHMEASURERESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_member_tab_item, LAYOUT_HOMEMEMBERTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_activity_get_code, LAYOUT_LAYOUTACTIVITYGETCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_activity_login, LAYOUT_LAYOUTACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_blood_dialog, LAYOUT_LAYOUTBLOODDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_body_vital_blood_value, LAYOUT_LAYOUTBODYVITALBLOODVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chart_floating_window, LAYOUT_LAYOUTCHARTFLOATINGWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_go_to_mearsure, LAYOUT_LAYOUTGOTOMEARSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_health_report, LAYOUT_LAYOUTHOMEHEALTHREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_not_data, LAYOUT_LAYOUTLISTNOTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mearsure_result, LAYOUT_LAYOUTMEARSURERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_data_statistics, LAYOUT_LAYOUTNODATASTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sport_games, LAYOUT_LAYOUTSPORTGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_info_step_four, LAYOUT_LAYOUTUSERINFOSTEPFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_info_step_one, LAYOUT_LAYOUTUSERINFOSTEPONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_info_step_three, LAYOUT_LAYOUTUSERINFOSTEPTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_info_step_two, LAYOUT_LAYOUTUSERINFOSTEPTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vital_blood_value, LAYOUT_LAYOUTVITALBLOODVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.not_bind_device_layout, LAYOUT_NOTBINDDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_set_remark_item, LAYOUT_SHARESETREMARKITEM);
    // Last entry. An id that is added to the constants but missing here is never reached, because
    // the lookup returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.week_month_selector_view, LAYOUT_WEEKMONTHSELECTORVIEW);
  }

  /**
   * Builds the binding for local ids 1 to 50, one case per id. A case returns its binding only
   * when the tag equals its expected string and otherwise throws IllegalArgumentException naming
   * the layout and the tag received. An id with no case here falls out of the switch and gets
   * null.
   */
  public final ViewDataBinding createBindingForFirstLayouts(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The case labels are the compile-time constants above, so renumbering a constant moves its
    // case with it.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYACCOUNTMANAGE: {
        // equals is called on the string literal, so a null tag or one that is not a String
        // compares false and reaches the throw instead of causing a NullPointerException.
        if ("layout/activity_account_manage_0".equals(tag)) {
          return new ActivityAccountManageBinding(component, view);
        }
        // Example: calling this with id 1 and the tag "layout/activity_splash_0" ends here with
        // that tag in the message.
        throw new IllegalArgumentException("The tag for activity_account_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACTIVEHEAT: {
        // Same pattern as every case: one accepted tag, one binding class, and a throw for
        // anything else.
        if ("layout/activity_active_heat_0".equals(tag)) {
          return new CalorieStatisticsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_active_heat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRING: {
        if ("layout/activity_add_ring_0".equals(tag)) {
          return new ScanDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_ring is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAGREEMENTWEBVIEW: {
        if ("layout/activity_agreement_webview_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agreement_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEWEBVIEW: {
        if ("layout/activity_base_webview_0".equals(tag)) {
          return new VideoWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOOD: {
        // activity_blood is bound by MainTitleBarBinding; the tag string, not the class name, ties
        // the view to this layout.
        if ("layout/activity_blood_0".equals(tag)) {
          return new MainTitleBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blood is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOODSCAN: {
        if ("layout/activity_blood_scan_0".equals(tag)) {
          return new ScanDeviceBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blood_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOODSTATISTICS: {
        if ("layout/activity_blood_statistics_0".equals(tag)) {
          return new StatisticsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blood_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBODYSTATEMONITOR: {
        if ("layout/activity_body_state_monitor_0".equals(tag)) {
          return new FaceMeasureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_body_state_monitor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCANCELACCOUNT: {
        if ("layout/activity_cancel_account_0".equals(tag)) {
          return new CancelAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancel_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARINGPEOPLE: {
        if ("layout/activity_caring_people_0".equals(tag)) {
          return new TabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_caring_people is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARINGPEOPLEADD: {
        if ("layout/activity_caring_people_add_0".equals(tag)) {
          return new AccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_caring_people_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARINGPEOPLEINVITATION: {
        if ("layout/activity_caring_people_invitation_0".equals(tag)) {
          return new QrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_caring_people_invitation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOASTER: {
        // Like ids 15, 28, 41 and 54, this case builds a class ending in Impl.
        if ("layout/activity_coaster_0".equals(tag)) {
          return new ActivityCoasterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coaster is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOASTERDATAANALYSIS: {
        if ("layout/activity_coaster_data_analysis_0".equals(tag)) {
          return new WaterStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coaster_data_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEFILE: {
        if ("layout/activity_create_file_0".equals(tag)) {
          return new UserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMAILLOGIN: {
        if ("layout/activity_email_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEDETALIS: {
        if ("layout/activity_game_detalis_0".equals(tag)) {
          return new GameDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_detalis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEDIALOG: {
        if ("layout/activity_game_dialog_0".equals(tag)) {
          return new SingleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEARTRATESTATISTICS: {
        if ("layout/activity_heart_rate_statistics_0".equals(tag)) {
          return new HeartRateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_heart_rate_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        // activity_main's root view must carry "layout/activity_main_0" for a HomeTabBinding to be
        // built.
        if ("layout/activity_main_0".equals(tag)) {
          return new HomeTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYDEVICELIST: {
        if ("layout/activity_my_device_list_0".equals(tag)) {
          return new DeviceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVICEGUIDE: {
        if ("layout/activity_novice_guide_0".equals(tag)) {
          return new GuideActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_novice_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONEKEYLOGIN: {
        if ("layout/activity_one_key_login_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_key_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALINFO: {
        if ("layout/activity_personal_info_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPESIONALIZEDRECOMMEND: {
        if ("layout/activity_pesionalized_recommend_0".equals(tag)) {
          return new ActivityPesionalizedRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pesionalized_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTO: {
        if ("layout/activity_photo_0".equals(tag)) {
          return new TitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODELAYOUT: {
        if ("layout/activity_qrcode_layout_0".equals(tag)) {
          return new TitleBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARESETREMARK: {
        if ("layout/activity_share_set_remark_0".equals(tag)) {
          return new RemarkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_set_remark is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREDACCOUNTMANAGEMENT: {
        if ("layout/activity_shared_account_management_0".equals(tag)) {
          return new AccountListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shared_account_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSLEEPSTATISTICS: {
        if ("layout/activity_sleep_statistics_0".equals(tag)) {
          return new SleepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sleep_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTBLOODDATA: {
        if ("layout/activity_smart_blood_data_0".equals(tag)) {
          return new BloodValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_blood_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new SplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTEPSTATISTICS: {
        if ("layout/activity_step_statistics_0".equals(tag)) {
          return new StepStatisticsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_step_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMAUTHOR: {
        if ("layout/activity_system_author_0".equals(tag)) {
          return new LocationCameraBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_author is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPSTATISTICS: {
        if ("layout/activity_temp_statistics_0".equals(tag)) {
          return new TemperatureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_temp_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERSIONINFO: {
        if ("layout/activity_version_info_0".equals(tag)) {
          return new AboutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_version_info is invalid. Received: " + tag);
      }
      case  LAYOUT_CAREPEOPLELISTITEM: {
        if ("layout/care_people_list_item_0".equals(tag)) {
          return new CarePeopleListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for care_people_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARINGPEOPLEDETAIL: {
        // caring_people_detail is bound by AccountInfoBindingImpl.
        if ("layout/caring_people_detail_0".equals(tag)) {
          return new AccountInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for caring_people_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CARINGPEOPLETAB: {
        if ("layout/caring_people_tab_0".equals(tag)) {
          return new ShapeTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for caring_people_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONLINEHORIZONTAL: {
        if ("layout/common_line_horizontal_0".equals(tag)) {
          return new DividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_line_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTOOLBAR: {
        if ("layout/custom_toolbar_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITREMARKS: {
        if ("layout/dialog_edit_remarks_0".equals(tag)) {
          return new RemarksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_remarks is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUNSPORT: {
        if ("layout/fragment_fun_sport_0".equals(tag)) {
          return new SportDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fun_sport is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTH: {
        if ("layout/fragment_health_0".equals(tag)) {
          return new HealthFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEME: {
        if ("layout/fragment_home_me_0".equals(tag)) {
          return new HomeHealthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_me is invalid. Received: " + tag);
      }
      // Last case of this method, matching the 50-per-method split in getDataBinder.
      case  LAYOUT_FRAGMENTHOMENEW: {
        if ("layout/fragment_home_new_0".equals(tag)) {
          return new HomeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_new is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this switch; getDataBinder sends only ids 1 to 50
    // here, and each of them has a case.
    return null;
  }

  /**
   * Builds the binding for local ids 51 to 77, with the same tag check and
   * IllegalArgumentException as createBindingForFirstLayouts. Ids outside this range fall through
   * to null.
   */
  public final ViewDataBinding createBindingForLastLayouts(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Holds the remaining 27 cases, from LAYOUT_FRAGMENTHOMEOTHER (51) to
    // LAYOUT_WEEKMONTHSELECTORVIEW (77).
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTHOMEOTHER: {
        // The tag must be "layout/fragment_home_other_0"; any other value, null included, reaches
        // the throw below.
        if ("layout/fragment_home_other_0".equals(tag)) {
          return new MeasureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_other is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new MineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHADDDEVICELAYOUT: {
        if ("layout/health_add_device_layout_0".equals(tag)) {
          return new HealthAddDeviceLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for health_add_device_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHBODYSTATELAYOUT: {
        if ("layout/health_body_state_layout_0".equals(tag)) {
          // health_body_state_layout is bound by ReportRadarBindingImpl.
          return new ReportRadarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_body_state_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHGOTOMEASURE: {
        if ("layout/health_go_to_measure_0".equals(tag)) {
          return new DeviceSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for health_go_to_measure is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHMEASUREDATALAYOUT: {
        if ("layout/health_measure_data_layout_0".equals(tag)) {
          return new SimpleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for health_measure_data_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHMEASURERESULTLAYOUT: {
        if ("layout/health_measure_result_layout_0".equals(tag)) {
          return new HealthMeasureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for health_measure_result_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMEMBERTABITEM: {
        if ("layout/home_member_tab_item_0".equals(tag)) {
          return new SuperButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_member_tab_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACTIVITYGETCODE: {
        if ("layout/layout_activity_get_code_0".equals(tag)) {
          return new LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_get_code is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACTIVITYLOGIN: {
        if ("layout/layout_activity_login_0".equals(tag)) {
          // layout_activity_login builds a VerifyCodeBinding, unlike activity_login in the other
          // method, which builds a LoginActivityBinding.
          return new VerifyCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBLOODDIALOG: {
        if ("layout/layout_blood_dialog_0".equals(tag)) {
          return new HintDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_blood_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBODYVITALBLOODVALUE: {
        if ("layout/layout_body_vital_blood_value_0".equals(tag)) {
          return new BloodValueBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_body_vital_blood_value is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARTFLOATINGWINDOW: {
        if ("layout/layout_chart_floating_window_0".equals(tag)) {
          return new ChartCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chart_floating_window is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGOTOMEARSURE: {
        if ("layout/layout_go_to_mearsure_0".equals(tag)) {
          return new GotoMeasureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_go_to_mearsure is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEHEALTHREPORT: {
        if ("layout/layout_home_health_report_0".equals(tag)) {
          return new HealthDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_health_report is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTNOTDATA: {
        if ("layout/layout_list_not_data_0".equals(tag)) {
          return new LayoutListNotDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_not_data is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMEARSURERESULT: {
        if ("layout/layout_mearsure_result_0".equals(tag)) {
          return new HeartRateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mearsure_result is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNODATASTATISTICS: {
        if ("layout/layout_no_data_statistics_0".equals(tag)) {
          return new BindRingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_data_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSPORTGAMES: {
        if ("layout/layout_sport_games_0".equals(tag)) {
          return new GameListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sport_games is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSERINFOSTEPFOUR: {
        if ("layout/layout_user_info_step_four_0".equals(tag)) {
          // Each of the four user_info_step cases builds its own binding class: WeightBinding
          // here, then SexSelectBinding, WeightRulerBinding and ClockBinding.
          return new WeightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_info_step_four is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSERINFOSTEPONE: {
        if ("layout/layout_user_info_step_one_0".equals(tag)) {
          return new SexSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_info_step_one is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSERINFOSTEPTHREE: {
        if ("layout/layout_user_info_step_three_0".equals(tag)) {
          return new WeightRulerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_info_step_three is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSERINFOSTEPTWO: {
        if ("layout/layout_user_info_step_two_0".equals(tag)) {
          return new ClockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_info_step_two is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVITALBLOODVALUE: {
        if ("layout/layout_vital_blood_value_0".equals(tag)) {
          return new BloodValueBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vital_blood_value is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTBINDDEVICELAYOUT: {
        if ("layout/not_bind_device_layout_0".equals(tag)) {
          return new AddDeviceAgreementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for not_bind_device_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARESETREMARKITEM: {
        if ("layout/share_set_remark_item_0".equals(tag)) {
          return new SuperButtonItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for share_set_remark_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WEEKMONTHSELECTORVIEW: {
        if ("layout/week_month_selector_view_0".equals(tag)) {
          // Last case; adding layout 78 means a new constant, a lookup entry, a tag entry in
          // InnerLayoutIdLookup and a case here.
          return new LinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for week_month_selector_view is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this switch.
    return null;
  }

  /**
   * Returns a new list on each call holding one new androidx.databinding.library.baseAdapters
   * mapper, which the data binding library can consult alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a BR id to its name through InnerBrLookup. Only id 0 is present, giving "_all";
   * SparseArray.get returns null for any other id, for example 1.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for a single root view. Example: for the value stored under
   * R.layout.fragment_mine the lookup gives 52, (52 - 1) / 50 = 1, and createBindingForLastLayouts
   * returns a MineBinding if the view's tag is "layout/fragment_mine_0". An unlisted layoutId
   * gives 0 and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which the check below reads as not handled.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view is what the case in the create method compares against.
      final Object tag = view.getTag();
      // Checked here so that a view with no tag fails with this message before any case runs,
      // rather than with an IllegalArgumentException from the case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Ids 1 to 50 give index 0.
      if (methodIndex == 0) {
        return createBindingForFirstLayouts(component, view, localizedLayoutId, tag);
      }
      // Ids 51 to 100 give index 1; only 51 to 77 exist.
      if (methodIndex == 1) {
        return createBindingForLastLayouts(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unknown layoutId, or for a method index other than 0 or 1.
    return null;
  }

  /**
   * Multi-view variant. It returns null for a null or empty array, and for a known layout it
   * throws if the first view has no tag; none of the 77 layouts has a branch that builds a binding
   * here, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, with 0 meaning not listed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check. A tag such as "layout/fragment_home_0" gives the value stored under
   * R.layout.fragment_home, while null or an unlisted tag gives 0, the same not-found value
   * INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early so a null tag is never used as a map key.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag that is not listed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is tested before it is returned, since unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps each tag string to its layout id for getLayoutId. Each key has the form
   * "layout/<name>_0", the same string the matching switch case accepts. As a nested class, its
   * static block runs on first access to sKeys rather than when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 77 matches the 77 entries put below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Keys must match the case strings character for character; a mismatch would make
      // getLayoutId return 0 for a tag the create methods accept.
      sKeys.put("layout/activity_account_manage_0", R.layout.activity_account_manage);
      sKeys.put("layout/activity_active_heat_0", R.layout.activity_active_heat);
      sKeys.put("layout/activity_add_ring_0", R.layout.activity_add_ring);
      sKeys.put("layout/activity_agreement_webview_0", R.layout.activity_agreement_webview);
      sKeys.put("layout/activity_base_webview_0", R.layout.activity_base_webview);
      sKeys.put("layout/activity_blood_0", R.layout.activity_blood);
      sKeys.put("layout/activity_blood_scan_0", R.layout.activity_blood_scan);
      sKeys.put("layout/activity_blood_statistics_0", R.layout.activity_blood_statistics);
      sKeys.put("layout/activity_body_state_monitor_0", R.layout.activity_body_state_monitor);
      sKeys.put("layout/activity_cancel_account_0", R.layout.activity_cancel_account);
      sKeys.put("layout/activity_caring_people_0", R.layout.activity_caring_people);
      sKeys.put("layout/activity_caring_people_add_0", R.layout.activity_caring_people_add);
      sKeys.put("layout/activity_caring_people_invitation_0", R.layout.activity_caring_people_invitation);
      sKeys.put("layout/activity_coaster_0", R.layout.activity_coaster);
      sKeys.put("layout/activity_coaster_data_analysis_0", R.layout.activity_coaster_data_analysis);
      sKeys.put("layout/activity_create_file_0", R.layout.activity_create_file);
      sKeys.put("layout/activity_email_login_0", R.layout.activity_email_login);
      sKeys.put("layout/activity_game_detalis_0", R.layout.activity_game_detalis);
      sKeys.put("layout/activity_game_dialog_0", R.layout.activity_game_dialog);
      sKeys.put("layout/activity_heart_rate_statistics_0", R.layout.activity_heart_rate_statistics);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_device_list_0", R.layout.activity_my_device_list);
      sKeys.put("layout/activity_novice_guide_0", R.layout.activity_novice_guide);
      sKeys.put("layout/activity_one_key_login_0", R.layout.activity_one_key_login);
      sKeys.put("layout/activity_personal_info_0", R.layout.activity_personal_info);
      sKeys.put("layout/activity_pesionalized_recommend_0", R.layout.activity_pesionalized_recommend);
      sKeys.put("layout/activity_photo_0", R.layout.activity_photo);
      sKeys.put("layout/activity_qrcode_layout_0", R.layout.activity_qrcode_layout);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_share_set_remark_0", R.layout.activity_share_set_remark);
      sKeys.put("layout/activity_shared_account_management_0", R.layout.activity_shared_account_management);
      sKeys.put("layout/activity_sleep_statistics_0", R.layout.activity_sleep_statistics);
      sKeys.put("layout/activity_smart_blood_data_0", R.layout.activity_smart_blood_data);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_step_statistics_0", R.layout.activity_step_statistics);
      sKeys.put("layout/activity_system_author_0", R.layout.activity_system_author);
      sKeys.put("layout/activity_temp_statistics_0", R.layout.activity_temp_statistics);
      sKeys.put("layout/activity_version_info_0", R.layout.activity_version_info);
      sKeys.put("layout/care_people_list_item_0", R.layout.care_people_list_item);
      sKeys.put("layout/caring_people_detail_0", R.layout.caring_people_detail);
      sKeys.put("layout/caring_people_tab_0", R.layout.caring_people_tab);
      sKeys.put("layout/common_line_horizontal_0", R.layout.common_line_horizontal);
      sKeys.put("layout/custom_toolbar_0", R.layout.custom_toolbar);
      sKeys.put("layout/dialog_edit_remarks_0", R.layout.dialog_edit_remarks);
      sKeys.put("layout/fragment_fun_sport_0", R.layout.fragment_fun_sport);
      sKeys.put("layout/fragment_health_0", R.layout.fragment_health);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_me_0", R.layout.fragment_home_me);
      sKeys.put("layout/fragment_home_new_0", R.layout.fragment_home_new);
      sKeys.put("layout/fragment_home_other_0", R.layout.fragment_home_other);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/health_add_device_layout_0", R.layout.health_add_device_layout);
      sKeys.put("layout/health_body_state_layout_0", R.layout.health_body_state_layout);
      sKeys.put("layout/health_go_to_measure_0", R.layout.health_go_to_measure);
      sKeys.put("layout/health_measure_data_layout_0", R.layout.health_measure_data_layout);
      sKeys.put("layout/health_measure_result_layout_0", R.layout.health_measure_result_layout);
      sKeys.put("layout/home_member_tab_item_0", R.layout.home_member_tab_item);
      sKeys.put("layout/layout_activity_get_code_0", R.layout.layout_activity_get_code);
      sKeys.put("layout/layout_activity_login_0", R.layout.layout_activity_login);
      sKeys.put("layout/layout_blood_dialog_0", R.layout.layout_blood_dialog);
      sKeys.put("layout/layout_body_vital_blood_value_0", R.layout.layout_body_vital_blood_value);
      sKeys.put("layout/layout_chart_floating_window_0", R.layout.layout_chart_floating_window);
      sKeys.put("layout/layout_go_to_mearsure_0", R.layout.layout_go_to_mearsure);
      sKeys.put("layout/layout_home_health_report_0", R.layout.layout_home_health_report);
      sKeys.put("layout/layout_list_not_data_0", R.layout.layout_list_not_data);
      sKeys.put("layout/layout_mearsure_result_0", R.layout.layout_mearsure_result);
      sKeys.put("layout/layout_no_data_statistics_0", R.layout.layout_no_data_statistics);
      sKeys.put("layout/layout_sport_games_0", R.layout.layout_sport_games);
      sKeys.put("layout/layout_user_info_step_four_0", R.layout.layout_user_info_step_four);
      sKeys.put("layout/layout_user_info_step_one_0", R.layout.layout_user_info_step_one);
      sKeys.put("layout/layout_user_info_step_three_0", R.layout.layout_user_info_step_three);
      sKeys.put("layout/layout_user_info_step_two_0", R.layout.layout_user_info_step_two);
      sKeys.put("layout/layout_vital_blood_value_0", R.layout.layout_vital_blood_value);
      sKeys.put("layout/not_bind_device_layout_0", R.layout.not_bind_device_layout);
      sKeys.put("layout/share_set_remark_item_0", R.layout.share_set_remark_item);
      // Last entry, pairing with local id 77 in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/week_month_selector_view_0", R.layout.week_month_selector_view);
    }
  }

  /**
   * Holds the names that convertBrIdToString returns. Like InnerLayoutIdLookup, it is filled the
   * first time sKeys is used.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only one listed, so convertBrIdToString returns "_all" for 0 and null for
      // every other id.
      sKeys.put(0, "_all");
    }
  }
}
