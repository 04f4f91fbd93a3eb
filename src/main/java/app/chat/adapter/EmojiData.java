/*
 * Builds fixed lookup tables, keyed by short ASCII ids, that map each id to an Emoji holding a
 * display label and an int flag. A static initializer fills two insertion-ordered maps: in one,
 * every entry carries 0 as its second Emoji argument, and in the other, every entry carries 1. It
 * then merges them into a third map that covers both groups. The three tables are created once,
 * when the class is first initialized, and are exposed through public static fields and matching
 * getters, so every caller works with the same map instances. Lookup is by exact key only.
 */
package app.chat.adapter;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

/**
 * The class is declared abstract and has only static members, so callers reach the tables through
 * the class name rather than an instance. The JVM runs the static block on first access to any of
 * these fields or getters, so the maps are always filled before anyone can read them.
 */
public abstract class EmojiData {
    /**
     * Holds the entries whose Emoji carries 0, in the order written in the static block. The field
     * is final, but the map itself is a mutable LinkedHashMap. Any change made through it after
     * initialization is not reflected in allLabels, which was copied from it.
     */
    public static final LinkedHashMap<String, Emoji> emojiLabels;

    /**
     * Holds the union of emojiLabels and tagLabels, built once as a separate map. Iteration yields
     * every emojiLabels entry first, then every tag entry, each group in its written order.
     * Because it is a copy, later edits to either source map do not show up here, and edits made
     * here do not reach them.
     */
    public static final Map<String, Emoji> allLabels;

    /**
     * Holds the entries whose Emoji carries 1. They are kept apart from emojiLabels so callers can
     * iterate them as their own group, while the same ids can still be found through allLabels.
     */
    public static final LinkedHashMap<String, Emoji> tagLabels;

    /**
     * Returns the shared map itself, not a copy. A caller that adds or removes entries changes
     * what every other user of this getter and of the field sees.
     */
    public static final LinkedHashMap<String, Emoji> getEmojiLabels() {
        return emojiLabels;
    }

    /**
     * Use this when the caller does not know which group an id belongs to. For example, "zan-1"
     * and "hongshu" both resolve here, while emojiLabels finds only the first and tagLabels finds
     * only the second.
     */
    public static final Map<String, Emoji> getAllLabels() {
        return allLabels;
    }

    /**
     * Returns the same instance stored in the field. The declared LinkedHashMap type lets callers
     * rely on iteration following the tag order written in the static block.
     */
    public static final LinkedHashMap<String, Emoji> getTagLabels() {
        return tagLabels;
    }

    static {
        // linkedMapOf keeps the insertion order of these pairs, and that is the order callers get
        // when iterating. Keys are matched exactly and case-sensitively: "weixiao-1" is found but
        // "weixiao" is not, and "V50" needs its capital V. A key written twice in this list would
        // keep its first position but take the later value.
        emojiLabels = MapsKt.linkedMapOf(
                TuplesKt.to("weixiao-1", new Emoji("微笑", 0)),
                TuplesKt.to("haixiu-1", new Emoji("害羞", 0)),
                TuplesKt.to("shiwang-1", new Emoji("失望", 0)),
                TuplesKt.to("hanyan-1", new Emoji("汗颜", 0)),
                TuplesKt.to("wa-1", new Emoji("哇", 0)),
                TuplesKt.to("henaicha-1", new Emoji("喝奶茶", 0)),
                TuplesKt.to("zipai-1", new Emoji("自拍", 0)),
                TuplesKt.to("feiwen-1", new Emoji("飞吻", 0)),
                TuplesKt.to("shihua-1", new Emoji("石化", 0)),
                TuplesKt.to("xiaoku-1", new Emoji("笑哭", 0)),
                TuplesKt.to("zan-1", new Emoji("赞", 0)),
                TuplesKt.to("anzhongguancha-1", new Emoji("暗中观察", 0)),
                TuplesKt.to("shoudao", new Emoji("收到", 0)),
                TuplesKt.to("yes", new Emoji("YES", 0)),
                TuplesKt.to("no", new Emoji("NO", 0)),
                TuplesKt.to("maibao-1", new Emoji("买爆", 0)),
                TuplesKt.to("daxiao-1", new Emoji("大笑", 0)),
                TuplesKt.to("sese-1", new Emoji("色色", 0)),
                TuplesKt.to("shengqi-1", new Emoji("生气", 0)),
                TuplesKt.to("kure-1", new Emoji("哭惹", 0)),
                TuplesKt.to("mengmengda-1", new Emoji("萌萌哒", 0)),
                TuplesKt.to("xieyan-1", new Emoji("斜眼", 0)),
                TuplesKt.to("kelian-1", new Emoji("可怜", 0)),
                TuplesKt.to("bishi-1", new Emoji("鄙视", 0)),
                TuplesKt.to("zhoumei-1", new Emoji("皱眉", 0)),
                TuplesKt.to("zhuakuang-1", new Emoji("抓狂", 0)),
                TuplesKt.to("wulian-1", new Emoji("捂脸", 0)),
                TuplesKt.to("paidui-1", new Emoji("派对", 0)),
                TuplesKt.to("baji-1", new Emoji("吧唧", 0)),
                TuplesKt.to("jingkong-1", new Emoji("惊恐", 0)),
                TuplesKt.to("koubi-1", new Emoji("抠鼻", 0)),
                TuplesKt.to("zaijian-1", new Emoji("再见", 0)),
                TuplesKt.to("tanqi-1", new Emoji("叹气", 0)),
                TuplesKt.to("shuijiao-1", new Emoji("睡觉", 0)),
                TuplesKt.to("deyi-1", new Emoji("得意", 0)),
                TuplesKt.to("chigua-1", new Emoji("吃瓜", 0)),
                TuplesKt.to("fuqiang-1", new Emoji("扶墙", 0)),
                TuplesKt.to("heishuwenhao-1", new Emoji("黑薯问号", 0)),
                TuplesKt.to("huangjinshu-1", new Emoji("黄金薯", 0)),
                TuplesKt.to("tushetou-1", new Emoji("吐舌头", 0)),
                TuplesKt.to("chelian-1", new Emoji("扯脸", 0)),
                TuplesKt.to("doge-1", new Emoji("doge", 0)),
                TuplesKt.to("haoyunpengwu", new Emoji("好运喷雾", 0)),
                TuplesKt.to("zundujiadu", new Emoji("尊嘟假嘟", 0)),
                TuplesKt.to("aini", new Emoji("爱你", 0)),
                TuplesKt.to("haojiahuo", new Emoji("好家伙", 0)),
                TuplesKt.to("fangle", new Emoji("方了", 0)),
                TuplesKt.to("heng", new Emoji("哼", 0)),
                TuplesKt.to("gongxi", new Emoji("恭喜", 0)),
                TuplesKt.to("dunyige", new Emoji("蹲一个", 0)),
                TuplesKt.to("naotou", new Emoji("挠头", 0)),
                TuplesKt.to("bisheng", new Emoji("必胜", 0)),
                TuplesKt.to("hekafei", new Emoji("喝咖啡", 0)),
                TuplesKt.to("fangjiala", new Emoji("放假啦", 0)),
                TuplesKt.to("done", new Emoji("DONE", 0)),
                TuplesKt.to("get", new Emoji("GET", 0)),
                TuplesKt.to("jiayi", new Emoji("+1", 0)),
                TuplesKt.to("zhongcao", new Emoji("种草", 0)),
                TuplesKt.to("bacao", new Emoji("拔草", 0)),
                TuplesKt.to("songhua", new Emoji("送花", 0)),
                TuplesKt.to("dianzan", new Emoji("点赞", 0)),
                TuplesKt.to("xiangyou", new Emoji("向右", 0)),
                TuplesKt.to("heshi", new Emoji("合十", 0)),
                TuplesKt.to("ok", new Emoji("ok", 0)),
                TuplesKt.to("jiayou", new Emoji("加油", 0)),
                TuplesKt.to("woshou", new Emoji("握手", 0)),
                TuplesKt.to("guzhang", new Emoji("鼓掌", 0)),
                TuplesKt.to("ruo", new Emoji("弱", 0)),
                TuplesKt.to("ye", new Emoji("耶", 0)),
                TuplesKt.to("baoquan", new Emoji("抱拳", 0)),
                TuplesKt.to("gouyin", new Emoji("勾引", 0)),
                TuplesKt.to("quantou", new Emoji("拳头", 0)),
                TuplesKt.to("yongbao", new Emoji("拥抱", 0)),
                TuplesKt.to("jushou", new Emoji("举手", 0)),
                TuplesKt.to("zhutou", new Emoji("猪头", 0)),
                TuplesKt.to("laohu", new Emoji("老虎", 0)),
                TuplesKt.to("xiaokule", new Emoji("笑哭了", 0)),
                TuplesKt.to("bang", new Emoji("棒", 0)),
                TuplesKt.to("qinyige", new Emoji("亲一个", 0)),
                TuplesKt.to("wanla", new Emoji("完啦", 0)),
                TuplesKt.to("xinxinyan", new Emoji("心心眼", 0)),
                TuplesKt.to("fue", new Emoji("扶额", 0)),
                TuplesKt.to("chouqi", new Emoji("抽泣", 0)),
                TuplesKt.to("e", new Emoji("呃", 0)),
                TuplesKt.to("xixi", new Emoji("嘻嘻", 0)),
                TuplesKt.to("wuzuixiao", new Emoji("捂嘴笑", 0)),
                TuplesKt.to("chaoxihuan", new Emoji("超喜欢", 0)),
                TuplesKt.to("leibeng", new Emoji("泪崩", 0)),
                TuplesKt.to("gazhu", new Emoji("尬住", 0)),
                TuplesKt.to("huaixiao", new Emoji("坏笑", 0)),
                TuplesKt.to("jimei", new Emoji("集美", 0)),
                TuplesKt.to("xiannv", new Emoji("仙女", 0)),
                TuplesKt.to("banzhuan", new Emoji("搬砖", 0)),
                TuplesKt.to("baofu", new Emoji("暴富", 0)),
                TuplesKt.to("chiyuebing", new Emoji("吃月饼", 0)),
                TuplesKt.to("dadianhua", new Emoji("打电话", 0)),
                TuplesKt.to("dengfangjia", new Emoji("等放假", 0)),
                TuplesKt.to("dujiazhong", new Emoji("度假中", 0)),
                TuplesKt.to("fenbijishu", new Emoji("奋笔疾书", 0)),
                TuplesKt.to("fudaole", new Emoji("福到了", 0)),
                TuplesKt.to("ganbei", new Emoji("干杯", 0)),
                TuplesKt.to("haowuliao", new Emoji("好无聊", 0)),
                TuplesKt.to("hekele", new Emoji("喝可乐", 0)),
                TuplesKt.to("huanying", new Emoji("欢迎", 0)),
                TuplesKt.to("huashuizhong", new Emoji(" 划水中", 0)),
                TuplesKt.to("kaiheima", new Emoji("开黑吗", 0)),
                TuplesKt.to("kuailexingqiu", new Emoji("快乐星球", 0)),
                TuplesKt.to("maopao", new Emoji(" 冒泡", 0)),
                TuplesKt.to("taikula", new Emoji("泰裤辣", 0)),
                TuplesKt.to("V50", new Emoji("V50", 0)),
                TuplesKt.to("wolaile", new Emoji(" 我来了", 0)),
                TuplesKt.to("yuanqimanman", new Emoji("元气满满", 0)),
                TuplesKt.to("zouqi", new Emoji("走起", 0)),
                TuplesKt.to("kiss", new Emoji("kiss", 0)),
                TuplesKt.to("baozha", new Emoji("爆炸", 0)),
                TuplesKt.to("zhadan", new Emoji("炸弹", 0)),
                TuplesKt.to("huo", new Emoji("火", 0)),
                TuplesKt.to("qiandai", new Emoji("钱袋", 0)),
                TuplesKt.to("bianpao", new Emoji("鞭炮", 0)),
                TuplesKt.to("qingzhu", new Emoji("庆祝", 0)),
                TuplesKt.to("yanhua", new Emoji("烟花", 0)),
                TuplesKt.to("kan", new Emoji("看", 0)),
                TuplesKt.to("xinyue", new Emoji("新月", 0)),
                TuplesKt.to("manyue", new Emoji("满月", 0)),
                TuplesKt.to("dabian", new Emoji("大便", 0)),
                TuplesKt.to("taiyang", new Emoji("太阳", 0)),
                TuplesKt.to("xing", new Emoji("星", 0)),
                TuplesKt.to("meigui", new Emoji("玫瑰", 0)),
                TuplesKt.to("diaoxie", new Emoji("凋谢", 0)),
                TuplesKt.to("aixin", new Emoji("爱心", 0)),
                TuplesKt.to("liangkexin", new Emoji("两颗心", 0))
        );

        // The map is built into a local first so the same instance can be stored in tagLabels and
        // also passed to the merge below. The keys "hongshu" and "hongshu-1" are separate entries
        // with different labels, because only an exact key matches.
        LinkedHashMap<String, Emoji> tags = MapsKt.linkedMapOf(
                TuplesKt.to("hongshu", new Emoji("红书", 1)),
                TuplesKt.to("kaixiang", new Emoji("开箱", 1)),
                TuplesKt.to("tandian", new Emoji("探店", 1)),
                TuplesKt.to("ootd", new Emoji("ootd", 1)),
                TuplesKt.to("tongkuan", new Emoji("同款", 1)),
                TuplesKt.to("daka", new Emoji("打卡", 1)),
                TuplesKt.to("feiji", new Emoji("飞机", 1)),
                TuplesKt.to("pailide", new Emoji("拍立得", 1)),
                TuplesKt.to("shuquan", new Emoji("薯券", 1)),
                TuplesKt.to("youhuiquan", new Emoji("优惠券", 1)),
                TuplesKt.to("gouwuche", new Emoji("购物车", 1)),
                TuplesKt.to("liwu", new Emoji("礼物", 1)),
                TuplesKt.to("shengridangao", new Emoji("生日蛋糕", 1)),
                TuplesKt.to("sixin", new Emoji("私信", 1)),
                TuplesKt.to("qingwenming", new Emoji("请文明", 1)),
                TuplesKt.to("qingyouhao", new Emoji("请友好", 1)),
                TuplesKt.to("fenweigan", new Emoji("氛围感", 1)),
                TuplesKt.to("qingdan", new Emoji("清单", 1)),
                TuplesKt.to("dianying", new Emoji("电影", 1)),
                TuplesKt.to("xueshengdang", new Emoji("学生党", 1)),
                TuplesKt.to("caihong", new Emoji("彩虹", 1)),
                TuplesKt.to("pijiu", new Emoji("啤酒", 1)),
                TuplesKt.to("kafei", new Emoji("咖啡", 1)),
                TuplesKt.to("liuhan", new Emoji("流汗", 1)),
                TuplesKt.to("fa", new Emoji("发", 1)),
                TuplesKt.to("hongbao", new Emoji("红包", 1)),
                TuplesKt.to("fu", new Emoji("福", 1)),
                TuplesKt.to("qiqiu", new Emoji("气球", 1)),
                TuplesKt.to("wanan", new Emoji("晚安", 1)),
                TuplesKt.to("yujinxiang", new Emoji("郁金香", 1)),
                TuplesKt.to("yinhua", new Emoji("樱花", 1)),
                TuplesKt.to("haitun", new Emoji("海豚", 1)),
                TuplesKt.to("fangdajing", new Emoji("放大镜", 1)),
                TuplesKt.to("dao", new Emoji("刀", 1)),
                TuplesKt.to("lajiao", new Emoji("辣椒", 1)),
                TuplesKt.to("huanggua", new Emoji("黄瓜", 1)),
                TuplesKt.to("putao", new Emoji("葡萄", 1)),
                TuplesKt.to("caomei", new Emoji("草莓", 1)),
                TuplesKt.to("taozi", new Emoji("桃子", 1)),
                TuplesKt.to("hongshu-1", new Emoji("红薯", 1)),
                TuplesKt.to("lizi", new Emoji("栗子", 1)),
                TuplesKt.to("hongsexinxing", new Emoji("红色心形", 1)),
                TuplesKt.to("huangsexinxing", new Emoji("黄色心形", 1)),
                TuplesKt.to("lvsexinxing", new Emoji("绿色心形", 1)),
                TuplesKt.to("lansexinxing", new Emoji("蓝色心形", 1)),
                TuplesKt.to("zisexinxing", new Emoji("紫色心形", 1)),
                TuplesKt.to("you", new Emoji("有", 1)),
                TuplesKt.to("ke", new Emoji("可", 1)),
                TuplesKt.to("dun", new Emoji("蹲", 1)),
                TuplesKt.to("ling", new Emoji("零", 1)),
                TuplesKt.to("yi", new Emoji("一", 1)),
                TuplesKt.to("er", new Emoji("二", 1)),
                TuplesKt.to("san", new Emoji("三", 1)),
                TuplesKt.to("si", new Emoji("四", 1)),
                TuplesKt.to("wu", new Emoji("五", 1)),
                TuplesKt.to("liu", new Emoji("六", 1)),
                TuplesKt.to("qi", new Emoji("七", 1)),
                TuplesKt.to("ba", new Emoji("八", 1)),
                TuplesKt.to("jiu", new Emoji("九", 1)),
                TuplesKt.to("man", new Emoji("满", 1)),
                TuplesKt.to("jin", new Emoji("禁", 1))
        );
        // Stores the very map built above, not a copy, so iterating tagLabels follows the list
        // exactly as written.
        tagLabels = tags;
        // This must run after both maps are filled, because plus copies whatever entries they hold
        // at this moment. plus starts from a copy of emojiLabels and then puts the tag entries
        // into it. A key present in both would therefore keep its position from emojiLabels but
        // take the tag's Emoji, so such an id would resolve to the value carrying 1.
        allLabels = MapsKt.plus(emojiLabels, tags);
    }
}
