/*
 * Holds only string constants: a block of relative asset paths under gfx/anim/, then a block of
 * identifier strings whose values begin with the last path segment of one of those paths. For
 * example, SPINE_GFX_ANIM_DAODAN_3 ends in daodan_3, and every ANIM_DAODAN_3_ value starts with
 * daodan_3_. There are no methods, no mutable state and no call order to respect. Every field is a
 * static final String set from a literal, so each one is a compile-time constant.
 */
package com.talnovel.defender.res;

/**
 * Because each field is a compile-time constant, javac copies its text into every class that reads
 * it. After changing a value here, recompile every user, or those users keep the old text. No
 * constructor is declared, so Java supplies a public no-argument one, but an instance carries
 * nothing beyond these static fields.
 */
public class ResA {

    /**
     * In the path block, each value is the text gfx/anim/ followed by a stem, with forward slashes
     * and no file extension. The field name is SPINE_GFX_ANIM_ followed by the stem in upper case.
     * Entries follow the ASCII order of the field name, where digits and letters sort before the
     * underscore. That is why QINGTONGPAOGONGJITEXIAO comes before QINGTONGPAO_1, and a new entry
     * should be placed by the same rule.
     */
    public static final String SPINE_GFX_ANIM_AIKUDEYOULING = "gfx/anim/aikudeyouling";
    public static final String SPINE_GFX_ANIM_BAOZOUSHENGJI = "gfx/anim/baozoushengji";
    public static final String SPINE_GFX_ANIM_BIANBIANTOU = "gfx/anim/bianbiantou";
    /**
     * The stem keeps its mixed case, bingBuff, even though the field name is upper-cased. String
     * equality in Java is case-sensitive, so bingbuff would be a different value. The same mixed
     * case appears again in ANIM_BINGBUFF_ below.
     */
    public static final String SPINE_GFX_ANIM_BINGBUFF = "gfx/anim/bingBuff";
    /**
     * Stems ending in _1 to _4 form a numbered family. The same four-number pattern recurs for
     * daodan, duqita, fengche, huohulu, hxb, juchuita, qingtongpao, sanpaota, shengbota and
     * zhandouji.
     */
    public static final String SPINE_GFX_ANIM_BINGGONGJIAN_1 = "gfx/anim/binggongjian_1";
    public static final String SPINE_GFX_ANIM_BINGGONGJIAN_2 = "gfx/anim/binggongjian_2";
    public static final String SPINE_GFX_ANIM_BINGGONGJIAN_3 = "gfx/anim/binggongjian_3";
    public static final String SPINE_GFX_ANIM_BINGGONGJIAN_4 = "gfx/anim/binggongjian_4";
    public static final String SPINE_GFX_ANIM_BINGJING = "gfx/anim/bingjing";
    /**
     * This is the only path whose stem starts with a capital letter, Boss. The matching identifier
     * value on ANIM_BOSS_ZOULU_ZOULU keeps that capital too, while the field names are fully
     * upper-case.
     */
    public static final String SPINE_GFX_ANIM_BOSS = "gfx/anim/Boss";
    public static final String SPINE_GFX_ANIM_CHUANGTA = "gfx/anim/chuangta";
    public static final String SPINE_GFX_ANIM_CHUNGUAI = "gfx/anim/chunguai";
    public static final String SPINE_GFX_ANIM_CHUSHENG = "gfx/anim/chusheng";
    public static final String SPINE_GFX_ANIM_DADAGUAI = "gfx/anim/dadaguai";
    public static final String SPINE_GFX_ANIM_DAODAN_1 = "gfx/anim/daodan_1";
    public static final String SPINE_GFX_ANIM_DAODAN_2 = "gfx/anim/daodan_2";
    public static final String SPINE_GFX_ANIM_DAODAN_3 = "gfx/anim/daodan_3";
    public static final String SPINE_GFX_ANIM_DAODAN_4 = "gfx/anim/daodan_4";
    public static final String SPINE_GFX_ANIM_DATOUYING = "gfx/anim/datouying";
    public static final String SPINE_GFX_ANIM_DAZUINIAO = "gfx/anim/dazuiniao";
    public static final String SPINE_GFX_ANIM_DONGGUAI = "gfx/anim/dongguai";
    public static final String SPINE_GFX_ANIM_DUQITA_1 = "gfx/anim/duqita_1";
    public static final String SPINE_GFX_ANIM_DUQITA_2 = "gfx/anim/duqita_2";
    public static final String SPINE_GFX_ANIM_DUQITA_3 = "gfx/anim/duqita_3";
    public static final String SPINE_GFX_ANIM_DUQITA_4 = "gfx/anim/duqita_4";
    /**
     * The stem here is duqita_buff, not a fifth number. It sorts after duqita_4 because the
     * character 4 comes before B in ASCII. JUCHUITA_BUFF follows the same placement after
     * JUCHUITA_4.
     */
    public static final String SPINE_GFX_ANIM_DUQITA_BUFF = "gfx/anim/duqita_buff";
    public static final String SPINE_GFX_ANIM_FEINIAO = "gfx/anim/feiniao";
    public static final String SPINE_GFX_ANIM_FENGCHE_1 = "gfx/anim/fengche_1";
    public static final String SPINE_GFX_ANIM_FENGCHE_2 = "gfx/anim/fengche_2";
    public static final String SPINE_GFX_ANIM_FENGCHE_3 = "gfx/anim/fengche_3";
    public static final String SPINE_GFX_ANIM_FENGCHE_4 = "gfx/anim/fengche_4";
    public static final String SPINE_GFX_ANIM_GUOZILI = "gfx/anim/guozili";
    public static final String SPINE_GFX_ANIM_HEIYING = "gfx/anim/heiying";
    public static final String SPINE_GFX_ANIM_HUAYAO = "gfx/anim/huayao";
    public static final String SPINE_GFX_ANIM_HUBA = "gfx/anim/huba";
    public static final String SPINE_GFX_ANIM_HUOBUFF = "gfx/anim/huobuff";
    public static final String SPINE_GFX_ANIM_HUOHULU_1 = "gfx/anim/huohulu_1";
    public static final String SPINE_GFX_ANIM_HUOHULU_2 = "gfx/anim/huohulu_2";
    public static final String SPINE_GFX_ANIM_HUOHULU_3 = "gfx/anim/huohulu_3";
    public static final String SPINE_GFX_ANIM_HUOHULU_4 = "gfx/anim/huohulu_4";
    public static final String SPINE_GFX_ANIM_HUOYUGONGJI = "gfx/anim/huoyugongji";
    public static final String SPINE_GFX_ANIM_HXB_1 = "gfx/anim/hxb_1";
    public static final String SPINE_GFX_ANIM_HXB_2 = "gfx/anim/hxb_2";
    public static final String SPINE_GFX_ANIM_HXB_3 = "gfx/anim/hxb_3";
    public static final String SPINE_GFX_ANIM_HXB_4 = "gfx/anim/hxb_4";
    public static final String SPINE_GFX_ANIM_JIANSU = "gfx/anim/jiansu";
    public static final String SPINE_GFX_ANIM_JIAXUE = "gfx/anim/jiaxue";
    public static final String SPINE_GFX_ANIM_JUCHUITA_1 = "gfx/anim/juchuita_1";
    public static final String SPINE_GFX_ANIM_JUCHUITA_2 = "gfx/anim/juchuita_2";
    public static final String SPINE_GFX_ANIM_JUCHUITA_3 = "gfx/anim/juchuita_3";
    public static final String SPINE_GFX_ANIM_JUCHUITA_4 = "gfx/anim/juchuita_4";
    public static final String SPINE_GFX_ANIM_JUCHUITA_BUFF = "gfx/anim/juchuita_buff";
    /**
     * Three separate stems share the prefix nengliangq: nengliangqiuguai, nengliangqiu_1 and
     * nengliangquan. Only nengliangqiu carries a number, and the class has no nengliangqiu_2 to _4
     * entries.
     */
    public static final String SPINE_GFX_ANIM_NENGLIANGQIUGUAI = "gfx/anim/nengliangqiuguai";
    public static final String SPINE_GFX_ANIM_NENGLIANGQIU_1 = "gfx/anim/nengliangqiu_1";
    public static final String SPINE_GFX_ANIM_NENGLIANGQUAN = "gfx/anim/nengliangquan";
    public static final String SPINE_GFX_ANIM_NIANGAOGUAI = "gfx/anim/niangaoguai";
    public static final String SPINE_GFX_ANIM_PANGHU = "gfx/anim/panghu";
    public static final String SPINE_GFX_ANIM_PUTONGSHENGJI = "gfx/anim/putongshengji";
    public static final String SPINE_GFX_ANIM_QIEZIGUI = "gfx/anim/qiezigui";
    /**
     * This stem is a different, longer word than qingtongpao. It sorts before QINGTONGPAO_1
     * because G comes before the underscore in ASCII.
     */
    public static final String SPINE_GFX_ANIM_QINGTONGPAOGONGJITEXIAO = "gfx/anim/qingtongpaogongjitexiao";
    public static final String SPINE_GFX_ANIM_QINGTONGPAO_1 = "gfx/anim/qingtongpao_1";
    public static final String SPINE_GFX_ANIM_QINGTONGPAO_2 = "gfx/anim/qingtongpao_2";
    public static final String SPINE_GFX_ANIM_QINGTONGPAO_3 = "gfx/anim/qingtongpao_3";
    public static final String SPINE_GFX_ANIM_QINGTONGPAO_4 = "gfx/anim/qingtongpao_4";
    /**
     * These two stems extend qingtongpao with extra underscore-separated segments instead of a
     * number. They come after _4 because the character 4 sorts before B and P. Their full stems,
     * qingtongpao_bz_sjtx and qingtongpao_pt_sjtx, are the prefixes of the matching identifier
     * values further down.
     */
    public static final String SPINE_GFX_ANIM_QINGTONGPAO_BZ_SJTX = "gfx/anim/qingtongpao_bz_sjtx";
    public static final String SPINE_GFX_ANIM_QINGTONGPAO_PT_SJTX = "gfx/anim/qingtongpao_pt_sjtx";
    public static final String SPINE_GFX_ANIM_QIQIUGUAI = "gfx/anim/qiqiuguai";
    public static final String SPINE_GFX_ANIM_QIUGUAI = "gfx/anim/qiuguai";
    public static final String SPINE_GFX_ANIM_SANPAOTA_1 = "gfx/anim/sanpaota_1";
    public static final String SPINE_GFX_ANIM_SANPAOTA_2 = "gfx/anim/sanpaota_2";
    public static final String SPINE_GFX_ANIM_SANPAOTA_3 = "gfx/anim/sanpaota_3";
    public static final String SPINE_GFX_ANIM_SANPAOTA_4 = "gfx/anim/sanpaota_4";
    public static final String SPINE_GFX_ANIM_SHANDIANTAI_2 = "gfx/anim/shandiantai_2";
    public static final String SPINE_GFX_ANIM_SHANDIANTAI_3 = "gfx/anim/shandiantai_3";
    public static final String SPINE_GFX_ANIM_SHANDIANTAI_4 = "gfx/anim/shandiantai_4";
    public static final String SPINE_GFX_ANIM_SHANDIANTA_1 = "gfx/anim/shandianta_1";
    public static final String SPINE_GFX_ANIM_SHENGBOTA_1 = "gfx/anim/shengbota_1";
    public static final String SPINE_GFX_ANIM_SHENGBOTA_2 = "gfx/anim/shengbota_2";
    public static final String SPINE_GFX_ANIM_SHENGBOTA_3 = "gfx/anim/shengbota_3";
    public static final String SPINE_GFX_ANIM_SHENGBOTA_4 = "gfx/anim/shengbota_4";
    /**
     * These single-word stems carry no number. Their identifier values below supply variants
     * through later segments, for example the xing_1 to xing_4 endings under shengli.
     */
    public static final String SPINE_GFX_ANIM_SHENGLI = "gfx/anim/shengli";
    public static final String SPINE_GFX_ANIM_SHIBAI = "gfx/anim/shibai";
    public static final String SPINE_GFX_ANIM_SIWANG = "gfx/anim/siwang";
    public static final String SPINE_GFX_ANIM_SIYECAO = "gfx/anim/siyecao";
    public static final String SPINE_GFX_ANIM_TOUKUIGUAI = "gfx/anim/toukuiguai";
    public static final String SPINE_GFX_ANIM_XIAGUAI = "gfx/anim/xiaguai";
    public static final String SPINE_GFX_ANIM_XIAOEMO = "gfx/anim/xiaoemo";
    public static final String SPINE_GFX_ANIM_XIAOGUI = "gfx/anim/xiaogui";
    public static final String SPINE_GFX_ANIM_XIAOQIUGUAI = "gfx/anim/xiaoqiuguai";
    public static final String SPINE_GFX_ANIM_XIAOXIAOGUAI = "gfx/anim/xiaoxiaoguai";
    public static final String SPINE_GFX_ANIM_XIAOYAO = "gfx/anim/xiaoyao";
    public static final String SPINE_GFX_ANIM_ZHANDOUJI_1 = "gfx/anim/zhandouji_1";
    public static final String SPINE_GFX_ANIM_ZHANDOUJI_2 = "gfx/anim/zhandouji_2";
    public static final String SPINE_GFX_ANIM_ZHANDOUJI_3 = "gfx/anim/zhandouji_3";
    public static final String SPINE_GFX_ANIM_ZHANDOUJI_4 = "gfx/anim/zhandouji_4";
    /**
     * This is the last path constant. The identifier block that follows starts the same ASCII walk
     * again from AIKUDEYOULING.
     */
    public static final String SPINE_GFX_ANIM_ZHUJIEMIAN = "gfx/anim/zhujiemian";

    /**
     * In the identifier block, field names are ANIM_ followed by the value in upper case. Each
     * value begins with a stem from the path block, then an underscore and further segments; for
     * example, this value begins with aikudeyouling, the stem of SPINE_GFX_ANIM_AIKUDEYOULING.
     * Stems can contain underscores themselves, as in binggongjian_1, so the stem does not end at
     * the first underscore. Only a comparison against the known stems separates stem from the
     * rest.
     */
    public static final String ANIM_AIKUDEYOULING_ZOULU_ZOULU = "aikudeyouling_zoulu_zoulu";
    public static final String ANIM_BAOZOUSHENGJI_BAOZOUSHENGJI_BAOZOUSHENGJI = "baozoushengji_baozoushengji_baozoushengji";
    public static final String ANIM_BIANBIANTOU_ZOULU_ZOULU = "bianbiantou_zoulu_zoulu";
    /**
     * This value keeps the mixed-case stem bingBuff inside otherwise lower-case text. It also has
     * four segments after the stem, buff_bingdong twice, where most entries have two.
     */
    public static final String ANIM_BINGBUFF_BUFF_BINGDONG_BUFF_BINGDONG = "bingBuff_buff_bingdong_buff_bingdong";
    /**
     * Stems binggongjian_1, _2 and _3 each have four identifiers, one per middle segment (dipan,
     * gjtx, paotai, zidan). Every one of them ends in _animation, so the _2 and _3 values differ
     * from _1 only in the number.
     */
    public static final String ANIM_BINGGONGJIAN_1_DIPAN_ANIMATION = "binggongjian_1_dipan_animation";
    public static final String ANIM_BINGGONGJIAN_1_GJTX_ANIMATION = "binggongjian_1_gjtx_animation";
    public static final String ANIM_BINGGONGJIAN_1_PAOTAI_ANIMATION = "binggongjian_1_paotai_animation";
    public static final String ANIM_BINGGONGJIAN_1_ZIDAN_ANIMATION = "binggongjian_1_zidan_animation";
    public static final String ANIM_BINGGONGJIAN_2_DIPAN_ANIMATION = "binggongjian_2_dipan_animation";
    public static final String ANIM_BINGGONGJIAN_2_GJTX_ANIMATION = "binggongjian_2_gjtx_animation";
    public static final String ANIM_BINGGONGJIAN_2_PAOTAI_ANIMATION = "binggongjian_2_paotai_animation";
    public static final String ANIM_BINGGONGJIAN_2_ZIDAN_ANIMATION = "binggongjian_2_zidan_animation";
    public static final String ANIM_BINGGONGJIAN_3_DIPAN_ANIMATION = "binggongjian_3_dipan_animation";
    public static final String ANIM_BINGGONGJIAN_3_GJTX_ANIMATION = "binggongjian_3_gjtx_animation";
    public static final String ANIM_BINGGONGJIAN_3_PAOTAI_ANIMATION = "binggongjian_3_paotai_animation";
    public static final String ANIM_BINGGONGJIAN_3_ZIDAN_ANIMATION = "binggongjian_3_zidan_animation";
    /**
     * Stem binggongjian_4 does not follow the _1 to _3 layout. Its last segment repeats the middle
     * one instead of reading animation, and it adds a fifth entry, paotai_daiji. These values
     * therefore cannot be produced by changing the number in a _1 value.
     */
    public static final String ANIM_BINGGONGJIAN_4_DIPAN_DIPAN = "binggongjian_4_dipan_dipan";
    public static final String ANIM_BINGGONGJIAN_4_GJTX_GJTX = "binggongjian_4_gjtx_gjtx";
    public static final String ANIM_BINGGONGJIAN_4_PAOTAI_DAIJI_PAOTAI_DAIJI = "binggongjian_4_paotai_daiji_paotai_daiji";
    public static final String ANIM_BINGGONGJIAN_4_PAOTAI_PAOTAI = "binggongjian_4_paotai_paotai";
    public static final String ANIM_BINGGONGJIAN_4_ZIDAN_ZIDAN = "binggongjian_4_zidan_zidan";
    public static final String ANIM_BINGJING_ZOULU_ZOULU = "bingjing_zoulu_zoulu";
    /**
     * The capital B from the path stem Boss is kept in the value, while the field name is
     * upper-cased as usual.
     */
    public static final String ANIM_BOSS_ZOULU_ZOULU = "Boss_zoulu_zoulu";
    public static final String ANIM_CHUANGTA_CHUANGTA_CHUANGTA = "chuangta_chuangta_chuangta";
    public static final String ANIM_CHUNGUAI_ZOULU_ANIMATION = "chunguai_zoulu_animation";
    /**
     * guang2 sorts before guang_ because the digit 2 precedes the underscore in ASCII. Both values
     * share the stem chusheng and end in guang.
     */
    public static final String ANIM_CHUSHENG_GUANG2_GUANG = "chusheng_guang2_guang";
    public static final String ANIM_CHUSHENG_GUANG_GUANG = "chusheng_guang_guang";
    public static final String ANIM_DADAGUAI_ZOULU_ZOULU = "dadaguai_zoulu_zoulu";
    /**
     * Stems daodan_1 and _2 have three identifiers each (dipan, paotai, zidan). Stems _3 and _4
     * add an sjtx entry, so the sets differ in size by number: 3, 3, 4, 4. The hxb family further
     * down has exactly the same shape.
     */
    public static final String ANIM_DAODAN_1_DIPAN_DIPAN = "daodan_1_dipan_dipan";
    public static final String ANIM_DAODAN_1_PAOTAI_PAOTAI = "daodan_1_paotai_paotai";
    public static final String ANIM_DAODAN_1_ZIDAN_ZIDAN = "daodan_1_zidan_zidan";
    public static final String ANIM_DAODAN_2_DIPAN_DIPAN = "daodan_2_dipan_dipan";
    public static final String ANIM_DAODAN_2_PAOTAI_PAOTAI = "daodan_2_paotai_paotai";
    public static final String ANIM_DAODAN_2_ZIDAN_ZIDAN = "daodan_2_zidan_zidan";
    public static final String ANIM_DAODAN_3_DIPAN_DIPAN = "daodan_3_dipan_dipan";
    public static final String ANIM_DAODAN_3_PAOTAI_PAOTAI = "daodan_3_paotai_paotai";
    public static final String ANIM_DAODAN_3_SJTX_SJTX = "daodan_3_sjtx_sjtx";
    public static final String ANIM_DAODAN_3_ZIDAN_ZIDAN = "daodan_3_zidan_zidan";
    public static final String ANIM_DAODAN_4_DIPAN_DIPAN = "daodan_4_dipan_dipan";
    public static final String ANIM_DAODAN_4_PAOTAI_PAOTAI = "daodan_4_paotai_paotai";
    public static final String ANIM_DAODAN_4_SJTX_SJTX = "daodan_4_sjtx_sjtx";
    public static final String ANIM_DAODAN_4_ZIDAN_ZIDAN = "daodan_4_zidan_zidan";
    public static final String ANIM_DATOUYING_ZOULU_ZOULU = "datouying_zoulu_zoulu";
    public static final String ANIM_DAZUINIAO_ZOULU_ZOULU = "dazuiniao_zoulu_zoulu";
    /**
     * The middle segment here is zoul, while most neighbouring single-stem entries read
     * zoulu_zoulu. Segment spellings in this block are not uniform, so each value has to be copied
     * exactly rather than built from a template.
     */
    public static final String ANIM_DONGGUAI_ZOUL_ZOULU = "dongguai_zoul_zoulu";
    /**
     * The duqita family varies by number. Numbers _1 and _2 each have one paotai value ending in
     * _animation. Number _3 has paotai, sjtx and zidan with the segment repeated. Number _4 has
     * paotai plus two zidan variants whose last segment is paotai.
     */
    public static final String ANIM_DUQITA_1_PAOTAI_ANIMATION = "duqita_1_paotai_animation";
    public static final String ANIM_DUQITA_2_PAOTAI_ANIMATION = "duqita_2_paotai_animation";
    public static final String ANIM_DUQITA_3_PAOTAI_PAOTAI = "duqita_3_paotai_paotai";
    public static final String ANIM_DUQITA_3_SJTX_SJTX = "duqita_3_sjtx_sjtx";
    public static final String ANIM_DUQITA_3_ZIDAN_ZIDAN = "duqita_3_zidan_zidan";
    public static final String ANIM_DUQITA_4_PAOTAI_PAOTAI = "duqita_4_paotai_paotai";
    /**
     * zidan2 sorts before zidan_ because the digit 2 precedes the underscore in ASCII. Both values
     * end in paotai, not in a repeat of their middle segment.
     */
    public static final String ANIM_DUQITA_4_ZIDAN2_PAOTAI = "duqita_4_zidan2_paotai";
    public static final String ANIM_DUQITA_4_ZIDAN_PAOTAI = "duqita_4_zidan_paotai";
    public static final String ANIM_DUQITA_BUFF_BUFF_BUFF = "duqita_buff_buff_buff";
    public static final String ANIM_FEINIAO_ZOULU_ZOULU = "feiniao_zoulu_zoulu";
    /**
     * Stems fengche_1 to _4 share one layout: dipan, gjtx, paotai and zidan, each with the segment
     * repeated. That gives 16 values that differ only in the number. The huohulu family below has
     * the same four-by-four shape.
     */
    public static final String ANIM_FENGCHE_1_DIPAN_DIPAN = "fengche_1_dipan_dipan";
    public static final String ANIM_FENGCHE_1_GJTX_GJTX = "fengche_1_gjtx_gjtx";
    public static final String ANIM_FENGCHE_1_PAOTAI_PAOTAI = "fengche_1_paotai_paotai";
    public static final String ANIM_FENGCHE_1_ZIDAN_ZIDAN = "fengche_1_zidan_zidan";
    public static final String ANIM_FENGCHE_2_DIPAN_DIPAN = "fengche_2_dipan_dipan";
    public static final String ANIM_FENGCHE_2_GJTX_GJTX = "fengche_2_gjtx_gjtx";
    public static final String ANIM_FENGCHE_2_PAOTAI_PAOTAI = "fengche_2_paotai_paotai";
    public static final String ANIM_FENGCHE_2_ZIDAN_ZIDAN = "fengche_2_zidan_zidan";
    public static final String ANIM_FENGCHE_3_DIPAN_DIPAN = "fengche_3_dipan_dipan";
    public static final String ANIM_FENGCHE_3_GJTX_GJTX = "fengche_3_gjtx_gjtx";
    public static final String ANIM_FENGCHE_3_PAOTAI_PAOTAI = "fengche_3_paotai_paotai";
    public static final String ANIM_FENGCHE_3_ZIDAN_ZIDAN = "fengche_3_zidan_zidan";
    public static final String ANIM_FENGCHE_4_DIPAN_DIPAN = "fengche_4_dipan_dipan";
    public static final String ANIM_FENGCHE_4_GJTX_GJTX = "fengche_4_gjtx_gjtx";
    public static final String ANIM_FENGCHE_4_PAOTAI_PAOTAI = "fengche_4_paotai_paotai";
    public static final String ANIM_FENGCHE_4_ZIDAN_ZIDAN = "fengche_4_zidan_zidan";
    public static final String ANIM_GUOZILI_ZOULU_ZOULU = "guozili_zoulu_zoulu";
    public static final String ANIM_HEIYING_ZOULU_ZOULU = "heiying_zoulu_zoulu";
    public static final String ANIM_HUAYAO_ZOULU_ZOULU = "huayao_zoulu_zoulu";
    /**
     * The stem huba has no number. The numbers 1 to 4 sit in the last segment, beiyao_1 to
     * beiyao_4, and a separate maimeng entry follows. The yanlei segment appears only with
     * beiyao_4.
     */
    public static final String ANIM_HUBA_HUBA_BEIYAO_1 = "huba_huba_beiyao_1";
    public static final String ANIM_HUBA_HUBA_BEIYAO_2 = "huba_huba_beiyao_2";
    public static final String ANIM_HUBA_HUBA_BEIYAO_3 = "huba_huba_beiyao_3";
    public static final String ANIM_HUBA_HUBA_BEIYAO_4 = "huba_huba_beiyao_4";
    public static final String ANIM_HUBA_HUBA_MAIMENG = "huba_huba_maimeng";
    public static final String ANIM_HUBA_YANLEI_BEIYAO_4 = "huba_yanlei_beiyao_4";
    public static final String ANIM_HUOBUFF_BUFF_HUOSHAO_BUFF_HUOSHAO = "huobuff_buff_huoshao_buff_huoshao";
    public static final String ANIM_HUOHULU_1_DIPAN_DIPAN = "huohulu_1_dipan_dipan";
    public static final String ANIM_HUOHULU_1_GJTX_GJTX = "huohulu_1_gjtx_gjtx";
    public static final String ANIM_HUOHULU_1_PAOTAI_PAOTAI = "huohulu_1_paotai_paotai";
    public static final String ANIM_HUOHULU_1_ZIDAN_ZIDAN = "huohulu_1_zidan_zidan";
    public static final String ANIM_HUOHULU_2_DIPAN_DIPAN = "huohulu_2_dipan_dipan";
    public static final String ANIM_HUOHULU_2_GJTX_GJTX = "huohulu_2_gjtx_gjtx";
    public static final String ANIM_HUOHULU_2_PAOTAI_PAOTAI = "huohulu_2_paotai_paotai";
    public static final String ANIM_HUOHULU_2_ZIDAN_ZIDAN = "huohulu_2_zidan_zidan";
    public static final String ANIM_HUOHULU_3_DIPAN_DIPAN = "huohulu_3_dipan_dipan";
    public static final String ANIM_HUOHULU_3_GJTX_GJTX = "huohulu_3_gjtx_gjtx";
    public static final String ANIM_HUOHULU_3_PAOTAI_PAOTAI = "huohulu_3_paotai_paotai";
    public static final String ANIM_HUOHULU_3_ZIDAN_ZIDAN = "huohulu_3_zidan_zidan";
    public static final String ANIM_HUOHULU_4_DIPAN_DIPAN = "huohulu_4_dipan_dipan";
    public static final String ANIM_HUOHULU_4_GJTX_GJTX = "huohulu_4_gjtx_gjtx";
    public static final String ANIM_HUOHULU_4_PAOTAI_PAOTAI = "huohulu_4_paotai_paotai";
    public static final String ANIM_HUOHULU_4_ZIDAN_ZIDAN = "huohulu_4_zidan_zidan";
    /**
     * All four values share the stem huoyugongji and repeat their middle segment: baozha, gongji,
     * shuaxiao and xuli, in ASCII order.
     */
    public static final String ANIM_HUOYUGONGJI_BAOZHA_BAOZHA = "huoyugongji_baozha_baozha";
    public static final String ANIM_HUOYUGONGJI_GONGJI_GONGJI = "huoyugongji_gongji_gongji";
    public static final String ANIM_HUOYUGONGJI_SHUAXIAO_SHUAXIAO = "huoyugongji_shuaxiao_shuaxiao";
    public static final String ANIM_HUOYUGONGJI_XULI_XULI = "huoyugongji_xuli_xuli";
    /**
     * Like daodan, stems hxb_1 and _2 have dipan, paotai and zidan, while _3 and _4 add sjtx. That
     * gives 3, 3, 4 and 4 values.
     */
    public static final String ANIM_HXB_1_DIPAN_DIPAN = "hxb_1_dipan_dipan";
    public static final String ANIM_HXB_1_PAOTAI_PAOTAI = "hxb_1_paotai_paotai";
    public static final String ANIM_HXB_1_ZIDAN_ZIDAN = "hxb_1_zidan_zidan";
    public static final String ANIM_HXB_2_DIPAN_DIPAN = "hxb_2_dipan_dipan";
    public static final String ANIM_HXB_2_PAOTAI_PAOTAI = "hxb_2_paotai_paotai";
    public static final String ANIM_HXB_2_ZIDAN_ZIDAN = "hxb_2_zidan_zidan";
    public static final String ANIM_HXB_3_DIPAN_DIPAN = "hxb_3_dipan_dipan";
    public static final String ANIM_HXB_3_PAOTAI_PAOTAI = "hxb_3_paotai_paotai";
    public static final String ANIM_HXB_3_SJTX_SJTX = "hxb_3_sjtx_sjtx";
    public static final String ANIM_HXB_3_ZIDAN_ZIDAN = "hxb_3_zidan_zidan";
    public static final String ANIM_HXB_4_DIPAN_DIPAN = "hxb_4_dipan_dipan";
    public static final String ANIM_HXB_4_PAOTAI_PAOTAI = "hxb_4_paotai_paotai";
    public static final String ANIM_HXB_4_SJTX_SJTX = "hxb_4_sjtx_sjtx";
    public static final String ANIM_HXB_4_ZIDAN_ZIDAN = "hxb_4_zidan_zidan";
    public static final String ANIM_JIANSU_JIANSU_JIANSU = "jiansu_jiansu_jiansu";
    /**
     * The two jiaxue values use unrelated segment pairs, texiao_jiaxuetexiao and xing_jiaxue.
     * Neither repeats its middle segment.
     */
    public static final String ANIM_JIAXUE_TEXIAO_JIAXUETEXIAO = "jiaxue_texiao_jiaxuetexiao";
    public static final String ANIM_JIAXUE_XING_JIAXUE = "jiaxue_xing_jiaxue";
    /**
     * The first segment after the stem changes by number: dipai for _1 and _2, dizuo for _3, dipan
     * for _4. Stems _1 and _2 have two values each, while _3 and _4 add sjtx and zidan.
     */
    public static final String ANIM_JUCHUITA_1_DIPAI_DIPAI = "juchuita_1_dipai_dipai";
    public static final String ANIM_JUCHUITA_1_PAOTAI_PAOTAI = "juchuita_1_paotai_paotai";
    public static final String ANIM_JUCHUITA_2_DIPAI_DIPAI = "juchuita_2_dipai_dipai";
    public static final String ANIM_JUCHUITA_2_PAOTAI_PAOTAI = "juchuita_2_paotai_paotai";
    public static final String ANIM_JUCHUITA_3_DIZUO_DIZUO = "juchuita_3_dizuo_dizuo";
    public static final String ANIM_JUCHUITA_3_PAOTAI_PAOTAI = "juchuita_3_paotai_paotai";
    public static final String ANIM_JUCHUITA_3_SJTX_SJTX = "juchuita_3_sjtx_sjtx";
    public static final String ANIM_JUCHUITA_3_ZIDAN_ZIDAN = "juchuita_3_zidan_zidan";
    public static final String ANIM_JUCHUITA_4_DIPAN_DIPAN = "juchuita_4_dipan_dipan";
    public static final String ANIM_JUCHUITA_4_PAOTAI_PAOTAI = "juchuita_4_paotai_paotai";
    public static final String ANIM_JUCHUITA_4_SJTX_SJTX = "juchuita_4_sjtx_sjtx";
    public static final String ANIM_JUCHUITA_4_ZIDAN_ZIDAN = "juchuita_4_zidan_zidan";
    public static final String ANIM_JUCHUITA_BUFF_SKELETON_BUFF = "juchuita_buff_skeleton_buff";
    /**
     * The segment after the stem, nengliangqiu, is also the start of the stem nengliangqiuguai. To
     * tell nengliangqiu_1 values apart from this one, match the whole stem, not the prefix.
     */
    public static final String ANIM_NENGLIANGQIUGUAI_NENGLIANGQIU_ZOULU = "nengliangqiuguai_nengliangqiu_zoulu";
    public static final String ANIM_NENGLIANGQIU_1_NENGLIANGQIU_ANIMATION = "nengliangqiu_1_nengliangqiu_animation";
    public static final String ANIM_NENGLIANGQIU_1_SJTX_ANIMATION = "nengliangqiu_1_sjtx_animation";
    public static final String ANIM_NENGLIANGQUAN_NENGLIANGQUAN_NENGLIANGQUAN = "nengliangquan_nengliangquan_nengliangquan";
    public static final String ANIM_NIANGAOGUAI_ZOULU_ZOULU = "niangaoguai_zoulu_zoulu";
    public static final String ANIM_PANGHU_ZOULU_ZOULU = "panghu_zoulu_zoulu";
    public static final String ANIM_PUTONGSHENGJI_PUTONGSHENGJI_ANIMATION = "putongshengji_putongshengji_animation";
    public static final String ANIM_QIEZIGUI_ZOULU_ZOULU = "qiezigui_zoulu_zoulu";
    /**
     * This value sorts ahead of the qingtongpao_1 entries for the same ASCII reason as in the path
     * block. Its two trailing segments are the same short string.
     */
    public static final String ANIM_QINGTONGPAOGONGJITEXIAO_QTPGJTX_QTPGJTX = "qingtongpaogongjitexiao_qtpgjtx_qtpgjtx";
    public static final String ANIM_QINGTONGPAO_1_DIPAN_DIPAN = "qingtongpao_1_dipan_dipan";
    public static final String ANIM_QINGTONGPAO_1_PAOTAI_PAOTAI = "qingtongpao_1_paotai_paotai";
    public static final String ANIM_QINGTONGPAO_1_ZIDAN_ZIDAN = "qingtongpao_1_zidan_zidan";
    public static final String ANIM_QINGTONGPAO_2_DIPAN_DIPAN = "qingtongpao_2_dipan_dipan";
    public static final String ANIM_QINGTONGPAO_2_PAOTAI_PAOTAI = "qingtongpao_2_paotai_paotai";
    public static final String ANIM_QINGTONGPAO_2_ZIDAN_ZIDAN = "qingtongpao_2_zidan_zidan";
    /**
     * Number _3 has a paodan entry where _1, _2 and _4 have paotai. So a paotai value for _3
     * cannot be formed by changing the number.
     */
    public static final String ANIM_QINGTONGPAO_3_DIPAN_DIPAN = "qingtongpao_3_dipan_dipan";
    public static final String ANIM_QINGTONGPAO_3_PAODAN_PAODAN = "qingtongpao_3_paodan_paodan";
    public static final String ANIM_QINGTONGPAO_3_ZIDAN_ZIDAN = "qingtongpao_3_zidan_zidan";
    public static final String ANIM_QINGTONGPAO_4_DIPAN_DIPAN = "qingtongpao_4_dipan_dipan";
    public static final String ANIM_QINGTONGPAO_4_PAOTAI_PAOTAI = "qingtongpao_4_paotai_paotai";
    public static final String ANIM_QINGTONGPAO_4_ZIDAN_ZIDAN = "qingtongpao_4_zidan_zidan";
    /**
     * These values start with the stems qingtongpao_bz_sjtx and qingtongpao_pt_sjtx, each holding
     * three underscore-separated parts. Both then repeat qingtongpaosj, so only the bz/pt segment
     * distinguishes them.
     */
    public static final String ANIM_QINGTONGPAO_BZ_SJTX_QINGTONGPAOSJ_QINGTONGPAOSJ = "qingtongpao_bz_sjtx_qingtongpaosj_qingtongpaosj";
    public static final String ANIM_QINGTONGPAO_PT_SJTX_QINGTONGPAOSJ_QINGTONGPAOSJ = "qingtongpao_pt_sjtx_qingtongpaosj_qingtongpaosj";
    public static final String ANIM_QIQIUGUAI_ZOULU_ZOULU = "qiqiuguai_zoulu_zoulu";
    public static final String ANIM_QIUGUAI_ZOULU_ZOULU = "qiuguai_zoulu_zoulu";
    /**
     * In the sanpaota family, _1 and _3 mostly repeat or reuse paotai as the last segment, while
     * _2 and _4 end in animation. Where _3 uses zidan, _4 uses zid. Number _1 has two values, _2
     * two, _3 five and _4 five.
     */
    public static final String ANIM_SANPAOTA_1_DIPAN_DIPAN = "sanpaota_1_dipan_dipan";
    public static final String ANIM_SANPAOTA_1_PAOTAI_PAOTAI = "sanpaota_1_paotai_paotai";
    public static final String ANIM_SANPAOTA_2_DIPAN_ANIMATION = "sanpaota_2_dipan_animation";
    public static final String ANIM_SANPAOTA_2_PAOTAI_ANIMATION = "sanpaota_2_paotai_animation";
    public static final String ANIM_SANPAOTA_3_DIPAN_DIPAN = "sanpaota_3_dipan_dipan";
    /**
     * paotaitx sorts before paotai_ because T precedes the underscore in ASCII. In _3, the
     * paotaitx, sjtx and zidan entries all end in paotai.
     */
    public static final String ANIM_SANPAOTA_3_PAOTAITX_PAOTAI = "sanpaota_3_paotaitx_paotai";
    public static final String ANIM_SANPAOTA_3_PAOTAI_PAOTAI = "sanpaota_3_paotai_paotai";
    public static final String ANIM_SANPAOTA_3_SJTX_PAOTAI = "sanpaota_3_sjtx_paotai";
    public static final String ANIM_SANPAOTA_3_ZIDAN_PAOTAI = "sanpaota_3_zidan_paotai";
    public static final String ANIM_SANPAOTA_4_DIPAN_ANIMATION = "sanpaota_4_dipan_animation";
    public static final String ANIM_SANPAOTA_4_PAOTAITX_ANIMATION = "sanpaota_4_paotaitx_animation";
    public static final String ANIM_SANPAOTA_4_PAOTAI_ANIMATION = "sanpaota_4_paotai_animation";
    public static final String ANIM_SANPAOTA_4_SJTX_ANIMATION = "sanpaota_4_sjtx_animation";
    public static final String ANIM_SANPAOTA_4_ZID_ANIMATION = "sanpaota_4_zid_animation";
    /**
     * The shandian family has uneven sets: _2 has one value (dipang_paota), _3 has four, _4 has
     * one, and the _1 value follows with the stem shandianta. Values carry the stem exactly as the
     * matching path does.
     */
    public static final String ANIM_SHANDIANTAI_2_DIPANG_PAOTA = "shandiantai_2_dipang_paota";
    public static final String ANIM_SHANDIANTAI_3_GONGJITX_GONGJITX = "shandiantai_3_gongjitx_gongjitx";
    public static final String ANIM_SHANDIANTAI_3_PAOTAITXIAO_PAOTAITXIAO = "shandiantai_3_paotaitxiao_paotaitxiao";
    public static final String ANIM_SHANDIANTAI_3_PAOTA_PAOTA = "shandiantai_3_paota_paota";
    public static final String ANIM_SHANDIANTAI_3_SHOUJITX_SHOUJITX = "shandiantai_3_shoujitx_shoujitx";
    public static final String ANIM_SHANDIANTAI_4_PAOTA_PAOTA = "shandiantai_4_paota_paota";
    public static final String ANIM_SHANDIANTA_1_PAOTA_PAOTA = "shandianta_1_paota_paota";
    /**
     * In the shengbota family, _1 has one value, _2 two, _3 three and _4 three. The _2 and _4
     * values mostly end in animation. The _3 values repeat their segment, including zidang where
     * _4 has zidan.
     */
    public static final String ANIM_SHENGBOTA_1_PAOTAI_PAOTAI = "shengbota_1_paotai_paotai";
    public static final String ANIM_SHENGBOTA_2_PAOTAI_ANIMATION = "shengbota_2_paotai_animation";
    public static final String ANIM_SHENGBOTA_2_SKELETON_PAOTAI = "shengbota_2_skeleton_paotai";
    public static final String ANIM_SHENGBOTA_3_PAOTAI_PAOTAI = "shengbota_3_paotai_paotai";
    public static final String ANIM_SHENGBOTA_3_SJTX_SJTX = "shengbota_3_sjtx_sjtx";
    public static final String ANIM_SHENGBOTA_3_ZIDANG_ZIDANG = "shengbota_3_zidang_zidang";
    public static final String ANIM_SHENGBOTA_4_PAOTAI_ANIMATION = "shengbota_4_paotai_animation";
    public static final String ANIM_SHENGBOTA_4_SJTX_ANIMATION = "shengbota_4_sjtx_animation";
    public static final String ANIM_SHENGBOTA_4_ZIDAN_ANIMATION = "shengbota_4_zidan_animation";
    /**
     * The numbers live in the final segment (xing_1 to xing_4) under the shengli2 segment. The
     * shengli2 entries sort ahead of the shengli_ entries because 2 precedes the underscore.
     */
    public static final String ANIM_SHENGLI_SHENGLI2_XING_1 = "shengli_shengli2_xing_1";
    public static final String ANIM_SHENGLI_SHENGLI2_XING_2 = "shengli_shengli2_xing_2";
    public static final String ANIM_SHENGLI_SHENGLI2_XING_3 = "shengli_shengli2_xing_3";
    public static final String ANIM_SHENGLI_SHENGLI2_XING_4 = "shengli_shengli2_xing_4";
    public static final String ANIM_SHENGLI_SHENGLI_DONGH = "shengli_shengli_dongh";
    public static final String ANIM_SHENGLI_SHENGLI_XUNHUAN = "shengli_shengli_xunhuan";
    /**
     * The stem shibai has seven values, built from the segments guangdian2, guangdian, shibai and
     * xuehua, with guangdian and xuehua each paired in two combinations. The
     * digit-before-underscore ordering puts guangdian2 first again.
     */
    public static final String ANIM_SHIBAI_GUANGDIAN2_GUANGDIAN = "shibai_guangdian2_guangdian";
    public static final String ANIM_SHIBAI_GUANGDIAN2_XUEHUA = "shibai_guangdian2_xuehua";
    public static final String ANIM_SHIBAI_GUANGDIAN_GUANGDIAN = "shibai_guangdian_guangdian";
    public static final String ANIM_SHIBAI_GUANGDIAN_XUEHUA = "shibai_guangdian_xuehua";
    public static final String ANIM_SHIBAI_SHIBAI_DONGHUA = "shibai_shibai_donghua";
    public static final String ANIM_SHIBAI_SHIBAI_XUNHUAN = "shibai_shibai_xunhuan";
    public static final String ANIM_SHIBAI_XUEHUA_XUEHUA = "shibai_xuehua_xuehua";
    public static final String ANIM_SIWANG_SIWANG_SIWANG = "siwang_siwang_siwang";
    public static final String ANIM_SIYECAO_ZOULU_ZOULU = "siyecao_zoulu_zoulu";
    public static final String ANIM_TOUKUIGUAI_ZOULU_ZOULU = "toukuiguai_zoulu_zoulu";
    public static final String ANIM_XIAGUAI_ZOULU_ZOULU = "xiaguai_zoulu_zoulu";
    public static final String ANIM_XIAOEMO_ZOULU_ZOULU = "xiaoemo_zoulu_zoulu";
    /**
     * This value ends in animation and uses zoul as its middle segment, and the next value uses
     * xiaoqiiuguai and zoullu. These are exact strings that match no shared template with their
     * neighbours, so they must be kept character for character.
     */
    public static final String ANIM_XIAOGUI_ZOUL_ANIMATION = "xiaogui_zoul_animation";
    public static final String ANIM_XIAOQIUGUAI_XIAOQIIUGUAI_ZOULLU = "xiaoqiuguai_xiaoqiiuguai_zoullu";
    public static final String ANIM_XIAOXIAOGUAI_ZOULU_ZOULU = "xiaoxiaoguai_zoulu_zoulu";
    public static final String ANIM_XIAOYAO_ZOULU_ZOULU = "xiaoyao_zoulu_zoulu";
    /**
     * Stems zhandouji_1, _2 and _4 repeat their segments, while _3 ends each value in animation.
     * Number _4 also adds a qianhua entry, giving 4, 4, 4 and 5 values.
     */
    public static final String ANIM_ZHANDOUJI_1_DIPAN_DIPAN = "zhandouji_1_dipan_dipan";
    public static final String ANIM_ZHANDOUJI_1_GJTX_GJTX = "zhandouji_1_gjtx_gjtx";
    public static final String ANIM_ZHANDOUJI_1_PAOTAI_PAOTAI = "zhandouji_1_paotai_paotai";
    public static final String ANIM_ZHANDOUJI_1_ZIDAN_ZIDAN = "zhandouji_1_zidan_zidan";
    public static final String ANIM_ZHANDOUJI_2_DIPAN_DIPAN = "zhandouji_2_dipan_dipan";
    public static final String ANIM_ZHANDOUJI_2_GJTX_GJTX = "zhandouji_2_gjtx_gjtx";
    public static final String ANIM_ZHANDOUJI_2_PAOTAI_PAOTAI = "zhandouji_2_paotai_paotai";
    public static final String ANIM_ZHANDOUJI_2_ZIDAN_ZIDAN = "zhandouji_2_zidan_zidan";
    public static final String ANIM_ZHANDOUJI_3_DIPAN_ANIMATION = "zhandouji_3_dipan_animation";
    public static final String ANIM_ZHANDOUJI_3_GJTX_ANIMATION = "zhandouji_3_gjtx_animation";
    public static final String ANIM_ZHANDOUJI_3_PAOTAI_ANIMATION = "zhandouji_3_paotai_animation";
    public static final String ANIM_ZHANDOUJI_3_ZIDAN_ANIMATION = "zhandouji_3_zidan_animation";
    public static final String ANIM_ZHANDOUJI_4_DIPAN_DIPAN = "zhandouji_4_dipan_dipan";
    public static final String ANIM_ZHANDOUJI_4_GJTX_GJTX = "zhandouji_4_gjtx_gjtx";
    public static final String ANIM_ZHANDOUJI_4_PAOTAI_PAOTAI = "zhandouji_4_paotai_paotai";
    public static final String ANIM_ZHANDOUJI_4_QIANHUA_QIANHUA = "zhandouji_4_qianhua_qianhua";
    public static final String ANIM_ZHANDOUJI_4_ZIDAN_ZIDAN = "zhandouji_4_zidan_zidan";
    /**
     * These two values close the identifier block, both under the stem zhujiemian with repeated
     * segments. A new identifier belongs at the position given by the ASCII order of its field
     * name.
     */
    public static final String ANIM_ZHUJIEMIAN_ANNIU_ANNIU = "zhujiemian_anniu_anniu";
    public static final String ANIM_ZHUJIEMIAN_ZHUJIEMIAN_ZHUJIEMIAN = "zhujiemian_zhujiemian_zhujiemian";

}
