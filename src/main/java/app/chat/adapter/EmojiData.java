package app.chat.adapter;

import java.util.LinkedHashMap;
import java.util.Map;

import kb.s_2;

import lb.N_2;

/**
 * Abstract with only static members; every map is filled once, in the static block below, when the
 * class is first initialized.
 */
public abstract class EmojiData {
    /**
     * Keys are the lookup names and are case-sensitive ("V50", "ok"). Every value in this table is
     * built with 0 as its second argument.
     */
    public static final LinkedHashMap<String, Emoji> emojiLabels;

    /**
     * Declared as Map rather than LinkedHashMap, so callers get no ordering guarantee from its
     * type.
     */
    public static final Map<String, Emoji> allLabels;

    /**
     * Every value in this table is built with 1 as its second argument, where the other table uses
     * 0.
     */
    public static final LinkedHashMap<String, Emoji> tagLabels;

    /**
     * Returns the shared map itself. The field is final, but the map can still be changed, and any
     * change made through it is seen by every reader.
     */
    public static final LinkedHashMap<String, Emoji> getEmojiLabels() {
        return emojiLabels;
    }

    /**
     * Same shared object on every call, as with the other getters.
     */
    public static final Map<String, Emoji> getAllLabels() {
        return allLabels;
    }

    public static final LinkedHashMap<String, Emoji> getTagLabels() {
        return tagLabels;
    }

    static {
        // Must be assigned before the allLabels line, which reads this field; placed after it, the
        // field would still be null there. The "-1" suffix is part of the key, and near names such
        // as "xiaoku-1" and "xiaokule" are separate entries.
        emojiLabels = N_2.k(
                s_2.a("weixiao-1", new Emoji("微笑", 0)),
                s_2.a("haixiu-1", new Emoji("害羞", 0)),
                s_2.a("shiwang-1", new Emoji("失望", 0)),
                s_2.a("hanyan-1", new Emoji("汗颜", 0)),
                s_2.a("wa-1", new Emoji("哇", 0)),
                s_2.a("henaicha-1", new Emoji("喝奶茶", 0)),
                s_2.a("zipai-1", new Emoji("自拍", 0)),
                s_2.a("feiwen-1", new Emoji("飞吻", 0)),
                s_2.a("shihua-1", new Emoji("石化", 0)),
                s_2.a("xiaoku-1", new Emoji("笑哭", 0)),
                s_2.a("zan-1", new Emoji("赞", 0)),
                s_2.a("anzhongguancha-1", new Emoji("暗中观察", 0)),
                s_2.a("shoudao", new Emoji("收到", 0)),
                s_2.a("yes", new Emoji("YES", 0)),
                s_2.a("no", new Emoji("NO", 0)),
                s_2.a("maibao-1", new Emoji("买爆", 0)),
                s_2.a("daxiao-1", new Emoji("大笑", 0)),
                s_2.a("sese-1", new Emoji("色色", 0)),
                s_2.a("shengqi-1", new Emoji("生气", 0)),
                s_2.a("kure-1", new Emoji("哭惹", 0)),
                s_2.a("mengmengda-1", new Emoji("萌萌哒", 0)),
                s_2.a("xieyan-1", new Emoji("斜眼", 0)),
                s_2.a("kelian-1", new Emoji("可怜", 0)),
                s_2.a("bishi-1", new Emoji("鄙视", 0)),
                s_2.a("zhoumei-1", new Emoji("皱眉", 0)),
                s_2.a("zhuakuang-1", new Emoji("抓狂", 0)),
                s_2.a("wulian-1", new Emoji("捂脸", 0)),
                s_2.a("paidui-1", new Emoji("派对", 0)),
                s_2.a("baji-1", new Emoji("吧唧", 0)),
                s_2.a("jingkong-1", new Emoji("惊恐", 0)),
                s_2.a("koubi-1", new Emoji("抠鼻", 0)),
                s_2.a("zaijian-1", new Emoji("再见", 0)),
                s_2.a("tanqi-1", new Emoji("叹气", 0)),
                s_2.a("shuijiao-1", new Emoji("睡觉", 0)),
                s_2.a("deyi-1", new Emoji("得意", 0)),
                s_2.a("chigua-1", new Emoji("吃瓜", 0)),
                s_2.a("fuqiang-1", new Emoji("扶墙", 0)),
                s_2.a("heishuwenhao-1", new Emoji("黑薯问号", 0)),
                s_2.a("huangjinshu-1", new Emoji("黄金薯", 0)),
                s_2.a("tushetou-1", new Emoji("吐舌头", 0)),
                s_2.a("chelian-1", new Emoji("扯脸", 0)),
                s_2.a("doge-1", new Emoji("doge", 0)),
                s_2.a("haoyunpengwu", new Emoji("好运喷雾", 0)),
                s_2.a("zundujiadu", new Emoji("尊嘟假嘟", 0)),
                s_2.a("aini", new Emoji("爱你", 0)),
                s_2.a("haojiahuo", new Emoji("好家伙", 0)),
                s_2.a("fangle", new Emoji("方了", 0)),
                s_2.a("heng", new Emoji("哼", 0)),
                s_2.a("gongxi", new Emoji("恭喜", 0)),
                s_2.a("dunyige", new Emoji("蹲一个", 0)),
                s_2.a("naotou", new Emoji("挠头", 0)),
                s_2.a("bisheng", new Emoji("必胜", 0)),
                s_2.a("hekafei", new Emoji("喝咖啡", 0)),
                s_2.a("fangjiala", new Emoji("放假啦", 0)),
                s_2.a("done", new Emoji("DONE", 0)),
                s_2.a("get", new Emoji("GET", 0)),
                s_2.a("jiayi", new Emoji("+1", 0)),
                s_2.a("zhongcao", new Emoji("种草", 0)),
                s_2.a("bacao", new Emoji("拔草", 0)),
                s_2.a("songhua", new Emoji("送花", 0)),
                s_2.a("dianzan", new Emoji("点赞", 0)),
                s_2.a("xiangyou", new Emoji("向右", 0)),
                s_2.a("heshi", new Emoji("合十", 0)),
                s_2.a("ok", new Emoji("ok", 0)),
                s_2.a("jiayou", new Emoji("加油", 0)),
                s_2.a("woshou", new Emoji("握手", 0)),
                s_2.a("guzhang", new Emoji("鼓掌", 0)),
                s_2.a("ruo", new Emoji("弱", 0)),
                s_2.a("ye", new Emoji("耶", 0)),
                s_2.a("baoquan", new Emoji("抱拳", 0)),
                s_2.a("gouyin", new Emoji("勾引", 0)),
                s_2.a("quantou", new Emoji("拳头", 0)),
                s_2.a("yongbao", new Emoji("拥抱", 0)),
                s_2.a("jushou", new Emoji("举手", 0)),
                s_2.a("zhutou", new Emoji("猪头", 0)),
                s_2.a("laohu", new Emoji("老虎", 0)),
                s_2.a("xiaokule", new Emoji("笑哭了", 0)),
                s_2.a("bang", new Emoji("棒", 0)),
                s_2.a("qinyige", new Emoji("亲一个", 0)),
                s_2.a("wanla", new Emoji("完啦", 0)),
                s_2.a("xinxinyan", new Emoji("心心眼", 0)),
                s_2.a("fue", new Emoji("扶额", 0)),
                s_2.a("chouqi", new Emoji("抽泣", 0)),
                s_2.a("e", new Emoji("呃", 0)),
                s_2.a("xixi", new Emoji("嘻嘻", 0)),
                s_2.a("wuzuixiao", new Emoji("捂嘴笑", 0)),
                s_2.a("chaoxihuan", new Emoji("超喜欢", 0)),
                s_2.a("leibeng", new Emoji("泪崩", 0)),
                s_2.a("gazhu", new Emoji("尬住", 0)),
                s_2.a("huaixiao", new Emoji("坏笑", 0)),
                s_2.a("jimei", new Emoji("集美", 0)),
                s_2.a("xiannv", new Emoji("仙女", 0)),
                s_2.a("banzhuan", new Emoji("搬砖", 0)),
                s_2.a("baofu", new Emoji("暴富", 0)),
                s_2.a("chiyuebing", new Emoji("吃月饼", 0)),
                s_2.a("dadianhua", new Emoji("打电话", 0)),
                s_2.a("dengfangjia", new Emoji("等放假", 0)),
                s_2.a("dujiazhong", new Emoji("度假中", 0)),
                s_2.a("fenbijishu", new Emoji("奋笔疾书", 0)),
                s_2.a("fudaole", new Emoji("福到了", 0)),
                s_2.a("ganbei", new Emoji("干杯", 0)),
                s_2.a("haowuliao", new Emoji("好无聊", 0)),
                s_2.a("hekele", new Emoji("喝可乐", 0)),
                s_2.a("huanying", new Emoji("欢迎", 0)),
                s_2.a("huashuizhong", new Emoji(" 划水中", 0)),
                s_2.a("kaiheima", new Emoji("开黑吗", 0)),
                s_2.a("kuailexingqiu", new Emoji("快乐星球", 0)),
                s_2.a("maopao", new Emoji(" 冒泡", 0)),
                s_2.a("taikula", new Emoji("泰裤辣", 0)),
                s_2.a("V50", new Emoji("V50", 0)),
                s_2.a("wolaile", new Emoji(" 我来了", 0)),
                s_2.a("yuanqimanman", new Emoji("元气满满", 0)),
                s_2.a("zouqi", new Emoji("走起", 0)),
                s_2.a("kiss", new Emoji("kiss", 0)),
                s_2.a("baozha", new Emoji("爆炸", 0)),
                s_2.a("zhadan", new Emoji("炸弹", 0)),
                s_2.a("huo", new Emoji("火", 0)),
                s_2.a("qiandai", new Emoji("钱袋", 0)),
                s_2.a("bianpao", new Emoji("鞭炮", 0)),
                s_2.a("qingzhu", new Emoji("庆祝", 0)),
                s_2.a("yanhua", new Emoji("烟花", 0)),
                s_2.a("kan", new Emoji("看", 0)),
                s_2.a("xinyue", new Emoji("新月", 0)),
                s_2.a("manyue", new Emoji("满月", 0)),
                s_2.a("dabian", new Emoji("大便", 0)),
                s_2.a("taiyang", new Emoji("太阳", 0)),
                s_2.a("xing", new Emoji("星", 0)),
                s_2.a("meigui", new Emoji("玫瑰", 0)),
                s_2.a("diaoxie", new Emoji("凋谢", 0)),
                s_2.a("aixin", new Emoji("爱心", 0)),
                s_2.a("liangkexin", new Emoji("两颗心", 0))
        );

        // Built in a local variable and stored in tagLabels only once the table is complete.
        // "hongshu" and "hongshu-1" are two different keys here.
        LinkedHashMap<String, Emoji> tags = N_2.k(
                s_2.a("hongshu", new Emoji("红书", 1)),
                s_2.a("kaixiang", new Emoji("开箱", 1)),
                s_2.a("tandian", new Emoji("探店", 1)),
                s_2.a("ootd", new Emoji("ootd", 1)),
                s_2.a("tongkuan", new Emoji("同款", 1)),
                s_2.a("daka", new Emoji("打卡", 1)),
                s_2.a("feiji", new Emoji("飞机", 1)),
                s_2.a("pailide", new Emoji("拍立得", 1)),
                s_2.a("shuquan", new Emoji("薯券", 1)),
                s_2.a("youhuiquan", new Emoji("优惠券", 1)),
                s_2.a("gouwuche", new Emoji("购物车", 1)),
                s_2.a("liwu", new Emoji("礼物", 1)),
                s_2.a("shengridangao", new Emoji("生日蛋糕", 1)),
                s_2.a("sixin", new Emoji("私信", 1)),
                s_2.a("qingwenming", new Emoji("请文明", 1)),
                s_2.a("qingyouhao", new Emoji("请友好", 1)),
                s_2.a("fenweigan", new Emoji("氛围感", 1)),
                s_2.a("qingdan", new Emoji("清单", 1)),
                s_2.a("dianying", new Emoji("电影", 1)),
                s_2.a("xueshengdang", new Emoji("学生党", 1)),
                s_2.a("caihong", new Emoji("彩虹", 1)),
                s_2.a("pijiu", new Emoji("啤酒", 1)),
                s_2.a("kafei", new Emoji("咖啡", 1)),
                s_2.a("liuhan", new Emoji("流汗", 1)),
                s_2.a("fa", new Emoji("发", 1)),
                s_2.a("hongbao", new Emoji("红包", 1)),
                s_2.a("fu", new Emoji("福", 1)),
                s_2.a("qiqiu", new Emoji("气球", 1)),
                s_2.a("wanan", new Emoji("晚安", 1)),
                s_2.a("yujinxiang", new Emoji("郁金香", 1)),
                s_2.a("yinhua", new Emoji("樱花", 1)),
                s_2.a("haitun", new Emoji("海豚", 1)),
                s_2.a("fangdajing", new Emoji("放大镜", 1)),
                s_2.a("dao", new Emoji("刀", 1)),
                s_2.a("lajiao", new Emoji("辣椒", 1)),
                s_2.a("huanggua", new Emoji("黄瓜", 1)),
                s_2.a("putao", new Emoji("葡萄", 1)),
                s_2.a("caomei", new Emoji("草莓", 1)),
                s_2.a("taozi", new Emoji("桃子", 1)),
                s_2.a("hongshu-1", new Emoji("红薯", 1)),
                s_2.a("lizi", new Emoji("栗子", 1)),
                s_2.a("hongsexinxing", new Emoji("红色心形", 1)),
                s_2.a("huangsexinxing", new Emoji("黄色心形", 1)),
                s_2.a("lvsexinxing", new Emoji("绿色心形", 1)),
                s_2.a("lansexinxing", new Emoji("蓝色心形", 1)),
                s_2.a("zisexinxing", new Emoji("紫色心形", 1)),
                s_2.a("you", new Emoji("有", 1)),
                s_2.a("ke", new Emoji("可", 1)),
                s_2.a("dun", new Emoji("蹲", 1)),
                s_2.a("ling", new Emoji("零", 1)),
                s_2.a("yi", new Emoji("一", 1)),
                s_2.a("er", new Emoji("二", 1)),
                s_2.a("san", new Emoji("三", 1)),
                s_2.a("si", new Emoji("四", 1)),
                s_2.a("wu", new Emoji("五", 1)),
                s_2.a("liu", new Emoji("六", 1)),
                s_2.a("qi", new Emoji("七", 1)),
                s_2.a("ba", new Emoji("八", 1)),
                s_2.a("jiu", new Emoji("九", 1)),
                s_2.a("man", new Emoji("满", 1)),
                s_2.a("jin", new Emoji("禁", 1))
        );
        tagLabels = tags;
        // Reads both tables, so it has to come after both are assigned. No key occurs in both
        // tables.
        allLabels = N_2.o(emojiLabels, tags);
    }
}
