/*
 * Holds the strings used for analytics tracking: screen and page names, pipe-delimited action
 * names for buttons, tabs and dialogs, the context-data keys that AdobeUtil puts into its maps,
 * and fixed values paired with some of those keys. Action names join segments left to right,
 * typically audience, screen, area, element kind and label, so the string alone places the
 * control. Strings starting with "pcc.content" or "pcc.media" are map keys, while the others are
 * sent as the tracked state or action name or as a value. Every field except caregiver is a
 * compile-time constant, so those can serve as switch case labels.
 */
package com.pelletix.us.AfibTogether.util;

public class AdobeConstants {


    /**
     * Plain screen names without pipe segments; any of them can be passed as page_name to
     * AdobeUtil.trackActivity, which sends it both as the state name and under the page-name key.
     */
    public static final String HCP_Review = "HCP Review";
    public static final String HCP_Review_For_Doctor = "HCP Review For Doctor";
    public static final String View_Risk_Questionnaire = "View Risk Questionnaire";
    public static final String View_Questionnaire_Introduction = "View Questionnaire Introduction";
    public static final String View_Questions_for_HCP = "View Questions for HCP";
    public static final String answer_review = "Answer Review";
    public static final String View_Answer_Review = "View Answer Review";
    public static final String patient_summary = "Patient Summary";
    public static final String View_Risk_Factors = "View Risk Factors";
    /**
     * Unlike the plain names above, this value carries a parent segment before the pipe, the same
     * screen|view shape the onboarding view names use below.
     */
    public static final String PDF_Preview = "Risk Questionnaire|PDF Preview";
    public static final String Risk_Questionnaire_button_take_new_risk_questionnaire = " Risk Questionnaire|button|take new risk questionnaire";

    /**
     * Top-level screen names; the three onboarding view constants extend onboarding_screen by one
     * pipe segment, e.g. onboarding_screen_heart_view is "OnBoarding|Heart".
     */
    public static final String splash_screen = "Splash";
    public static final String onboarding_screen = "OnBoarding";
    public static final String onboarding_screen_light_bulb_view = "OnBoarding|Light Bulb";
    public static final String onboarding_screen_heart_view = "OnBoarding|Heart";
    public static final String onboarding_screen_chat_bubble_view = "OnBoarding|Chat Bubble";
    public static final String before_we_begin = "Before We Begin";
    public static final String risk_questionnaire = "Risk Questionnaire";
    public static final String settings = "Settings";
    public static final String end_user_license_agreement = "EULA";
    public static final String questionnaire_screen = "Questionnaire";
    /**
     * Holds the same text as answer_review, so tracked data cannot tell these two constants apart.
     */
    public static final String summarize_my_risk_factors = "Answer Review";
    public static final String review = "review";
    public static final String quit = "quit";
    /**
     * This is the only non-final field. Any code can reassign it at run time, and the new value is
     * seen by every reader in the process. For that reason it cannot be a switch case label, and
     * its value at any moment depends on the last write.
     */
    public static String caregiver = "0";
    /**
     * Map keys for video tracking. AdobeUtil.trackActionVideo puts one argument under each of
     * these keys, and video_interaction_type_video is a value for the interaction-type key.
     */
    public static final String video_open = "pcc.media.videoopen";
    public static final String video_interaction_type = "pcc.content.interactiontype";
    public static final String video_interaction_type_video = "video";
    /**
     * Values to put under the link_type key; e.g. trackActivityAction(context, page, name,
     * linktype_value_exit) sends the link type "exit".
     */
    public static final String linktype_value_exit = "exit";
    public static final String linktype_value_internal = "internal";
    /**
     * page_Name and link_pagename hold the same key text. So trackActivityAction, which uses
     * page_Name, and trackActivity, which uses link_pagename, write the page into the same
     * context-data entry.
     */
    public static final String page_Name = "pcc.content.pagename";
    public static final String link_name = "pcc.content.linkname";
    public static final String video_title = "pcc.media.videotitle";
    public static final String link_type = "pcc.content.linktype";
    public static final String terms_and_policy_screen = "Terms & Policy";
    public static final String settings_contactus_contact_pfizer_link = "  Settings|Contact Us|Contact Company|https://www.company.example/contact";
    public static final String video_initiate = "pcc.media.videoinitiate";
    /**
     * The preference key read by AdobeUtil.getOrganizationCode inside the file named by
     * organization_code_pref_name. Whatever code is stored there is reported under the
     * organization_code key.
     */
    public static final String getOrganization_code_pref_value_name = "org_code";
    public static final String welcome = "Welcome";
    /**
     * Full sentences rather than pipe paths, unlike most values in this class; these are message
     * texts, not tracking keys.
     */
    public static final String error_unexpected = "Looks like there's a problem. We're working to fix it, so try again later.";
    public static final String error_connection = "Connection Error: Looks like there's no connection, You'll need internet access to continue.";

    /**
     * This is the context-data key, not a stored code. trackActivityAction, trackActivity and
     * trackActionVideo send the saved code under it, or "NA" when none is saved.
     */
    public static final String organization_code = "pcc.content.businessunitpage";
    public static final String organization_code_error_code = "Wrong code, please try again.";
    /**
     * The preference file name. If it or getOrganization_code_pref_value_name changes, codes saved
     * under the old names are no longer found and reports fall back to "NA".
     */
    public static final String organization_code_pref_name = "organization.code";
    public static final String onboarding_start_screen = "OnBoardingStart";
    public static final String onBoarding_btn_skip = " Onboarding|button|skip";


    /**
     * Action names shaped screen|area|kind|label; e.g. Welcome_button_continue carries screen
     * "Welcome", area "referral code", kind "button" and label "continue".
     */
    public static final String Welcome_button_begin_the_app = "Welcome|referral code|button|begin the app";
    public static final String Welcome_button_continue = " Welcome|referral code|button|continue";
    public static final String Welcome_button_skip_step = " Welcome|referral code|button|skip step";
    public static final String Before_We_Begin_radio_I_am_caregiver = " Before We Begin|radio|I am caregiver";
    /**
     * Patient/caregiver pairs. Each action exists twice and differs only in the first segment, so
     * picking the right constant of a pair is the caller's job; nothing here chooses between them.
     */
    public static final String Before_We_Begin_button_lets_begin_patient = " Patient|Before We Begin|button|let's begin";
    public static final String Before_We_Begin_button_lets_begin_caregiver = " Caregiver|Before We Begin|button|let's begin";
    public static final String Risk_Questionnaire_button_lets_begin_patient = " Patient|Risk Questionnaire|button|let's continue";
    public static final String Risk_Questionnaire_button_lets_begin_caregiver = " Caregiver|Risk Questionnaire|button|let's continue";
    public static final String EULA_button_agree_to_terms_and_policy = "EULA|button|agree to terms and policy";
    public static final String EULA_tab_view_terms_of_services = "EULA|tab|view terms of services";
    public static final String EULA_tab_view_privacy_notice = "EULA|tab|view privacy notice";
    public static final String Answer_Review_session_summary_button_complete_session_patient = " Patient|Answer Review|Session Summary|button|Complete Session";
    public static final String Answer_Review_session_summary_button_complete_session_caregiver = " Caregiver|Answer Review|Session Summary|button|Complete Session";
    public static final String Answer_Review_session_summary_button_quit_questionnaire_patient = " Patient|Answer Review|Session Summary|button|Quit Questionnaire";
    public static final String Answer_Review_session_summary_button_quit_questionnaire_caregiver = " Caregiver|Answer Review|Session Summary|button|Quit Questionnaire";
    public static final String Answer_Review_session_summary_button_edit_answer_patient = " Patient|Answer Review|Session Summary|button|Edit Answers";
    public static final String Answer_Review_session_summary_button_edit_answer_caregiver = " Caregiver|Answer Review|Session Summary|button|Edit Answers";
    public static final String Answer_Review_session_summary_button_edit_questions_patient = " Patient|Answer Review|Session Summary|button|Edit Questions";
    public static final String Answer_Review_session_summary_button_edit_questions_caregiver = " Caregiver|Answer Review|Session Summary|button|Edit Questions";
    public static final String Click_Take_Risk_Questionnaire = " Risk Questionnaire|button|Take Risk Questionnaire";
    public static final String Im_With_Health_Care_Provider_patient = " Patient|Risk Questionnaire|button|I'm With My Healthcare Provider";
    public static final String Im_With_Health_Care_Provider_caregiver = " Caregiver|Risk Questionnaire|button|I'm With My Healthcare Provider";
    public static final String Quit_patient = " Patient|Risk Questionnaire|Your Final Summary|button|Quit";
    public static final String Quit_caregiver = " Caregiver|Risk Questionnaire|Your Final Summary|button|Quit";
    public static final String Edit_Answers_patient = " Patient|Risk Questionnaire|Your Final Summary|button|Edit Answers";
    public static final String Edit_Answers_caregiver = " Caregiver|Risk Questionnaire|Your Final Summary|button|Edit Answers";
    public static final String Share_With_Health_Care_Provider_patient = " Patient|Risk Questionnaire|button|Share With Healthcare Provider";
    public static final String Share_With_Health_Care_Provider_caregiver = " Caregiver|Risk Questionnaire|button|Share With Healthcare Provider";
    public static final String Generate_Share_PDF_patient = " Patient|Risk Questionnaire|Your Final Summary|button|Generate and Share PDF";
    public static final String Generate_Share_PDF_caregiver = " Caregiver|Risk Questionnaire|Your Final Summary|button|Generate and Share PDF";
    public static final String Confirm_View_Score_patient = " Patient|Risk Questionnaire|Your Final Summary|button|Confirm and View Score";
    public static final String Confirm_View_Score_caregiver = " Caregiver|Risk Questionnaire|Your Final Summary|button|Confirm and View Score";
    public static final String Continue_Sharing_patient = " Patient|Risk Questionnaire|button|Continue Sharing";
    public static final String Continue_Sharing_caregiver = " Caregiver|Risk Questionnaire|button|Continue Sharing";
    /**
     * These two have no element-kind segment such as "button"; the label follows the area
     * directly.
     */
    public static final String Answer_Review_potential_questions_review_my_session_summary_patient = "Patient|Answer Review|Potential Questions|Review My Session Summary";
    public static final String Answer_Review_potential_questions_review_my_session_summary_caregiver = "Caregiver|Answer Review|Potential Questions|Review My Session Summary";
    public static final String Answer_Review_button_quit_questionnaire_patient = " Patient|Answer Review|button|Quit Questionnaire";
    public static final String Answer_Review_button_quit_questionnaire_caregiver = " Caregiver|Answer Review|button|Quit Questionnaire";
    public static final String Answer_Review_button_edit_answers_patient = " Patient|Answer Review|button|Edit Answers";
    public static final String Answer_Review_button_edit_answers_caregiver = " Caregiver|Answer Review|button|Edit Answers";
    public static final String Answer_Review_button_summarize_my_risk_factors_patient = " Patient|Answer Review|button|summarize my risk factors";
    public static final String Answer_Review_button_summarize_my_risk_factors_caregiver = " Caregiver|Answer Review|button|summarize my risk factors";
    public static final String Answer_Review_button_continue_patient = " Patient|Answer Review|button|continue";
    public static final String Answer_Review_button_continue_caregiver = " Caregiver|Answer Review|button|continue";
    public static final String Answer_Review_button_save_progress_patient = " Patient|Answer Review|button|save progress";
    public static final String Answer_Review_button_save_progress_caregiver = " Caregiver|Answer Review|button|save progress";
    public static final String Risk_Questionnaire_footer_menu_Questionnaire = " Risk Questionnaire|footer menu|Questionnaire";
    public static final String Risk_Questionnaire_footer_menu_Resources = " Risk Questionnaire|footer menu|Resources";
    public static final String Risk_Questionnaire_footer_menu_Settings = " Risk Questionnaire|footer menu|Settings";
    /**
     * Dialog actions end with the question text and the chosen answer as their last two segments,
     * e.g. "...|dialog|Are you with HCP?|Yes".
     */
    public static final String Im_with_HCP_patient = "Patient|Risk Questionnare|dialog|Are you with HCP?|Yes";
    public static final String Im_with_HCP_caregiver = "Caregiver|Risk Questionnare|dialog|Are you with HCP?|Yes";
    public static final String settings_general_terms_policy_agreement = " Settings|General|Terms & Policy Agreement";
    public static final String settings_general_onboarding = " Settings|General|On-Boarding";


    /**
     * Base segment for the resources names below. They are built by concatenation, e.g.
     * Resources_Featured is "Resources|Featured" and Resources_header_Videos is
     * "Resources|header|Videos", so changing this value changes all eight.
     */
    public static final String Resources = "Resources";
    public static final String Resources_Featured = Resources + "|Featured";
    public static final String Resources_Videos = Resources + "|Videos";
    public static final String Resources_Websites = Resources + "|Websites";
    public static final String Resources_Facts = Resources + "|Facts";

    public static final String Resources_header_Featured = Resources + "|header|Featured";
    public static final String Resources_header_Videos = Resources + "|header|Videos";
    public static final String Resources_header_Websites = Resources + "|header|Websites";
    public static final String Resources_header_Facts = Resources + "|header|Facts";

    /**
     * Referral-code settings names; the two action names add "Settings" and the action label after
     * the page segments.
     */
    public static final String settings_referral_code = "Settings|Referral Code";
    public static final String settings_referral_code_settings_change_referral_code = " Settings|Referral Code|Settings|Change Referral Code";
    public static final String settings_referral_code_settings_remove_referral_code = " Settings|Referral Code|Settings|Remove Referral Code";
    /**
     * Context-data keys, each paired with a fixed value where one follows. trackActivity sends
     * country, platform and language as "US", "android" and "en", and appname is filled from
     * AdobeUtil's fixed app name.
     */
    public static final String appname = "pcc.content.appname";
    public static final String link_pagename = "pcc.content.pagename";
    public static final String country = "pcc.content.country";
    public static final String country_value = "US";
    public static final String platform = "pcc.content.platform";
    public static final String platform_value = "android";
    public static final String language = "pcc.content.language";
    public static final String language_value = "en";
    /**
     * A key with no paired value constant in this class.
     */
    public static final String error_name = "pcc.content.errorname";


}
