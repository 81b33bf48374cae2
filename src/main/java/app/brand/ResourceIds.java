/*
 * Collects resource ids as public static int fields so other code can read them by name instead of
 * repeating the numbers. The first group copies values from the generated R.id class, and two
 * subsets of it hold the same ids under different names. The numbered group holds literal ints
 * whose values rise strictly with their suffix. Every field gets its value once, during class
 * initialisation, and none is final, so any code may later overwrite one and all readers then see
 * the new number; there are no methods and no call order beyond that first initialisation.
 */
package app.brand;

// Resource ids, kept as their raw values.
public final class ResourceIds {
    /** Destinations of the Xpass graph that the studio screen opens. */
    public static int alertDestination = R.id.xpass_alert;
    /**
     * alertDestination, instructorDestination and scheduleDestination read the same three R.id
     * values as xpass_alert, xpass_instructor and xpass_schedule below. Each field is a separate
     * int, so overwriting one at runtime leaves its twin unchanged, and code that checks an id
     * against both names would then get two different answers. Reassign both twins together or
     * neither.
     */
    public static int instructorDestination = R.id.xpass_instructor;
    /**
     * Because no field in this class is final, none of them is a constant expression, so Java will
     * not accept them as case labels in a switch. Compare an id against them with == in an if
     * chain instead; a switch written against these names will not compile.
     */
    public static int scheduleDestination = R.id.xpass_schedule;
    /** Destinations of the Xpass graph that the Xpass test menu opens. */
    public static int xpass_schedule = R.id.xpass_schedule;
    public static int xpass_alert = R.id.xpass_alert;
    /**
     * No initialiser in this class reads another field of the class, so the top-to-bottom order in
     * which Java runs them does not change any value. A new field initialised from another one
     * here should be declared after the field it copies.
     */
    public static int xpass_booking_alert = R.id.xpass_booking_alert;
    public static int xpass_instructor = R.id.xpass_instructor;
    public static int xpass_content = R.id.xpass_content;
    public static int xpass_filter = R.id.xpass_filter;
    /**
     * xpass_add_card reads R.id.XpassAddCardFragment, a name outside the xpass_ pattern of its
     * neighbours, so searching the resources for xpass_add_card will not find the id this field
     * holds; renaming that R.id entry means changing this line too.
     */
    public static int xpass_add_card = R.id.XpassAddCardFragment;
    public static int xpass_accounts = R.id.xpass_accounts;
    /**
     * xpass_cards reads the singular R.id.xpass_card; no line in this class reads an R.id named
     * xpass_cards.
     */
    public static int xpass_cards = R.id.xpass_card;
    /** The test menu's onboarding button opens this one. */
    public static int xpass_cards_alt = R.id.xpass_onboarding;
    /**
     * xpass_purchase reads R.id.xpass_plans, while the field named xpass_plans reads
     * R.id.xpass_plans_list. Code that needs the R.id.xpass_plans value must use xpass_purchase;
     * reading the field xpass_plans gives the list id instead.
     */
    public static int xpass_purchase = R.id.xpass_plans;
    public static int xpass_plans = R.id.xpass_plans_list;
    public static int xpass_choose_screen = R.id.xpass_choose_screen;
    public static int xpass_intro = R.id.xpass_intro;
    /**
     * xpass_phone ends the group initialised from R.id; every field after it is initialised from a
     * literal.
     */
    public static int xpass_phone = R.id.xpass_phone;
    /**
     * resourceId1 through resourceId608 are literal ints rather than R.id references. They stay
     * exactly as written whatever R.id holds at the next build, unlike the fields above, which
     * take their values from R.id; any change in the underlying resources has to be copied into
     * this list by hand.
     */
    public static int resourceId1 = 2131361844;
    /**
     * Suffixes run from 1 to 608 without a gap, and each value is larger than the one before it,
     * so no two numbered fields share a value. Steps between neighbours vary: resourceId2 is
     * 2131361844 + 1, but resourceId3 is 2131361845 + 27 = 2131361872, so a value cannot be
     * computed from its suffix with one fixed offset.
     */
    public static int resourceId2 = 2131361845;
    public static int resourceId3 = 2131361872;
    public static int resourceId4 = 2131361874;
    public static int resourceId5 = 2131361875;
    public static int resourceId6 = 2131361877;
    public static int resourceId7 = 2131361899;
    public static int resourceId8 = 2131361901;
    /**
     * A new id belongs where its value fits the ascending order. Appending it at the end with a
     * smaller value, or reusing a suffix, would break the strict ordering and the one-to-one match
     * between suffix and value that the list keeps.
     */
    public static int resourceId9 = 2131361911;
    public static int resourceId10 = 2131361912;
    public static int resourceId11 = 2131361913;
    public static int resourceId12 = 2131361914;
    public static int resourceId13 = 2131361916;
    public static int resourceId14 = 2131361917;
    public static int resourceId15 = 2131361923;
    public static int resourceId16 = 2131361924;
    public static int resourceId17 = 2131361925;
    public static int resourceId18 = 2131361927;
    public static int resourceId19 = 2131361928;
    public static int resourceId20 = 2131361932;
    public static int resourceId21 = 2131361944;
    public static int resourceId22 = 2131361946;
    public static int resourceId23 = 2131361947;
    public static int resourceId24 = 2131361948;
    public static int resourceId25 = 2131361949;
    public static int resourceId26 = 2131361957;
    public static int resourceId27 = 2131361958;
    public static int resourceId28 = 2131361960;
    /**
     * resourceId29 to resourceId40 form an unbroken run, twelve fields for the twelve consecutive
     * values 2131361967 to 2131361978. Inside such a run the value is the first value plus the
     * suffix difference, e.g. resourceId35 = 2131361967 + (35 − 29) = 2131361973.
     */
    public static int resourceId29 = 2131361967;
    public static int resourceId30 = 2131361968;
    public static int resourceId31 = 2131361969;
    public static int resourceId32 = 2131361970;
    public static int resourceId33 = 2131361971;
    public static int resourceId34 = 2131361972;
    public static int resourceId35 = 2131361973;
    public static int resourceId36 = 2131361974;
    public static int resourceId37 = 2131361975;
    public static int resourceId38 = 2131361976;
    public static int resourceId39 = 2131361977;
    public static int resourceId40 = 2131361978;
    /**
     * resourceId41 starts a longer run, 2131361980 through 2131362023 for suffixes 41 to 84,
     * forty-four values in all; the single value 2131361979 between the two runs is not in the
     * list.
     */
    public static int resourceId41 = 2131361980;
    public static int resourceId42 = 2131361981;
    public static int resourceId43 = 2131361982;
    public static int resourceId44 = 2131361983;
    public static int resourceId45 = 2131361984;
    public static int resourceId46 = 2131361985;
    public static int resourceId47 = 2131361986;
    public static int resourceId48 = 2131361987;
    public static int resourceId49 = 2131361988;
    public static int resourceId50 = 2131361989;
    public static int resourceId51 = 2131361990;
    public static int resourceId52 = 2131361991;
    public static int resourceId53 = 2131361992;
    public static int resourceId54 = 2131361993;
    public static int resourceId55 = 2131361994;
    public static int resourceId56 = 2131361995;
    public static int resourceId57 = 2131361996;
    public static int resourceId58 = 2131361997;
    public static int resourceId59 = 2131361998;
    public static int resourceId60 = 2131361999;
    public static int resourceId61 = 2131362000;
    public static int resourceId62 = 2131362001;
    public static int resourceId63 = 2131362002;
    public static int resourceId64 = 2131362003;
    public static int resourceId65 = 2131362004;
    public static int resourceId66 = 2131362005;
    public static int resourceId67 = 2131362006;
    public static int resourceId68 = 2131362007;
    public static int resourceId69 = 2131362008;
    public static int resourceId70 = 2131362009;
    public static int resourceId71 = 2131362010;
    public static int resourceId72 = 2131362011;
    public static int resourceId73 = 2131362012;
    public static int resourceId74 = 2131362013;
    public static int resourceId75 = 2131362014;
    public static int resourceId76 = 2131362015;
    public static int resourceId77 = 2131362016;
    public static int resourceId78 = 2131362017;
    public static int resourceId79 = 2131362018;
    public static int resourceId80 = 2131362019;
    public static int resourceId81 = 2131362020;
    public static int resourceId82 = 2131362021;
    public static int resourceId83 = 2131362022;
    public static int resourceId84 = 2131362023;
    /**
     * The run ends at resourceId84: resourceId85 is 2131362025, skipping 2131362024, and the next
     * steps are 8, 2, 1 and 5 up to resourceId89.
     */
    public static int resourceId85 = 2131362025;
    public static int resourceId86 = 2131362033;
    public static int resourceId87 = 2131362035;
    public static int resourceId88 = 2131362036;
    public static int resourceId89 = 2131362041;
    public static int resourceId90 = 2131362045;
    public static int resourceId91 = 2131362047;
    public static int resourceId92 = 2131362049;
    public static int resourceId93 = 2131362061;
    public static int resourceId94 = 2131362062;
    public static int resourceId95 = 2131362063;
    public static int resourceId96 = 2131362065;
    /**
     * resourceId97 to resourceId106 cover 2131362082 to 2131362091; resourceId107 to resourceId111
     * restart at 2131362094 after skipping two values and run to 2131362098.
     */
    public static int resourceId97 = 2131362082;
    public static int resourceId98 = 2131362083;
    public static int resourceId99 = 2131362084;
    public static int resourceId100 = 2131362085;
    public static int resourceId101 = 2131362086;
    public static int resourceId102 = 2131362087;
    public static int resourceId103 = 2131362088;
    public static int resourceId104 = 2131362089;
    public static int resourceId105 = 2131362090;
    public static int resourceId106 = 2131362091;
    public static int resourceId107 = 2131362094;
    public static int resourceId108 = 2131362095;
    public static int resourceId109 = 2131362096;
    public static int resourceId110 = 2131362097;
    public static int resourceId111 = 2131362098;
    public static int resourceId112 = 2131362104;
    public static int resourceId113 = 2131362105;
    public static int resourceId114 = 2131362106;
    public static int resourceId115 = 2131362108;
    public static int resourceId116 = 2131362109;
    public static int resourceId117 = 2131362111;
    /**
     * resourceId118 to resourceId121 are four consecutive values, 2131362117 to 2131362120,
     * followed by a step of 4 to resourceId122.
     */
    public static int resourceId118 = 2131362117;
    public static int resourceId119 = 2131362118;
    public static int resourceId120 = 2131362119;
    public static int resourceId121 = 2131362120;
    public static int resourceId122 = 2131362124;
    public static int resourceId123 = 2131362125;
    public static int resourceId124 = 2131362136;
    public static int resourceId125 = 2131362137;
    public static int resourceId126 = 2131362140;
    public static int resourceId127 = 2131362143;
    public static int resourceId128 = 2131362144;
    public static int resourceId129 = 2131362149;
    public static int resourceId130 = 2131362150;
    public static int resourceId131 = 2131362152;
    public static int resourceId132 = 2131362154;
    public static int resourceId133 = 2131362157;
    public static int resourceId134 = 2131362158;
    public static int resourceId135 = 2131362161;
    public static int resourceId136 = 2131362163;
    public static int resourceId137 = 2131362164;
    public static int resourceId138 = 2131362167;
    public static int resourceId139 = 2131362169;
    public static int resourceId140 = 2131362173;
    public static int resourceId141 = 2131362176;
    public static int resourceId142 = 2131362179;
    public static int resourceId143 = 2131362180;
    public static int resourceId144 = 2131362183;
    public static int resourceId145 = 2131362186;
    public static int resourceId146 = 2131362200;
    public static int resourceId147 = 2131362207;
    /**
     * resourceId148 to resourceId212 are one run of 65 consecutive values, 2131362231 to
     * 2131362295. Worked example: resourceId180 = 2131362231 + (180 − 148) = 2131362263, matching
     * its line. Every value in this range is already taken, so a new id can never fall inside it.
     */
    public static int resourceId148 = 2131362231;
    public static int resourceId149 = 2131362232;
    public static int resourceId150 = 2131362233;
    public static int resourceId151 = 2131362234;
    public static int resourceId152 = 2131362235;
    public static int resourceId153 = 2131362236;
    public static int resourceId154 = 2131362237;
    public static int resourceId155 = 2131362238;
    public static int resourceId156 = 2131362239;
    public static int resourceId157 = 2131362240;
    public static int resourceId158 = 2131362241;
    public static int resourceId159 = 2131362242;
    public static int resourceId160 = 2131362243;
    public static int resourceId161 = 2131362244;
    public static int resourceId162 = 2131362245;
    public static int resourceId163 = 2131362246;
    public static int resourceId164 = 2131362247;
    public static int resourceId165 = 2131362248;
    public static int resourceId166 = 2131362249;
    public static int resourceId167 = 2131362250;
    /**
     * Class.getDeclaredFields makes no promise about the order it returns fields in, so code that
     * walks these ids by reflection and wants the ascending order should sort by value rather than
     * rely on declaration order.
     */
    public static int resourceId168 = 2131362251;
    public static int resourceId169 = 2131362252;
    public static int resourceId170 = 2131362253;
    public static int resourceId171 = 2131362254;
    public static int resourceId172 = 2131362255;
    public static int resourceId173 = 2131362256;
    public static int resourceId174 = 2131362257;
    public static int resourceId175 = 2131362258;
    public static int resourceId176 = 2131362259;
    public static int resourceId177 = 2131362260;
    public static int resourceId178 = 2131362261;
    public static int resourceId179 = 2131362262;
    public static int resourceId180 = 2131362263;
    public static int resourceId181 = 2131362264;
    public static int resourceId182 = 2131362265;
    public static int resourceId183 = 2131362266;
    public static int resourceId184 = 2131362267;
    public static int resourceId185 = 2131362268;
    public static int resourceId186 = 2131362269;
    public static int resourceId187 = 2131362270;
    public static int resourceId188 = 2131362271;
    public static int resourceId189 = 2131362272;
    public static int resourceId190 = 2131362273;
    public static int resourceId191 = 2131362274;
    public static int resourceId192 = 2131362275;
    public static int resourceId193 = 2131362276;
    public static int resourceId194 = 2131362277;
    public static int resourceId195 = 2131362278;
    public static int resourceId196 = 2131362279;
    public static int resourceId197 = 2131362280;
    public static int resourceId198 = 2131362281;
    public static int resourceId199 = 2131362282;
    public static int resourceId200 = 2131362283;
    public static int resourceId201 = 2131362284;
    public static int resourceId202 = 2131362285;
    public static int resourceId203 = 2131362286;
    public static int resourceId204 = 2131362287;
    public static int resourceId205 = 2131362288;
    public static int resourceId206 = 2131362289;
    public static int resourceId207 = 2131362290;
    public static int resourceId208 = 2131362291;
    public static int resourceId209 = 2131362292;
    public static int resourceId210 = 2131362293;
    public static int resourceId211 = 2131362294;
    public static int resourceId212 = 2131362295;
    /**
     * resourceId213 resumes at 2131362297; 2131362296 is the only value skipped between this short
     * run of three and the long run before it.
     */
    public static int resourceId213 = 2131362297;
    public static int resourceId214 = 2131362298;
    public static int resourceId215 = 2131362299;
    public static int resourceId216 = 2131362302;
    public static int resourceId217 = 2131362303;
    public static int resourceId218 = 2131362306;
    public static int resourceId219 = 2131362311;
    public static int resourceId220 = 2131362313;
    public static int resourceId221 = 2131362315;
    public static int resourceId222 = 2131362325;
    public static int resourceId223 = 2131362326;
    public static int resourceId224 = 2131362327;
    public static int resourceId225 = 2131362328;
    public static int resourceId226 = 2131362335;
    public static int resourceId227 = 2131362338;
    public static int resourceId228 = 2131362344;
    public static int resourceId229 = 2131362345;
    public static int resourceId230 = 2131362346;
    public static int resourceId231 = 2131362347;
    public static int resourceId232 = 2131362349;
    public static int resourceId233 = 2131362350;
    public static int resourceId234 = 2131362351;
    public static int resourceId235 = 2131362353;
    public static int resourceId236 = 2131362365;
    public static int resourceId237 = 2131362369;
    public static int resourceId238 = 2131362370;
    public static int resourceId239 = 2131362373;
    /**
     * resourceId240 is 2131362435, 62 above resourceId239 at 2131362373, the largest step between
     * neighbours anywhere in the list.
     */
    public static int resourceId240 = 2131362435;
    public static int resourceId241 = 2131362438;
    public static int resourceId242 = 2131362445;
    public static int resourceId243 = 2131362449;
    public static int resourceId244 = 2131362459;
    public static int resourceId245 = 2131362467;
    public static int resourceId246 = 2131362476;
    public static int resourceId247 = 2131362477;
    public static int resourceId248 = 2131362479;
    public static int resourceId249 = 2131362482;
    public static int resourceId250 = 2131362484;
    /**
     * resourceId250 to resourceId257 are eight consecutive values, 2131362484 to 2131362491.
     */
    public static int resourceId251 = 2131362485;
    public static int resourceId252 = 2131362486;
    public static int resourceId253 = 2131362487;
    public static int resourceId254 = 2131362488;
    public static int resourceId255 = 2131362489;
    public static int resourceId256 = 2131362490;
    public static int resourceId257 = 2131362491;
    public static int resourceId258 = 2131362497;
    /**
     * resourceId259 to resourceId263 are five consecutive values, 2131362499 to 2131362503;
     * resourceId258 sits alone at 2131362497 just before them.
     */
    public static int resourceId259 = 2131362499;
    public static int resourceId260 = 2131362500;
    public static int resourceId261 = 2131362501;
    public static int resourceId262 = 2131362502;
    public static int resourceId263 = 2131362503;
    public static int resourceId264 = 2131362507;
    public static int resourceId265 = 2131362512;
    public static int resourceId266 = 2131362515;
    public static int resourceId267 = 2131362521;
    public static int resourceId268 = 2131362523;
    public static int resourceId269 = 2131362524;
    public static int resourceId270 = 2131362525;
    public static int resourceId271 = 2131362527;
    public static int resourceId272 = 2131362528;
    /**
     * resourceId273 to resourceId281 are nine consecutive values, 2131362534 to 2131362542.
     */
    public static int resourceId273 = 2131362534;
    public static int resourceId274 = 2131362535;
    public static int resourceId275 = 2131362536;
    public static int resourceId276 = 2131362537;
    public static int resourceId277 = 2131362538;
    public static int resourceId278 = 2131362539;
    public static int resourceId279 = 2131362540;
    public static int resourceId280 = 2131362541;
    public static int resourceId281 = 2131362542;
    public static int resourceId282 = 2131362544;
    /**
     * resourceId283 to resourceId287 cover 2131362546 to 2131362550 and resourceId288 to
     * resourceId293 cover 2131362552 to 2131362557; only 2131362551 separates the two runs.
     */
    public static int resourceId283 = 2131362546;
    public static int resourceId284 = 2131362547;
    public static int resourceId285 = 2131362548;
    public static int resourceId286 = 2131362549;
    public static int resourceId287 = 2131362550;
    public static int resourceId288 = 2131362552;
    public static int resourceId289 = 2131362553;
    public static int resourceId290 = 2131362554;
    public static int resourceId291 = 2131362555;
    public static int resourceId292 = 2131362556;
    public static int resourceId293 = 2131362557;
    public static int resourceId294 = 2131362564;
    public static int resourceId295 = 2131362565;
    public static int resourceId296 = 2131362570;
    public static int resourceId297 = 2131362571;
    public static int resourceId298 = 2131362575;
    public static int resourceId299 = 2131362595;
    public static int resourceId300 = 2131362599;
    public static int resourceId301 = 2131362600;
    public static int resourceId302 = 2131362601;
    public static int resourceId303 = 2131362603;
    public static int resourceId304 = 2131362604;
    public static int resourceId305 = 2131362610;
    public static int resourceId306 = 2131362619;
    public static int resourceId307 = 2131362622;
    public static int resourceId308 = 2131362624;
    public static int resourceId309 = 2131362625;
    public static int resourceId310 = 2131362630;
    public static int resourceId311 = 2131362632;
    /**
     * resourceId312 to resourceId402 are the longest run in the list, 91 consecutive values from
     * 2131362634 to 2131362724, so here value = 2131362634 + (suffix − 312).
     */
    public static int resourceId312 = 2131362634;
    public static int resourceId313 = 2131362635;
    public static int resourceId314 = 2131362636;
    public static int resourceId315 = 2131362637;
    public static int resourceId316 = 2131362638;
    public static int resourceId317 = 2131362639;
    public static int resourceId318 = 2131362640;
    public static int resourceId319 = 2131362641;
    public static int resourceId320 = 2131362642;
    public static int resourceId321 = 2131362643;
    public static int resourceId322 = 2131362644;
    public static int resourceId323 = 2131362645;
    public static int resourceId324 = 2131362646;
    public static int resourceId325 = 2131362647;
    public static int resourceId326 = 2131362648;
    public static int resourceId327 = 2131362649;
    public static int resourceId328 = 2131362650;
    public static int resourceId329 = 2131362651;
    public static int resourceId330 = 2131362652;
    public static int resourceId331 = 2131362653;
    public static int resourceId332 = 2131362654;
    public static int resourceId333 = 2131362655;
    public static int resourceId334 = 2131362656;
    public static int resourceId335 = 2131362657;
    public static int resourceId336 = 2131362658;
    public static int resourceId337 = 2131362659;
    public static int resourceId338 = 2131362660;
    public static int resourceId339 = 2131362661;
    public static int resourceId340 = 2131362662;
    public static int resourceId341 = 2131362663;
    public static int resourceId342 = 2131362664;
    public static int resourceId343 = 2131362665;
    public static int resourceId344 = 2131362666;
    public static int resourceId345 = 2131362667;
    public static int resourceId346 = 2131362668;
    public static int resourceId347 = 2131362669;
    public static int resourceId348 = 2131362670;
    public static int resourceId349 = 2131362671;
    /**
     * Because values rise with the suffix, a value can be matched to its field by bisecting on the
     * suffix. Worked example: 2131362672 lies between resourceId312 (2131362634) and resourceId402
     * (2131362724), inside this run, so its suffix is 312 + (2672 − 2634) = 350, which is this
     * line.
     */
    public static int resourceId350 = 2131362672;
    public static int resourceId351 = 2131362673;
    public static int resourceId352 = 2131362674;
    public static int resourceId353 = 2131362675;
    public static int resourceId354 = 2131362676;
    public static int resourceId355 = 2131362677;
    public static int resourceId356 = 2131362678;
    public static int resourceId357 = 2131362679;
    public static int resourceId358 = 2131362680;
    public static int resourceId359 = 2131362681;
    public static int resourceId360 = 2131362682;
    public static int resourceId361 = 2131362683;
    public static int resourceId362 = 2131362684;
    public static int resourceId363 = 2131362685;
    public static int resourceId364 = 2131362686;
    public static int resourceId365 = 2131362687;
    public static int resourceId366 = 2131362688;
    public static int resourceId367 = 2131362689;
    public static int resourceId368 = 2131362690;
    public static int resourceId369 = 2131362691;
    public static int resourceId370 = 2131362692;
    public static int resourceId371 = 2131362693;
    public static int resourceId372 = 2131362694;
    public static int resourceId373 = 2131362695;
    public static int resourceId374 = 2131362696;
    public static int resourceId375 = 2131362697;
    public static int resourceId376 = 2131362698;
    public static int resourceId377 = 2131362699;
    public static int resourceId378 = 2131362700;
    public static int resourceId379 = 2131362701;
    public static int resourceId380 = 2131362702;
    public static int resourceId381 = 2131362703;
    public static int resourceId382 = 2131362704;
    public static int resourceId383 = 2131362705;
    public static int resourceId384 = 2131362706;
    public static int resourceId385 = 2131362707;
    public static int resourceId386 = 2131362708;
    public static int resourceId387 = 2131362709;
    public static int resourceId388 = 2131362710;
    public static int resourceId389 = 2131362711;
    public static int resourceId390 = 2131362712;
    public static int resourceId391 = 2131362713;
    public static int resourceId392 = 2131362714;
    public static int resourceId393 = 2131362715;
    public static int resourceId394 = 2131362716;
    public static int resourceId395 = 2131362717;
    public static int resourceId396 = 2131362718;
    public static int resourceId397 = 2131362719;
    public static int resourceId398 = 2131362720;
    public static int resourceId399 = 2131362721;
    public static int resourceId400 = 2131362722;
    public static int resourceId401 = 2131362723;
    public static int resourceId402 = 2131362724;
    /**
     * resourceId403 is 4 above resourceId402, ending the long run; from here most steps are wider,
     * e.g. 26 between resourceId415 (2131362767) and resourceId416 (2131362793).
     */
    public static int resourceId403 = 2131362728;
    public static int resourceId404 = 2131362733;
    public static int resourceId405 = 2131362734;
    public static int resourceId406 = 2131362741;
    public static int resourceId407 = 2131362744;
    public static int resourceId408 = 2131362745;
    public static int resourceId409 = 2131362746;
    public static int resourceId410 = 2131362748;
    public static int resourceId411 = 2131362750;
    public static int resourceId412 = 2131362754;
    public static int resourceId413 = 2131362756;
    public static int resourceId414 = 2131362758;
    public static int resourceId415 = 2131362767;
    public static int resourceId416 = 2131362793;
    public static int resourceId417 = 2131362794;
    public static int resourceId418 = 2131362799;
    public static int resourceId419 = 2131362803;
    public static int resourceId420 = 2131362804;
    public static int resourceId421 = 2131362805;
    public static int resourceId422 = 2131362819;
    /**
     * resourceId423 sits 57 above resourceId422, 2131362819 to 2131362876, the second largest step
     * between neighbours in the list.
     */
    public static int resourceId423 = 2131362876;
    public static int resourceId424 = 2131362877;
    public static int resourceId425 = 2131362884;
    public static int resourceId426 = 2131362885;
    public static int resourceId427 = 2131362889;
    public static int resourceId428 = 2131362928;
    public static int resourceId429 = 2131362936;
    public static int resourceId430 = 2131362937;
    /**
     * resourceId431 to resourceId434 are four consecutive values, 2131362955 to 2131362958.
     */
    public static int resourceId431 = 2131362955;
    public static int resourceId432 = 2131362956;
    public static int resourceId433 = 2131362957;
    public static int resourceId434 = 2131362958;
    public static int resourceId435 = 2131362966;
    public static int resourceId436 = 2131362971;
    public static int resourceId437 = 2131362973;
    public static int resourceId438 = 2131362974;
    public static int resourceId439 = 2131362975;
    public static int resourceId440 = 2131362978;
    public static int resourceId441 = 2131362984;
    public static int resourceId442 = 2131362986;
    public static int resourceId443 = 2131362987;
    public static int resourceId444 = 2131362992;
    public static int resourceId445 = 2131362993;
    public static int resourceId446 = 2131362997;
    public static int resourceId447 = 2131363002;
    public static int resourceId448 = 2131363003;
    public static int resourceId449 = 2131363008;
    public static int resourceId450 = 2131363020;
    /**
     * resourceId451 to resourceId468 are eighteen consecutive values, 2131363029 to 2131363046.
     * Worked example: resourceId460 = 2131363029 + (460 − 451) = 2131363038, matching its line.
     */
    public static int resourceId451 = 2131363029;
    public static int resourceId452 = 2131363030;
    public static int resourceId453 = 2131363031;
    public static int resourceId454 = 2131363032;
    public static int resourceId455 = 2131363033;
    public static int resourceId456 = 2131363034;
    public static int resourceId457 = 2131363035;
    public static int resourceId458 = 2131363036;
    public static int resourceId459 = 2131363037;
    public static int resourceId460 = 2131363038;
    public static int resourceId461 = 2131363039;
    public static int resourceId462 = 2131363040;
    public static int resourceId463 = 2131363041;
    public static int resourceId464 = 2131363042;
    public static int resourceId465 = 2131363043;
    public static int resourceId466 = 2131363044;
    public static int resourceId467 = 2131363045;
    public static int resourceId468 = 2131363046;
    public static int resourceId469 = 2131363053;
    public static int resourceId470 = 2131363062;
    public static int resourceId471 = 2131363063;
    public static int resourceId472 = 2131363065;
    public static int resourceId473 = 2131363086;
    public static int resourceId474 = 2131363099;
    public static int resourceId475 = 2131363101;
    public static int resourceId476 = 2131363102;
    public static int resourceId477 = 2131363114;
    public static int resourceId478 = 2131363127;
    public static int resourceId479 = 2131363128;
    public static int resourceId480 = 2131363135;
    public static int resourceId481 = 2131363151;
    public static int resourceId482 = 2131363153;
    public static int resourceId483 = 2131363158;
    public static int resourceId484 = 2131363162;
    public static int resourceId485 = 2131363164;
    public static int resourceId486 = 2131363166;
    public static int resourceId487 = 2131363171;
    public static int resourceId488 = 2131363172;
    public static int resourceId489 = 2131363177;
    public static int resourceId490 = 2131363178;
    public static int resourceId491 = 2131363179;
    public static int resourceId492 = 2131363181;
    public static int resourceId493 = 2131363184;
    public static int resourceId494 = 2131363185;
    public static int resourceId495 = 2131363186;
    public static int resourceId496 = 2131363189;
    public static int resourceId497 = 2131363204;
    public static int resourceId498 = 2131363207;
    public static int resourceId499 = 2131363208;
    public static int resourceId500 = 2131363219;
    public static int resourceId501 = 2131363221;
    public static int resourceId502 = 2131363222;
    public static int resourceId503 = 2131363228;
    public static int resourceId504 = 2131363229;
    public static int resourceId505 = 2131363242;
    public static int resourceId506 = 2131363243;
    public static int resourceId507 = 2131363244;
    public static int resourceId508 = 2131363246;
    public static int resourceId509 = 2131363249;
    public static int resourceId510 = 2131363251;
    public static int resourceId511 = 2131363253;
    public static int resourceId512 = 2131363255;
    public static int resourceId513 = 2131363256;
    public static int resourceId514 = 2131363258;
    public static int resourceId515 = 2131363259;
    public static int resourceId516 = 2131363262;
    public static int resourceId517 = 2131363264;
    public static int resourceId518 = 2131363265;
    public static int resourceId519 = 2131363266;
    public static int resourceId520 = 2131363267;
    public static int resourceId521 = 2131363270;
    public static int resourceId522 = 2131363273;
    public static int resourceId523 = 2131363284;
    public static int resourceId524 = 2131363288;
    /**
     * resourceId525 to resourceId530 are six consecutive values, 2131363292 to 2131363297.
     */
    public static int resourceId525 = 2131363292;
    public static int resourceId526 = 2131363293;
    public static int resourceId527 = 2131363294;
    public static int resourceId528 = 2131363295;
    public static int resourceId529 = 2131363296;
    public static int resourceId530 = 2131363297;
    public static int resourceId531 = 2131363306;
    public static int resourceId532 = 2131363308;
    public static int resourceId533 = 2131363312;
    public static int resourceId534 = 2131363316;
    /**
     * resourceId535 opens a run of six, 2131363334 to 2131363339, after a step of 18 from
     * resourceId534 at 2131363316.
     */
    public static int resourceId535 = 2131363334;
    public static int resourceId536 = 2131363335;
    public static int resourceId537 = 2131363336;
    public static int resourceId538 = 2131363337;
    public static int resourceId539 = 2131363338;
    public static int resourceId540 = 2131363339;
    public static int resourceId541 = 2131363345;
    /**
     * resourceId542 to resourceId549 are eight consecutive values, 2131363352 to 2131363359.
     */
    public static int resourceId542 = 2131363352;
    public static int resourceId543 = 2131363353;
    public static int resourceId544 = 2131363354;
    public static int resourceId545 = 2131363355;
    public static int resourceId546 = 2131363356;
    public static int resourceId547 = 2131363357;
    public static int resourceId548 = 2131363358;
    public static int resourceId549 = 2131363359;
    /**
     * resourceId550 to resourceId564 cover 2131363364 to 2131363378, and resourceId565 to
     * resourceId569 continue at 2131363380 to 2131363384, so these twenty fields span twenty-one
     * values with only 2131363379 missing.
     */
    public static int resourceId550 = 2131363364;
    public static int resourceId551 = 2131363365;
    public static int resourceId552 = 2131363366;
    public static int resourceId553 = 2131363367;
    public static int resourceId554 = 2131363368;
    public static int resourceId555 = 2131363369;
    public static int resourceId556 = 2131363370;
    public static int resourceId557 = 2131363371;
    public static int resourceId558 = 2131363372;
    public static int resourceId559 = 2131363373;
    public static int resourceId560 = 2131363374;
    public static int resourceId561 = 2131363375;
    public static int resourceId562 = 2131363376;
    public static int resourceId563 = 2131363377;
    public static int resourceId564 = 2131363378;
    public static int resourceId565 = 2131363380;
    public static int resourceId566 = 2131363381;
    public static int resourceId567 = 2131363382;
    public static int resourceId568 = 2131363383;
    public static int resourceId569 = 2131363384;
    public static int resourceId570 = 2131363388;
    public static int resourceId571 = 2131363389;
    public static int resourceId572 = 2131363390;
    public static int resourceId573 = 2131363393;
    public static int resourceId574 = 2131363395;
    public static int resourceId575 = 2131363397;
    public static int resourceId576 = 2131363405;
    public static int resourceId577 = 2131363406;
    public static int resourceId578 = 2131363407;
    public static int resourceId579 = 2131363414;
    /**
     * resourceId580 starts a run of eleven, 2131363434 to 2131363444, 20 above resourceId579 at
     * 2131363414.
     */
    public static int resourceId580 = 2131363434;
    public static int resourceId581 = 2131363435;
    public static int resourceId582 = 2131363436;
    public static int resourceId583 = 2131363437;
    public static int resourceId584 = 2131363438;
    public static int resourceId585 = 2131363439;
    public static int resourceId586 = 2131363440;
    public static int resourceId587 = 2131363441;
    public static int resourceId588 = 2131363442;
    public static int resourceId589 = 2131363443;
    public static int resourceId590 = 2131363444;
    /**
     * resourceId591 to resourceId594 cover 2131363446 to 2131363449, skipping only 2131363445
     * after the previous run.
     */
    public static int resourceId591 = 2131363446;
    public static int resourceId592 = 2131363447;
    public static int resourceId593 = 2131363448;
    public static int resourceId594 = 2131363449;
    public static int resourceId595 = 2131363451;
    /**
     * resourceId596 to resourceId606 are eleven consecutive values, 2131363453 to 2131363463;
     * resourceId595 at 2131363451 sits alone between two skipped values.
     */
    public static int resourceId596 = 2131363453;
    public static int resourceId597 = 2131363454;
    public static int resourceId598 = 2131363455;
    public static int resourceId599 = 2131363456;
    public static int resourceId600 = 2131363457;
    public static int resourceId601 = 2131363458;
    public static int resourceId602 = 2131363459;
    public static int resourceId603 = 2131363460;
    public static int resourceId604 = 2131363461;
    public static int resourceId605 = 2131363462;
    public static int resourceId606 = 2131363463;
    /**
     * resourceId608 holds the largest value in the list, 2131363471, which fits in a signed int
     * with 2147483647 − 2131363471 = 16120176 to spare. The whole list spans 2131363471 −
     * 2131361844 = 1627 across 608 fields, so about a third of the values in that span are absent.
     */
    public static int resourceId607 = 2131363468;
    public static int resourceId608 = 2131363471;
}
