/*
 * Gson model of a transit route search response whose root key is NorikaeBizApiResult, holding a
 * head and a body with an array of routes. getRoute chooses one route. Each route pairs a summary
 * (JorudanHyouka) with its ordered path segments (JorudanPath). Nested fields have no
 * SerializedName, so Gson fills them from JSON keys spelled like the field names, and renaming a
 * field changes what is parsed. Accessors scale raw numbers: times by 60 and distances by 100.
 */
package com.ellerel.aeonmall.xapp.models;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 経路探索応答データクラスファイル<br>
 * 【外部API】【外部連携API】乗換案内API 迅速なルート
 */
public class JorudanRoutesData implements Serializable {
    // region Constants, Variables
    public static final int ERROR_JSON_FORMAT = -1;
    /**
     * Compared with a path's rosenSyubetu in isWalking.
     */
    public static final int TRANSIT_TYPE_WALKING = 4;

    @SerializedName("NorikaeBizApiResult")
    private JorudanApiResult mApiResult;
    // endregion

    // region API
    public JorudanRoute getRoute() {
        // routes stays null when the result or its body is missing.
        JorudanRoute[] routes = null;
        if (mApiResult != null) {
            routes = mApiResult.getRoutes();
        }

        int count = 0;
        if (mApiResult != null) {
            routes = mApiResult.getRoutes();
        }
        if (routes != null) {
            count = routes.length;
        }
        // No routes gives null, and a single route is returned as is. With several routes, the
        // first one flagged fast wins, falling back to route 0. For example, three routes with
        // only the second flagged give routes[1].
        switch (count) {
            case 0:
                return null;
            case 1:
                return routes[0];
            default:
                // mApiResult is non-null here because a count above 1 needs routes taken from it.
                int index = mApiResult.findFastestIndex();
                return routes[index >= 0 ? index : 0];
        }
    }
    // endregion

    // region WrapperType
    public static class JorudanApiResult implements Serializable {
        private JorudanResultHead head;
        private JorudanResultBody body;

        /**
         * Scans in order for the first route whose status hayai equals 1. Returns -1 when there is
         * no body, no routes or no flagged route.
         */
        public int findFastestIndex() {
            if (body == null) {
                return -1;
            }
            JorudanRoute[] routes = body.getRoutes();
            int size;
            if (routes == null) {
                return -1;
            } else {
                size = routes.length;
            }
            for (int i = 0; i < size; i++) {
                if (routes[i].isFast()) {
                    return i;
                }
            }
            return -1;
        }

        public JorudanRoute[] getRoutes() {
            return (body == null) ? null : body.getRoutes();
        }
    }
    // endregion

    // region RouteType
    public static class JorudanResultHead implements Serializable {
        private int errorCode;
        private String functionCode;
    }

    public static class JorudanResultBody implements Serializable {
        private String storeData;
        private int num;
        /**
         * Filled from the raw key route. It may be null, and getRoutes passes that null through.
         */
        private JorudanRoute[] route;

        public JorudanRoute[] getRoutes() {
            return route;
        }
    }

    public static class JorudanRoute implements Serializable {
        private int id;
        private JorudanHyouka hyouka;
        private JorudanPath[] path;

        public int getDistance() {
            // kyori times 100, so 35 gives 3500. Returns -1 without a summary, whereas getTime
            // returns 0 in that case.
            return (hyouka != null) ? JorudanHyouka.getDistance(hyouka) * 100 : -1;
        }

        public int getPathCount() {
            // 0 when the path key is absent, which JorudanRouteItem turns into -1 transfers.
            return (path != null) ? path.length : 0;
        }

        public JorudanPath[] getPaths() {
            return path;
        }

        public int getTime() {
            // jikan times 60, so 25 gives 1500.
            return (hyouka != null) ? JorudanHyouka.getTime(hyouka) * 60 : 0;
        }

        public boolean isFast() {
            // Delegates to the summary's status. False when either the summary or the status is
            // missing.
            return hyouka != null && hyouka.hasFastStatus();
        }
    }
    // endregion

    // region HyoukaType
    public static class JorudanHyouka implements Serializable {
        private int norikaeCnt;
        private int jikan;
        private int kyori;
        private int hiyou;
        private int icExist;
        private int icHiyou;
        private int pathCnt;
        private JorudanKubun kubun;
        private JorudanStatus status;

        public static int getDistance(JorudanHyouka pItem) {
            // Static getter that dereferences its argument, so JorudanRoute checks hyouka for null
            // before calling.
            return pItem.kyori;
        }

        public static int getTime(JorudanHyouka pItem) {
            return pItem.jikan;
        }

        public boolean hasFastStatus() {
            // Fast only when a status object exists and its hayai is 1.
            return status != null && status.isFast();
        }
    }
    // endregion

    // region StatusType
    public static class JorudanStatus implements Serializable {
        private int hayai;
        private int yasui;
        private int raku;

        public boolean isFast() {
            // Only exactly 1 counts. Any other number, including the default 0 for a missing key,
            // is not fast.
            return hayai == 1;
        }
    }
    // endregion

    // region KubunType
    public static class JorudanKubun implements Serializable {
        private String value;
        private int kousoku;
        private int tokkyu;
        private int yuryou;
        private int jr;
        private int nozomi;
        private int kuuro;
        private int bus;
        private int renraku;
        private int ferry;
        private int shinkansen;
        private int shindai;
        private int toho;
        private int shinya;
    }
    // endregion

    // region PathType
    public static class JorudanPath implements Serializable {
        private int id;
        private String rosen;
        /**
         * Segment kind code. isWalking compares it with TRANSIT_TYPE_WALKING.
         */
        private int rosenSyubetu;
        private String rosenCorp;
        private String from;
        private String fromDate;
        private String fromTime;
        private String fromX;
        private String fromY;
        private String fromExt;
        private String fromPlatform;
        private int fromTimeType;
        private String to;
        private String toDate;
        private String toTime;
        private String toX;
        private String toY;
        private String toExt;
        private String toPlatform;
        private int toTimeType;
        private int jikan;
        private int kyori;
        private int co2;
        private int mati;
        private int idou;
        private int untin;
        private int untinTuusan;
        private int untinOufuku;
        private int tokkyu;
        private int tokkyuTuusan;
        private int tokkyuKisetu;
        private int tokkyuShindai;
        private int tokkyuGreen;
        private int tokkyuWaribiki;
        private int icExist;
        private int icTokkyu;
        private int icTokkyuTuusan;
        private int icTokkyuGreen;
        private int icUntin;
        private int icUntinTuusan;
        private int lineIndex;
        private int haveDiagram;
        private int useDiagram;
        /**
         * Its first rgb string drives getColor.
         */
        private JorudanLineColor lineColor;
        private String lineType;
        private String lineName;
        private String busCorp;
        private String seatCode;
        private String seatName;
        private String airLine;
        private int norikae;
        private String josyaText;
        private String selectLine;

        public int getColor() {
            // Uses only the first rgb entry. No color object, a null array, an empty array or a
            // null first entry gives 0.
            if (lineColor != null && JorudanLineColor.getRgb(lineColor) != null &&
                    JorudanLineColor.getRgb(lineColor).length != 0) {
                String str = JorudanLineColor.getRgb(lineColor)[0];
                if (str != null) {
                    // Strings whose length is not six are left-padded with zeros and cut to their
                    // last six characters. For example, ff00 becomes 00ff00 and 12345678 becomes
                    // 345678.
                    if (str.length() != 6) {
                        // Pad or cut to the last six hex digits
                        str = "000000" + str;
                        str = str.substring(str.length() - 6, str.length());
                    }
                    // Color.parseColor returns an opaque ARGB int for #RRGGBB. It throws
                    // IllegalArgumentException for non-hex text, and this method does not catch
                    // it.
                    return Color.parseColor("#" + str);
                }
            }
            return 0;
        }

        public int getCost() {
            // Sum of untin and tokkyu, so 200 and 50 give 250.
            return untin + tokkyu;
        }

        public int getDistance() {
            // kyori times 100, the same factor as JorudanRoute.getDistance.
            return kyori * 100;
        }

        public String getFrom() {
            return from;
        }

        public String getRosen() {
            return rosen;
        }

        public int getTime() {
            // jikan times 60, so 4 gives 240.
            return jikan * 60;
        }

        public String getTo() {
            return to;
        }

        public int getWaitTime() {
            // mati plus idou, times 60, so 3 and 2 give 300.
            return (mati + idou) * 60;
        }

        public boolean isWalking() {
            // True only for rosenSyubetu 4. JorudanRouteItem uses it to append the distance to
            // walking rows.
            return rosenSyubetu == TRANSIT_TYPE_WALKING;
        }
    }
    // endregion

    // region ColorType
    public static class JorudanLineColor implements Serializable {
        private int type;
        private int num;
        private String[] rgb;

        public static String[] getRgb(JorudanLineColor pColor) {
            // Static getter that dereferences its argument, so getColor checks lineColor before
            // calling.
            return pColor.rgb;
        }
    }
    // endregion

    // region UnknownType
    public static class JorudanInformation implements Serializable {
        private String name;
        private String text;
        private String code;
        private int id;
    }
    // endregion
}
