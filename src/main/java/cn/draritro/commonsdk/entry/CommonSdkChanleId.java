/*
 * Gives each supported distribution channel a fixed integer id, with the constants listed by name
 * rather than by value. The 86 values are all distinct and run from 0 to 86; 7 is the only number
 * in that range left unused.
 */
package cn.draritro.commonsdk.entry;

public class CommonSdkChanleId
{
    public static final int ANFAN = 5;
    public static final int ANJUBAO = 44;
    public static final int ANZHI = 19;
    public static final int BAIDU = 14;
    /**
     * BAIDU91 (1) and BAIDU (14) are separate ids and are not interchangeable.
     */
    public static final int BAIDU91 = 1;
    public static final int BAINA = 36;
    public static final int CAOHUA = 71;
    /**
     * CAOHUA_MSDK holds 86, the largest id, and is a separate channel from CAOHUA at 71.
     */
    public static final int CAOHUA_MSDK = 86;
    public static final int CASE7 = 40;
    public static final int CHANYOU = 31;
    public static final int COOLPAD = 38;
    public static final int DANGLE = 6;
    public static final int DDLE = 28;
    public static final int DIYIQU_AB = 77;
    public static final int DOUDOU = 45;
    public static final int EWan = 82;
    public static final int FANYUE = 37;
    public static final int FANYUEDUOWAN = 47;
    public static final int GAME3G = 4;
    public static final int GAME_37 = 80;
    public static final int GS = 27;
    public static final int HTC = 17;
    public static final int HUANLIU = 49;
    public static final int HUAWEI = 8;
    /**
     * The IOS_ ids fill 61 to 70, with IOS_KKK_SOTRE at 74; no IOS_ channel has an entry in
     * CommonsdkVersionName.
     */
    public static final int IOS_AISI = 65;
    public static final int IOS_FUJIA = 70;
    public static final int IOS_HAIMA = 67;
    public static final int IOS_HAIMA_NEW = 68;
    public static final int IOS_I_IPHONE = 69;
    public static final int IOS_KKK_SOTRE = 74;
    public static final int IOS_KY = 62;
    public static final int IOS_PP = 61;
    public static final int IOS_TBT = 63;
    public static final int IOS_XY = 66;
    public static final int IOS_iTools = 64;
    public static final int JDKJ = 73;
    public static final int JIFENG = 43;
    public static final int JINLI = 9;
    public static final int JRTT = 81;
    public static final int KENO = 10;
    /**
     * KKK takes 0, so zero is a real channel here and can't stand for "no channel" wherever these
     * ids are compared.
     */
    public static final int KKK = 0;
    public static final int KUGOU = 58;
    public static final int LENOVO = 15;
    public static final int LEWAN = 46;
    public static final int LinYou = 75;
    public static final int LinYouYJ = 72;
    /**
     * Its version constant is spelled M360_SOCIAL_DATA_VERSIONNAME, not with the usual
     * _VersionName suffix, so a search by the common pattern misses it.
     */
    public static final int M360_SOCIAL_DATA = 85;
    public static final int MEIZU = 32;
    public static final int MOGOO = 21;
    /**
     * Spelled MOGOO360 here but MOGU360 in CommonsdkVersionName, so a search on one name misses
     * the other.
     */
    public static final int MOGOO360 = 50;
    public static final int MOMO = 48;
    public static final int MZYW = 84;
    public static final int OPPO = 12;
    public static final int PPS = 57;
    public static final int QIHU360 = 3;
    public static final int QTLD = 60;
    public static final int SDK4399 = 51;
    public static final int SDK65 = 55;
    public static final int SINA = 79;
    public static final int SYZJ = 18;
    public static final int SoGou = 76;
    public static final int TENG3k = 59;
    public static final int TENGXUN = 20;
    public static final int TianWan = 30;
    public static final int UC = 13;
    public static final int UNION = 16;
    public static final int UUCUN = 34;
    public static final int VIVO = 22;
    public static final int WANDOUJIA = 2;
    public static final int XIAOMI = 11;
    public static final int XMW = 53;
    public static final int XUNLEI = 23;
    public static final int YAOWAN_TENGXUN = 33;
    public static final int YIGUO = 39;
    public static final int YOUKU = 52;
    public static final int YOULE = 24;
    public static final int YOUMI = 25;
    public static final int YOUZISDK = 54;
    public static final int YWAN = 29;
    public static final int YYHUI = 42;
    public static final int YYWAN = 26;
    public static final int YouLong = 56;
    public static final int ZHANGYUE = 78;
    public static final int ZHIDIAN = 35;
    public static final int ZHUODONG = 41;
    public static final int ZhuoYi = 83;
}
