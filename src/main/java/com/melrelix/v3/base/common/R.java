package com.melrelix.v3.base.common;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int common_black = 2131099722;
        public static int common_color_app_theme = 2131099761;
        public static int common_line = 2131099765;
        public static int common_page_default_color = 2131099769;
        public static int common_title_color = 2131099774;
        public static int common_white = 2131099775;
    }


    public static final class dimen {
        private dimen() {
        }

        public static int common_dp_0 = 2131165275;
        public static int common_dp_1 = 2131165276;
        public static int common_dp_10 = 2131165277;
        public static int common_dp_100 = 2131165278;
        public static int common_dp_101 = 2131165279;
        public static int common_dp_102 = 2131165280;
        public static int common_dp_103 = 2131165281;
        public static int common_dp_104 = 2131165282;
        public static int common_dp_105 = 2131165283;
        public static int common_dp_106 = 2131165284;
        public static int common_dp_107 = 2131165285;
        public static int common_dp_108 = 2131165286;
        public static int common_dp_109 = 2131165287;
        public static int common_dp_11 = 2131165288;
        public static int common_dp_110 = 2131165289;
        public static int common_dp_111 = 2131165290;
        public static int common_dp_112 = 2131165291;
        public static int common_dp_113 = 2131165292;
        public static int common_dp_114 = 2131165293;
        public static int common_dp_115 = 2131165294;
        public static int common_dp_116 = 2131165295;
        public static int common_dp_117 = 2131165296;
        public static int common_dp_118 = 2131165297;
        public static int common_dp_119 = 2131165298;
        public static int common_dp_12 = 2131165299;
        public static int common_dp_120 = 2131165300;
        public static int common_dp_121 = 2131165301;
        public static int common_dp_122 = 2131165302;
        public static int common_dp_123 = 2131165303;
        public static int common_dp_124 = 2131165304;
        public static int common_dp_125 = 2131165305;
        public static int common_dp_126 = 2131165306;
        public static int common_dp_127 = 2131165307;
        public static int common_dp_128 = 2131165308;
        public static int common_dp_129 = 2131165309;
        public static int common_dp_13 = 2131165310;
        public static int common_dp_130 = 2131165311;
        public static int common_dp_131 = 2131165312;
        public static int common_dp_132 = 2131165313;
        public static int common_dp_133 = 2131165314;
        public static int common_dp_134 = 2131165315;
        public static int common_dp_135 = 2131165316;
        public static int common_dp_136 = 2131165317;
        public static int common_dp_137 = 2131165318;
        public static int common_dp_138 = 2131165319;
        public static int common_dp_139 = 2131165320;
        public static int common_dp_14 = 2131165321;
        public static int common_dp_140 = 2131165322;
        public static int common_dp_141 = 2131165323;
        public static int common_dp_142 = 2131165324;
        public static int common_dp_143 = 2131165325;
        public static int common_dp_144 = 2131165326;
        public static int common_dp_145 = 2131165327;
        public static int common_dp_146 = 2131165328;
        public static int common_dp_147 = 2131165329;
        public static int common_dp_148 = 2131165330;
        public static int common_dp_149 = 2131165331;
        public static int common_dp_15 = 2131165332;
        public static int common_dp_150 = 2131165333;
        public static int common_dp_151 = 2131165334;
        public static int common_dp_152 = 2131165335;
        public static int common_dp_153 = 2131165336;
        public static int common_dp_154 = 2131165337;
        public static int common_dp_155 = 2131165338;
        public static int common_dp_156 = 2131165339;
        public static int common_dp_157 = 2131165340;
        public static int common_dp_158 = 2131165341;
        public static int common_dp_159 = 2131165342;
        public static int common_dp_16 = 2131165343;
        public static int common_dp_160 = 2131165344;
        public static int common_dp_161 = 2131165345;
        public static int common_dp_162 = 2131165346;
        public static int common_dp_163 = 2131165347;
        public static int common_dp_164 = 2131165348;
        public static int common_dp_165 = 2131165349;
        public static int common_dp_166 = 2131165350;
        public static int common_dp_167 = 2131165351;
        public static int common_dp_168 = 2131165352;
        public static int common_dp_169 = 2131165353;
        public static int common_dp_17 = 2131165354;
        public static int common_dp_170 = 2131165355;
        public static int common_dp_171 = 2131165356;
        public static int common_dp_172 = 2131165357;
        public static int common_dp_173 = 2131165358;
        public static int common_dp_174 = 2131165359;
        public static int common_dp_175 = 2131165360;
        public static int common_dp_176 = 2131165361;
        public static int common_dp_177 = 2131165362;
        public static int common_dp_178 = 2131165363;
        public static int common_dp_179 = 2131165364;
        public static int common_dp_18 = 2131165365;
        public static int common_dp_180 = 2131165366;
        public static int common_dp_181 = 2131165367;
        public static int common_dp_182 = 2131165368;
        public static int common_dp_183 = 2131165369;
        public static int common_dp_184 = 2131165370;
        public static int common_dp_185 = 2131165371;
        public static int common_dp_186 = 2131165372;
        public static int common_dp_187 = 2131165373;
        public static int common_dp_188 = 2131165374;
        public static int common_dp_189 = 2131165375;
        public static int common_dp_19 = 2131165376;
        public static int common_dp_190 = 2131165377;
        public static int common_dp_191 = 2131165378;
        public static int common_dp_192 = 2131165379;
        public static int common_dp_193 = 2131165380;
        public static int common_dp_194 = 2131165381;
        public static int common_dp_195 = 2131165382;
        public static int common_dp_196 = 2131165383;
        public static int common_dp_197 = 2131165384;
        public static int common_dp_198 = 2131165385;
        public static int common_dp_199 = 2131165386;
        public static int common_dp_2 = 2131165387;
        public static int common_dp_20 = 2131165388;
        public static int common_dp_200 = 2131165389;
        public static int common_dp_21 = 2131165390;
        public static int common_dp_22 = 2131165391;
        public static int common_dp_23 = 2131165392;
        public static int common_dp_24 = 2131165393;
        public static int common_dp_25 = 2131165394;
        public static int common_dp_26 = 2131165395;
        public static int common_dp_260 = 2131165396;
        public static int common_dp_27 = 2131165397;
        public static int common_dp_28 = 2131165398;
        public static int common_dp_29 = 2131165399;
        public static int common_dp_3 = 2131165400;
        public static int common_dp_30 = 2131165401;
        public static int common_dp_31 = 2131165402;
        public static int common_dp_32 = 2131165403;
        public static int common_dp_33 = 2131165404;
        public static int common_dp_34 = 2131165405;
        public static int common_dp_35 = 2131165406;
        public static int common_dp_36 = 2131165407;
        public static int common_dp_37 = 2131165408;
        public static int common_dp_38 = 2131165409;
        public static int common_dp_39 = 2131165410;
        public static int common_dp_4 = 2131165411;
        public static int common_dp_40 = 2131165412;
        public static int common_dp_41 = 2131165413;
        public static int common_dp_42 = 2131165414;
        public static int common_dp_43 = 2131165415;
        public static int common_dp_44 = 2131165416;
        public static int common_dp_45 = 2131165417;
        public static int common_dp_46 = 2131165418;
        public static int common_dp_47 = 2131165419;
        public static int common_dp_48 = 2131165420;
        public static int common_dp_49 = 2131165421;
        public static int common_dp_5 = 2131165422;
        public static int common_dp_50 = 2131165423;
        public static int common_dp_51 = 2131165424;
        public static int common_dp_52 = 2131165425;
        public static int common_dp_53 = 2131165426;
        public static int common_dp_54 = 2131165427;
        public static int common_dp_55 = 2131165428;
        public static int common_dp_56 = 2131165429;
        public static int common_dp_57 = 2131165430;
        public static int common_dp_58 = 2131165431;
        public static int common_dp_59 = 2131165432;
        public static int common_dp_6 = 2131165433;
        public static int common_dp_60 = 2131165434;
        public static int common_dp_61 = 2131165435;
        public static int common_dp_62 = 2131165436;
        public static int common_dp_63 = 2131165437;
        public static int common_dp_64 = 2131165438;
        public static int common_dp_65 = 2131165439;
        public static int common_dp_66 = 2131165440;
        public static int common_dp_67 = 2131165441;
        public static int common_dp_68 = 2131165442;
        public static int common_dp_69 = 2131165443;
        public static int common_dp_7 = 2131165444;
        public static int common_dp_70 = 2131165445;
        public static int common_dp_71 = 2131165446;
        public static int common_dp_72 = 2131165447;
        public static int common_dp_73 = 2131165448;
        public static int common_dp_74 = 2131165449;
        public static int common_dp_75 = 2131165450;
        public static int common_dp_76 = 2131165451;
        public static int common_dp_77 = 2131165452;
        public static int common_dp_78 = 2131165453;
        public static int common_dp_79 = 2131165454;
        public static int common_dp_8 = 2131165455;
        public static int common_dp_80 = 2131165456;
        public static int common_dp_81 = 2131165457;
        public static int common_dp_82 = 2131165458;
        public static int common_dp_83 = 2131165459;
        public static int common_dp_84 = 2131165460;
        public static int common_dp_85 = 2131165461;
        public static int common_dp_86 = 2131165462;
        public static int common_dp_87 = 2131165463;
        public static int common_dp_88 = 2131165464;
        public static int common_dp_89 = 2131165465;
        public static int common_dp_9 = 2131165466;
        public static int common_dp_90 = 2131165467;
        public static int common_dp_91 = 2131165468;
        public static int common_dp_92 = 2131165469;
        public static int common_dp_93 = 2131165470;
        public static int common_dp_94 = 2131165471;
        public static int common_dp_95 = 2131165472;
        public static int common_dp_96 = 2131165473;
        public static int common_dp_97 = 2131165474;
        public static int common_dp_98 = 2131165475;
        public static int common_dp_99 = 2131165476;
        public static int common_px_1 = 2131165477;
        public static int common_sp_10 = 2131165478;
        public static int common_sp_11 = 2131165479;
        public static int common_sp_12 = 2131165480;
        public static int common_sp_13 = 2131165481;
        public static int common_sp_14 = 2131165482;
        public static int common_sp_15 = 2131165483;
        public static int common_sp_16 = 2131165484;
        public static int common_sp_17 = 2131165485;
        public static int common_sp_18 = 2131165486;
        public static int common_sp_19 = 2131165487;
        public static int common_sp_2 = 2131165488;
        public static int common_sp_20 = 2131165489;
        public static int common_sp_21 = 2131165490;
        public static int common_sp_22 = 2131165491;
        public static int common_sp_23 = 2131165492;
        public static int common_sp_24 = 2131165493;
        public static int common_sp_25 = 2131165494;
        public static int common_sp_26 = 2131165495;
        public static int common_sp_27 = 2131165496;
        public static int common_sp_28 = 2131165497;
        public static int common_sp_29 = 2131165498;
        public static int common_sp_3 = 2131165499;
        public static int common_sp_30 = 2131165500;
        public static int common_sp_31 = 2131165501;
        public static int common_sp_32 = 2131165502;
        public static int common_sp_33 = 2131165503;
        public static int common_sp_34 = 2131165504;
        public static int common_sp_35 = 2131165505;
        public static int common_sp_36 = 2131165506;
        public static int common_sp_37 = 2131165507;
        public static int common_sp_38 = 2131165508;
        public static int common_sp_39 = 2131165509;
        public static int common_sp_4 = 2131165510;
        public static int common_sp_40 = 2131165511;
        public static int common_sp_41 = 2131165512;
        public static int common_sp_42 = 2131165513;
        public static int common_sp_43 = 2131165514;
        public static int common_sp_44 = 2131165515;
        public static int common_sp_45 = 2131165516;
        public static int common_sp_46 = 2131165517;
        public static int common_sp_47 = 2131165518;
        public static int common_sp_48 = 2131165519;
        public static int common_sp_49 = 2131165520;
        public static int common_sp_5 = 2131165521;
        public static int common_sp_50 = 2131165522;
        public static int common_sp_51 = 2131165523;
        public static int common_sp_52 = 2131165524;
        public static int common_sp_53 = 2131165525;
        public static int common_sp_54 = 2131165526;
        public static int common_sp_55 = 2131165527;
        public static int common_sp_56 = 2131165528;
        public static int common_sp_57 = 2131165529;
        public static int common_sp_58 = 2131165530;
        public static int common_sp_59 = 2131165531;
        public static int common_sp_6 = 2131165532;
        public static int common_sp_7 = 2131165533;
        public static int common_sp_8 = 2131165534;
        public static int common_sp_9 = 2131165535;
    }


    public static final class id {
        private id() {
        }

        public static int iv_title_right = 2131296880;
        public static int toolbar = 2131297578;
        public static int tv_title = 2131297691;
        public static int tv_title_right = 2131297692;
    }


    public static final class layout {
        private layout() {
        }

        public static int include_common_line = 2131493202;
        public static int include_common_toolbar = 2131493204;
        public static int include_common_toolbar2 = 2131493205;
    }


    public static final class style {
        private style() {
        }

        public static int toolbar_style = 2131821613;
        public static int toolbar_style2 = 2131821614;
    }
}
