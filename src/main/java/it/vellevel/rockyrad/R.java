package it.vellevel.rockyrad;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2131034145;

    public static int ic_launcher_background = 2131034206;

    public static int lightGrey = 2131034207;

    public static int purple_200 = 2131034841;

    public static int purple_500 = 2131034842;

    public static int purple_700 = 2131034843;

    public static int red_200 = 2131034844;

    public static int red_500 = 2131034845;

    public static int red_700 = 2131034846;

    public static int teal_200 = 2131034859;

    public static int teal_700 = 2131034860;

    public static int white = 2131034863;

    private color() {}
  }

  public static final class dimen {
    public static int fab_margin = 2131099792;

    public static int title_size = 2131100417;

    private dimen() {}
  }

  public static final class drawable {
    public static int add = 2131165304;

    public static int cancel = 2131165315;

    public static int connected = 2131165316;

    public static int disconnected = 2131165322;

    public static int gallery = 2131165323;

    public static int ic_launcher_background = 2131165328;

    public static int ic_launcher_foreground = 2131165329;

    public static int ok = 2131165409;

    public static int photo_aperture_science = 2131165410;

    public static int play = 2131165411;

    public static int share = 2131165412;

    public static int stop = 2131165413;

    public static int trashbin = 2131165417;

    private drawable() {}
  }

  public static final class font {
    public static int arial = 2131230720;

    private font() {}
  }

  public static final class id {
    public static int ConstraintLayout = 2131296260;

    public static int GalleryFragment = 2131296262;

    public static int action_GalleryFragment_to_daqFragment = 2131296309;

    public static int action_GalleryFragment_to_inputNameFragment = 2131296310;

    public static int action_GalleryFragment_to_screenshotViewerFragment = 2131296311;

    public static int action_daqFragment_to_screenshotViewerFragment = 2131296321;

    public static int action_inputNameFragment_to_inputPhoto = 2131296324;

    public static int action_inputPhotoFragment_to_photoViewerFragment = 2131296325;

    public static int action_inputReadyFragment_to_DAQ = 2131296326;

    public static int action_inputTimeFragment_to_inputReadyFragment = 2131296327;

    public static int action_photoViewerFragment_to_inputPhotoFragment = 2131296333;

    public static int action_photoViewerFragment_to_inputTimeFragment = 2131296334;

    public static int allReady = 2131296342;

    public static int connectionIcon = 2131296394;

    public static int daqFragment = 2131296409;

    public static int daqFragmentPhotoView = 2131296410;

    public static int editTextName = 2131296445;

    public static int fab = 2131296456;

    public static int frameDaqFragment = 2131296475;

    public static int frameInputPhoto = 2131296476;

    public static int frameInputReady = 2131296477;

    public static int frameLayout = 2131296478;

    public static int framePhotoViewer = 2131296479;

    public static int gallery_fab = 2131296482;

    public static int gallery_item = 2131296483;

    public static int gallery_recycler = 2131296484;

    public static int imageView = 2131296506;

    public static int imageViewerPhoto = 2131296507;

    public static int inputNameFragment = 2131296512;

    public static int inputPhotoFragment = 2131296513;

    public static int inputReadyFragment = 2131296514;

    public static int inputTimeFragment = 2131296515;

    public static int mainLayout = 2131296535;

    public static int nameReady = 2131296595;

    public static int nav_graph = 2131296597;

    public static int nav_host_fragment_content_main = 2131296599;

    public static int numberPickerHH = 2131296618;

    public static int numberPickerMM = 2131296619;

    public static int okImageView = 2131296621;

    public static int photoViewerFragment = 2131296639;

    public static int previewView = 2131296644;

    public static int readyCountsLabel = 2131296649;

    public static int readyCountsZero = 2131296650;

    public static int readyTime = 2131296651;

    public static int readyTimeLabel = 2131296652;

    public static int readyTimeTarget = 2131296653;

    public static int redoImageView = 2131296655;

    public static int screenshotView = 2131296670;

    public static int screenshotViewerFragment = 2131296671;

    public static int share_fab = 2131296704;

    public static int stopButton = 2131296741;

    public static int takePhotoImageView = 2131296760;

    public static int textViewCountsDynamic = 2131296768;

    public static int textViewCountsStatic = 2131296769;

    public static int textViewHH = 2131296770;

    public static int textViewInputName = 2131296771;

    public static int textViewInputPhoto = 2131296772;

    public static int textViewInputTime = 2131296773;

    public static int textViewMM = 2131296774;

    public static int textViewName = 2131296775;

    public static int textViewPhotoViewer = 2131296776;

    public static int textViewPrevName = 2131296777;

    public static int textViewTimeDynamic = 2131296778;

    public static int textViewTimeStatic = 2131296779;

    public static int timeReady = 2131296790;

    public static int timeSyncButton = 2131296791;

    public static int toolbar = 2131296796;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 2131492892;

    public static int content_main = 2131492893;

    public static int fragment_daq = 2131492910;

    public static int fragment_gallery = 2131492911;

    public static int fragment_input_name = 2131492912;

    public static int fragment_input_photo = 2131492913;

    public static int fragment_input_ready = 2131492914;

    public static int fragment_input_time = 2131492915;

    public static int fragment_photo_viewer = 2131492916;

    public static int fragment_screenshot_viewer = 2131492917;

    public static int gallery_item = 2131492918;

    private layout() {}
  }

  public static final class menu {
    public static int menu_main = 2131623936;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131689472;

    public static int ic_launcher_round = 2131689473;

    private mipmap() {}
  }

  public static final class navigation {
    public static int nav_graph = 2131755008;

    private navigation() {}
  }

  public static final class string {
    public static int action_settings = 2131886107;

    public static int app_name = 2131886109;

    public static int bt_permission_rationale = 2131886117;

    public static int cancel = 2131886118;

    public static int confirm_start = 2131886123;

    public static int connecting = 2131886124;

    public static int counts = 2131886125;

    public static int disconnecting = 2131886127;

    public static int gallery_fragment_label = 2131886133;

    public static int liveTime = 2131886137;

    public static int name_error = 2131886237;

    public static int name_input = 2131886238;

    public static int next = 2131886241;

    public static int next_desc = 2131886242;

    public static int no = 2131886243;

    public static int ok = 2131886244;

    public static int permission_granted = 2131886250;

    public static int permission_required = 2131886251;

    public static int photo_input = 2131886252;

    public static int prev_counts = 2131886253;

    public static int prev_desc = 2131886254;

    public static int prev_lt = 2131886255;

    public static int prev_name = 2131886256;

    public static int prev_time = 2131886257;

    public static int previous = 2131886258;

    public static int saved_name_key = 2131886259;

    public static int saved_time_target = 2131886260;

    public static int saved_uri_key = 2131886261;

    public static int search = 2131886262;

    public static int second_fragment_label = 2131886267;

    public static int start = 2131886270;

    public static int starting = 2131886271;

    public static int stop = 2131886273;

    public static int stop_confirm = 2131886274;

    public static int time_error = 2131886275;

    public static int time_input = 2131886276;

    public static int time_sync = 2131886277;

    public static int time_target = 2131886278;

    public static int time_zero = 2131886279;

    public static int unnamed = 2131886280;

    public static int yes = 2131886281;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_RockyRAD = 2131951730;

    public static int Theme_RockyRAD = 2131952233;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2132082688;

    public static int data_extraction_rules = 2132082689;

    public static int file_paths = 2132082690;

    private xml() {}
  }
}
