/*
 * Holds app-wide static strings that any class can read or reassign. They cover regional ad API
 * endpoints, Play Store URL prefixes, four promoted-app slots, notification texts, policy URLs, a
 * font asset name, ad unit ids, in-app purchase data and shared-preference key names. Fields
 * without an initializer start as null until some code assigns them.
 */
package com.melbelia.bluetooth.device.manager.Utils;

public class Constant {

    /** All Urls Dependencies*/
    public static String all = "https://ads-api.example/getApp";
    /**
     * All six regional endpoints currently hold the same URL, so choosing a zone does not change
     * the address requested.
     */
    public static String usa = "https://ads-api.example/getApp";
    public static String india = "https://ads-api.example/getApp";
    public static String europe = "https://ads-api.example/getApp";
    public static String asia = "https://ads-api.example/getApp";
    public static String africa = "https://ads-api.example/getApp";
    /**
     * api_link, zone and firebase_key start as null and carry no value until assigned.
     */
    public static String api_link;
    public static String zone;
    public static String firebase_key;
    //publisher Details
    public static String rate_url = "https://play.google.com/store/apps/details?id=";
    public static String more_url = "https://play.google.com/store/apps/developer?id=";

    //all static data here
    public static String static_app_icon_url1, static_app_icon_url2, static_app_icon_url3, static_app_icon_url4;
    public static String static_app_name1, static_app_name2, static_app_name3, static_app_name4;
    public static String static_app_package1, static_app_package2, static_app_package3, static_app_package4;

    //fire base messaging data
    public static String fire_base_morning_message = "Its time to listen music by your bluetooth headphone.Click here to connect...";
    public static String fire_base_evening_message = "Click Here to pair your bluetooth devices like mobile, speakers, earphone etc.";

    //privacy policy url
    public static String privacy_policy_url = "http://privacy-policy.example/PrivacyPolicy.html";

    //ads policy
    public static String ad_policy_link = "https://ads-policy.example/PrivacyPolicy.html";

    //fonts style
    public static String roboto_font_path = "Roboto-Regular.ttf";

    /**
     * Google play store Ad Ids
     */
    public static String admob_app_id;
    public static String admob_pub_id;
    public static String admob_interstial_ad_id;
    public static String admob_banner_ad_unit;
    public static String ad_mob_native_ad_id;

    //removeads dependencies
    public static String Inapp_PublicKey; //inapp Public_Key
    /**
     * Product id of the in-app purchase that removes ads.
     */
    public static String remove_ads_sku = "ad.free";

    /**
     * Preference keys
     */
    public static final String REMOVE_ADS_KEY = "REMOVE_ADS";
    public static final String ADS_CONSENT_SET_KEY = "ADS_CONSENT_SET";
    public static final String GOOGLE_PLAY_STORE_USER_KEY = "GOOGLE_PLAY_STORE_USERS_ONLY";
    public static final String EEA_USER_KEY = "EEA_USER";
    public static final String SHOW_NON_PERSONALIZE_ADS_KEY = "SHOW_NON_PERSONALIZE_ADS";
}
