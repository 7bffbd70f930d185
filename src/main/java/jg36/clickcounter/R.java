package jg36.clickcounter;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static int amber_200 = 2131034139;
        public static int amber_500 = 2131034140;
        public static int amber_700 = 2131034141;
        public static int black = 2131034148;
        public static int deepOrange_200 = 2131034178;
        public static int deepOrange_700 = 2131034179;
        public static int ic_launcher_background = 2131034228;
        public static int mainBlue = 2131034664;
        public static int mainGray = 2131034665;
        public static int mainGreen = 2131034666;
        public static int mainPurple = 2131034667;
        public static int mainRed = 2131034668;
        public static int secondGreen = 2131034900;
        public static int secondPurple = 2131034901;
        public static int white = 2131034914;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 2131165353;
        public static int ic_launcher_foreground = 2131165354;
    }

    public static final class id {
        private id() {}

        public static int adView = 2131230791;
        public static int first_text = 2131230920;
        public static int green_button = 2131230938;
        public static int item_About = 2131230964;
        public static int item_BugReport = 2131230965;
        public static int item_ConfigureButtons = 2131230966;
        public static int item_CustomValue = 2131230967;
        public static int item_MoreSettings = 2131230968;
        public static int item_SaveOrLoad = 2131230969;
        public static int purple_button = 2131231102;
        public static int red_button = 2131231106;
        public static int second_text = 2131231135;
        public static int square_green = 2131231162;
        public static int square_purple = 2131231163;
        public static int theInputNumber = 2131231209;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131427356;
    }

    public static final class menu {
        private menu() {}

        public static int settings_menu = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;
    }

    public static final class raw {
        private raw() {}

        public static int s1 = 2131755008;
        public static int s2 = 2131755009;
        public static int s3 = 2131755010;
        public static int s4 = 2131755011;
    }

    public static final class string {
        private string() {}

        public static int alert_Message = 2131820571;
        public static int alert_Title = 2131820572;
        public static int am_BUG_EMAIL = 2131820573;
        public static int am_BUG_IF_YOU_CAN = 2131820574;
        public static int am_BUG_LANGUAGE = 2131820575;
        public static int am_BUG_PLEASE = 2131820576;
        public static int am_BUG_REQUIRED = 2131820577;
        public static int am_BUG_TITLE = 2131820578;
        public static int am_ERROR_YOU_DO_NOT_HAVE_AN_APP = 2131820579;
        public static int am_MAIL = 2131820580;
        public static int am_SUBMIT_NOW = 2131820581;
        public static int am_WEB = 2131820582;
        public static int am_WEB_OR_MAIL = 2131820583;
        public static int app_name = 2131820585;
        public static int copyright = 2131820623;
        public static int first_text = 2131820632;
        public static int green_button = 2131820633;
        public static int hint_zero = 2131820635;
        public static int item_About = 2131820637;
        public static int item_BugReport = 2131820638;
        public static int item_ConfigureButtons = 2131820639;
        public static int item_CustomValue = 2131820640;
        public static int item_MoreSettings = 2131820641;
        public static int item_SaveOrLoad = 2131820642;
        public static int letter_Save = 2131820644;
        public static int letter_Sure = 2131820645;
        public static int purple_button = 2131820765;
        public static int red_button = 2131820766;
        public static int second_text = 2131820778;
        public static int text_AreYouSure = 2131820782;
        public static int text_Cancel = 2131820783;
        public static int text_Current = 2131820784;
        public static int text_DevelopedBy = 2131820785;
        public static int text_DoYouWantToSave = 2131820786;
        public static int text_Empty = 2131820787;
        public static int text_Here = 2131820788;
        public static int text_Load = 2131820789;
        public static int text_LoadTheNumber = 2131820790;
        public static int text_NewValue = 2131820791;
        public static int text_Next = 2131820792;
        public static int text_No = 2131820793;
        public static int text_OK = 2131820794;
        public static int text_PLAY = 2131820795;
        public static int text_QuestionMark = 2131820796;
        public static int text_ResetButtons = 2131820797;
        public static int text_ResetSettings = 2131820798;
        public static int text_Return = 2131820799;
        public static int text_Save = 2131820800;
        public static int text_SaveAll = 2131820801;
        public static int text_SaveTheNumber = 2131820802;
        public static int text_SaveWhenReset = 2131820803;
        public static int text_ScreenAlwaysOn = 2131820804;
        public static int text_Slot = 2131820805;
        public static int text_SoundOn = 2131820806;
        public static int text_SureWhenReset = 2131820807;
        public static int text_Yes = 2131820808;
    }

    public static final class style {
        private style() {}

        public static int Theme_ClickCounter = 2131886625;
    }
}
