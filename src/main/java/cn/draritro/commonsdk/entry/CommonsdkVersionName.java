/*
 * Records one version string per channel SDK, each a compile-time String constant. The formats
 * differ between channels, from plain dotted numbers to forms with letters or underscores such as
 * "2.0_0528", so the values compare reliably only for equality.
 */
package cn.draritro.commonsdk.entry;

public class CommonsdkVersionName
{
    public static final String ANFAN_VersionName = "2.3";
    public static final String ANJUBAO_VersionName = "1.2";
    public static final String ANZHI_VersionName = "3.2";
    public static final String BAIDU91_VersionName = "3.2.6.3";
    public static final String BAIDU_VersionName = "3.2.0";
    public static final String BAINA_VersionName = "2.3.2";
    /**
     * CAOHUA_MSDK and YAOWAN_TENGXUN hold the same text "2.5.4.a"; changing one does not change
     * the other.
     */
    public static final String CAOHUA_MSDK_VersionName = "2.5.4.a";
    public static final String CAOHUA_VersionName = "2.3.1";
    public static final String CASE7_VersionName = "1.1.0";
    public static final String CHANYOU_VersionName = "1.4";
    public static final String COOLPAD_VersionName = "1.2.1";
    public static final String DANGLE_VersionName = "3.0.6";
    public static final String DDLE_VersionName = "1.0.19";
    /**
     * The two literals are joined at compile time into the single constant "3.2.75"; splitting
     * them has no effect on the value.
     */
    public static final String DIYIQU_AB_VersionName = "3.2" + ".75";
    public static final String DOUDOU_VersionName = "1.0.0.1";
    public static final String EWan_VersionName = "2.0.0";
    public static final String FANYUEDUOWAN_VersionName = "2.0";
    public static final String FANYUE_VersionName = "2.0";
    public static final String GAME37_VersionName = "2.1.1";
    public static final String GAME3G_VersionName = "5.0.4";
    public static final String GS_VersionName = "1.0.19";
    /**
     * Compared as strings, "3.10.0009" sorts before "3.2" because '1' comes before '2', so string
     * order is not version order here.
     */
    public static final String HTC_VersionName = "3.10.0009";
    public static final String HUANLIU_VersionName = "2.0";
    public static final String HUAWEI_VersionName = "1.3.1.1";
    public static final String JDKJ_VersionName = "1.3";
    public static final String JIFENG_VersionName = "3.7";
    public static final String JINLI_VersionName = "3.0.3.g";
    public static final String JRTT_VersionName = "2.0_0528";
    public static final String KENO_VersionName = "3.3";
    public static final String KKK_VersionName = "1.5.2";
    public static final String KUGOU_VersionName = "5.1.5";
    public static final String LENOVO_VersionName = "2.4.0.6";
    public static final String LEWAN_VersionName = "3.2.2";
    public static final String LinYouYJ_VersionName = "1.9";
    public static final String LinYou_VersionName = "1.0";
    public static final String M360_SOCIAL_DATA_VERSIONNAME = "1.0";
    public static final String MEIZU_VersionName = "2.1";
    public static final String MOGOO_VersionName = "4.2.5";
    /**
     * Spelled MOGU360 here, while CommonSdkChanleId spells its id MOGOO360.
     */
    public static final String MOGU360_VersionName = "3.1";
    public static final String MOMO_VersionName = "4.3.5";
    public static final String MZYW_VersionName = "1.39.2";
    public static final String OPPO_VersionName = "1.6.7";
    public static final String PPS_VersionName = "3.6.4";
    public static final String QIHU360_VersionName = "1.1.6";
    public static final String QTLD_VersionName = "3.3";
    public static final String SDK4399_VersionName = "2.4.2.1";
    public static final String SDK65_VersionName = "1.6.1";
    public static final String SYZJ_VersionName = "2.4";
    /**
     * Written Sina here but SINA in CommonSdkChanleId; the "_112" part makes this value
     * non-numeric.
     */
    public static final String Sina_VersionName = "1.0.3_112";
    public static final String SoGou_VersionName = "1.4";
    /**
     * Lacks the _VersionName suffix and shares its name with the int CommonSdkChanleId.TENG3k;
     * this one is a String.
     */
    public static final String TENG3k = "2.0.6";
    public static final String TENGXUN_VersionName = "2.4.1";
    public static final String TianWan_VersionName = "1.0.5";
    public static final String UC_VersionName = "3.5.3.1";
    public static final String UNION_VersionName = "2.0.1";
    public static final String UUCUN_VersionName = "3.1.1";
    public static final String VIVO_VersionName = "3.0.1";
    public static final String WANDOUJIA_VersionName = "4.0.0";
    public static final String XIAOMI_VersionName = "4.2.5";
    public static final String XMW_VersionName = "2.1.3";
    public static final String XUNLEI_VersionName = "2.0.4";
    public static final String YAOWAN_TENGXUN_VersionName = "2.5.4.a";
    public static final String YIGUO_VersionName = "3.11";
    public static final String YOUKU_VersionName = "1.9.5";
    public static final String YOULE_VersionName = "1.1";
    public static final String YOULONG_VersionName = "1.1";
    public static final String YOUMI_VersionName = "3.22";
    public static final String YOUZISDK_VersionName = "1.5.3";
    public static final String YWAN_VersionName = "2.3";
    public static final String YYHUI_VersionName = "4.0.3";
    /**
     * The only value starting with "0.", so a check on the first number would rank it below every
     * other entry.
     */
    public static final String YYWAN_VersionName = "0.26";
    public static final String ZHIDIAN_VersionName = "2.0.1";
    public static final String ZHUODONG_VersionName = "2.1.10.3";
    public static final String ZHUOYI_VersionName = "1.1.5";
    public static final String ZhangYue_VersionName = "1.0";
}
