/*
 * Computes the highest and lowest prize for one match's selected betting options, and maps a
 * selection index to its odds string, play name, play code or lot number. calculatePrize drives
 * the main path: buildPrizeGroup sorts each selected option into win, level and lose lists grouped
 * by lot number. calculatePrizeRange then enumerates combinations across those groups, using
 * enumerateCombos and computeComboOdds for the highest summed odds and findMinPrize with
 * checkComboHit for the lowest. Both values are written back into the match bean. computeLetPrizes
 * separately resolves a two-slot handicap pick into a pair of prizes through resolveLetOutcome and
 * fillLetOdds.
 */
package app.prize;

import android.text.TextUtils;

import com.velrevel.activity.lottery.code.jc.BfItemNames;
import com.velrevel.activity.lottery.code.jc.BqcItemNames;
import com.velrevel.activity.lottery.code.jc.JqsItemNames;
import com.velrevel.activity.lottery.code.jc.LotteryItemNames;
import com.velrevel.activity.lottery.code.jc.OddsCalculator;
import com.velrevel.activity.lottery.code.jc.RqspfItemNames;
import com.velrevel.model.JdJCAgainstDataBean;
import com.velrevel.model.JdJCFillterItemBean;
import com.velrevel.model.JdJCPrizeItemGroupBean;
import com.velrevel.model.JdJCPrizeSelectTeamBean;
import com.velrevel.model.JdLqTeamsInfo;

import util.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 奖金计算工具类
 */
public class LotteryPrizeCalculator {

    /**
     * 让球的奖金计算
     */
    public static void computeLetPrizes(Map<Integer, Map<Integer, Double>> letOdds, double[] prizes,
                                        JdJCAgainstDataBean againstData, boolean isSingle) {
        //让球的选中结果
        int[] selectedKeys = {-1, -1};
        //让球的赔率
        double[] odds = new double[2];

        // An empty let point skips all work and leaves prizes untouched; a null one still enters,
        // and resolveLetOutcome then reports it as unresolved. letOdds is keyed by slot 0 or 1,
        // each holding a map from selection key to odds; any other slot key would overrun the
        // two-element arrays.
        if (!"".equals(againstData.getLetVs_letPoint())) {
            for (Integer letType : letOdds.keySet()) {
                Map<Integer, Double> letMap = letOdds.get(letType);
                for (Integer letKey : letMap.keySet()) {
                    // When a slot's map has several entries, the last one iterated wins, so each
                    // slot ends with one key and its odds; a slot with no entry keeps key -1 and
                    // odds 0.
                    selectedKeys[letType] = letKey;
                    Double oddValue = letMap.get(letKey);
                    odds[letType] = oddValue;
                }
            }


            //是否是单式
            boolean isDanshi = false;
            //如果是两项并且选择的第二项 或者 选中的第一项
            if (((odds[0] > odds[1]) && isSingle) || ((odds[0] < odds[1]) && !isSingle)) {
                // isDanshi decides which slot fillLetOdds overwrites: true rewrites slot 1, false
                // slot 0. Example: odds 2.1 and 3.0 with isSingle true make the first clause
                // false, and the second clause needs isSingle false, so isDanshi stays false;
                // equal odds always give false.
                isDanshi = true;
            }
            //如果是两项 则让球结果是浮动的
            int[] letResults = new int[2];

            // resolveLetOutcome returns false only when the two picked keys form one of its
            // recognised pairs for this let point; in that case it has filled letResults with one
            // or two selection indices to read replacement odds from.
            boolean isFullResolved = resolveLetOutcome(selectedKeys, odds, letResults, againstData, isDanshi);

            // On true, prizes keeps whatever the caller put there; the odds gathered above are not
            // copied out.
            if (!isFullResolved) {
                fillLetOdds(odds, againstData, letResults, isDanshi, isSingle);

                // Example: let point +1, keys 1 and 4, isDanshi false gives letResults 2 and -1,
                // so if index 2 is selected slot 0 becomes the parsed V0 odds, and prizes receives
                // that value plus the untouched slot 1 odds.
                prizes[0] = odds[0];
                prizes[1] = odds[1];
            }
        }
    }


    /**
     * 解析让球结果
     */
    public static boolean resolveLetOutcome(int[] selectedKeys, double[] odds, int[] letResults,
                                            JdJCAgainstDataBean againstData, boolean isDanshi) {
        // result stays false on every early return below, which tells computeLetPrizes that
        // letResults was filled; it is set to true whenever the keys, the let point or the key
        // pair match no case.
        boolean result = false;
        String letPoint = againstData.getLetVs_letPoint();

        // Both slots must hold a key; -1 means computeLetPrizes found no pick for that slot.
        if (selectedKeys[0] != -1 && selectedKeys[1] != -1) {
            if (!"".equals(letPoint) && letPoint != null) {
                // The plus sign is removed before parsing, so "+1" parses as 1 and "-2" as -2;
                // other non-numeric text makes Integer.valueOf throw NumberFormatException.
                int letNum = Integer.valueOf(letPoint.replace("+", ""));
                if (letNum >= 0) {
                    // Keys 0 to 2 are plain selections and 3 to 5 handicap selections, in
                    // getSelectionValue's layout. A let point of exactly 1 recognises two key
                    // pairs; 0 or any larger positive value recognises only the first.
                    if (letNum == 1) {
                        if (((selectedKeys[0] == 0) || (selectedKeys[0] == 1))
                                && ((selectedKeys[1] == 4) || (selectedKeys[1] == 5))) {
                            if (isDanshi) {
                                // letResults holds selection indices that fillLetOdds passes to
                                // getSelectionValue; -1 marks that there is no second index.
                                letResults[0] = 3;
                                letResults[1] = -1;
                            } else {
                                letResults[0] = 2;
                                letResults[1] = -1;
                            }
                            return result;
                        } else if ((selectedKeys[0] == 2) && (selectedKeys[1] == 3)) {
                            // Keys 2 and 3 at let point 1 yield two candidate indices, 4 and 5 or
                            // 0 and 1, so fillLetOdds has two odds to compare.
                            if (isDanshi) {
                                letResults[0] = 4;
                                letResults[1] = 5;
                            } else {
                                letResults[0] = 0;
                                letResults[1] = 1;
                            }
                            return result;
                        }
                    } else {
                        if (((selectedKeys[0] == 0) || (selectedKeys[0] == 1))
                                && ((selectedKeys[1] == 4) || (selectedKeys[1] == 5))) {
                            if (isDanshi) {
                                letResults[0] = 3;
                                letResults[1] = -1;
                            } else {
                                letResults[0] = 2;
                                letResults[1] = -1;
                            }
                            return result;
                        }
                    }
                } else {
                    // Negative let points: exactly -1 recognises keys 0 with 5 and keys 1 or 2
                    // with 3 or 4; any other negative value recognises only the second pair.
                    if (letNum == -1) {
                        if ((selectedKeys[0] == 0) && (selectedKeys[1] == 5)) {
                            if (isDanshi) {
                                letResults[0] = 3;
                                letResults[1] = 4;
                            } else {
                                letResults[0] = 1;
                                letResults[1] = 2;
                            }
                            return result;
                        } else if (((selectedKeys[0] == 1) || (selectedKeys[0] == 2))
                                && ((selectedKeys[1] == 3) || (selectedKeys[1] == 4))) {
                            if (isDanshi) {
                                letResults[0] = 5;
                                letResults[1] = -1;
                            } else {
                                letResults[0] = 0;
                                letResults[1] = -1;
                            }
                            return result;
                        }
                    } else if (((selectedKeys[0] == 1) || (selectedKeys[0] == 2))
                            && ((selectedKeys[1] == 3) || (selectedKeys[1] == 4))) {
                        if (isDanshi) {
                            letResults[0] = 5;
                            letResults[1] = -1;
                        } else {
                            letResults[0] = 0;
                            letResults[1] = -1;
                        }
                        return result;
                    }
                }

                // Reached when the let point parsed but the keys formed none of the recognised
                // pairs.
                result = true;

            } else {
                // A null or empty let point also counts as unresolved, as does a missing key in
                // either slot below.
                result = true;
            }
        } else {
            result = true;
        }


        return result;
    }

    /**
     * 填充让球的赔率
     */
    public static void fillLetOdds(double[] odds, JdJCAgainstDataBean againstData, int[] letResults, boolean isDanshi,
                                   boolean isSingle) {
        //让球的选择的结果
        Map<Integer, Boolean> letStateMap = againstData.selectedStateMap;

        //选择的结果是否在让球
        if (letStateMap.containsKey(letResults[0])) {
            // Only indices present in selectedStateMap are read. When both result indices are
            // selected, the same rule as isDanshi picks one: with isSingle true the larger odds
            // win, otherwise the smaller, and a tie takes the second index.
            if (letStateMap.containsKey(letResults[1])) {
                double letProfit1 = CommonUtil.parseOdds(getSelectionValue(letResults[0], againstData));
                double letProfit3 = CommonUtil.parseOdds(getSelectionValue(letResults[1], againstData));
                //如果是两项并且选择的第二项 或者 选中的第一项
                if (((letProfit1 > letProfit3) && isSingle) || ((letProfit1 < letProfit3) && !isSingle)) {
                    // isDanshi selects the slot written, slot 1 when true and slot 0 when false;
                    // the other slot keeps its odds from computeLetPrizes.
                    if (isDanshi) {
                        odds[1] = letProfit1;
                    } else {
                        odds[0] = letProfit1;
                    }
                } else {
                    if (isDanshi) {
                        odds[1] = letProfit3;
                    } else {
                        odds[0] = letProfit3;
                    }
                }
            } else {
                // Only the first index is selected, so its odds are used directly.
                if (isDanshi) {
                    odds[1] = CommonUtil.parseOdds(getSelectionValue(letResults[0], againstData));
                } else {
                    odds[0] = CommonUtil.parseOdds(getSelectionValue(letResults[0], againstData));
                }
            }
        } else {
            // The first index is not selected, so the second one is tried; it may be -1 from
            // resolveLetOutcome.
            if (letStateMap.containsKey(letResults[1])) {
                double letProfit3 = CommonUtil.parseOdds(getSelectionValue(letResults[1], againstData));
                if (isDanshi) {
                    odds[1] = letProfit3;
                } else {
                    odds[0] = letProfit3;
                }
            } else {
                // Neither index is selected, so the written slot drops to 0.
                if (isDanshi) {
                    odds[1] = 0;
                } else {
                    odds[0] = 0;
                }
            }
        }
    }

    /**
     * 获取让球选择结果
     */
    public static String getSelectionValue(int selection, JdJCAgainstDataBean againstData) {
        String letPoint = "";
        // Selections 0 to 2 read the plain V3, V1, V0 odds and 3 to 5 the handicap letVs_v3,
        // letVs_v1, letVs_v0 odds, the same 0–5 layout getMixedOdds and getLotnoByIndex use; any
        // other selection returns the empty string.
        switch (selection) {
            case 0:
                letPoint = againstData.getV3();
                break;
            case 1:
                letPoint = againstData.getV1();
                break;
            case 2:
                letPoint = againstData.getV0();
                break;
            case 3:
                letPoint = againstData.getLetVs_v3();
                break;
            case 4:
                letPoint = againstData.getLetVs_v1();
                break;
            case 5:
                letPoint = againstData.getLetVs_v0();
                break;
            default:
                break;
        }
        return letPoint;
    }

    /**
     * 获取球队的赔率
     */
    public static String getLqTeamValue(int selection, JdLqTeamsInfo againstData, String filterCode) {
        String letPoint = "";
        // Filter code 3002 switches both selections to the letVs_ fields; selection 0 reads the v0
        // side and 1 the v3 side, and any other selection gives an empty string.
        switch (selection) {
            case 0:
                letPoint = "3002".equals(filterCode) ? againstData.getLetVs_v0() : againstData.getV0();
                break;
            case 1:
                letPoint = "3002".equals(filterCode) ? againstData.getLetVs_v3() : againstData.getV3();
                break;
            default:
                break;
        }
        return letPoint;
    }


    /**
     * 获取球队的名称
     */
    public static String getLqTeamName(int selection, JdLqTeamsInfo againstData) {
        String letPoint = "";
        // Selection 0 returns G and 1 returns L, in the same 0/1 order as getLqTeamValue; other
        // selections give an empty string.
        switch (selection) {
            case 0:
                letPoint = againstData.getG();
                break;
            case 1:
                letPoint = againstData.getL();
                break;
            default:
                break;
        }
        return letPoint;
    }


    /**
     * 根据玩法获取赔率
     */
    public static double getOddsByType(int selection, JdJCAgainstDataBean againstData, String filterCode) {
        // Unknown filter codes return the default 1. Codes 3010 and 3006 go through
        // getSelectionValue, so a selection outside 0–5 yields an empty string and
        // Double.parseDouble throws NumberFormatException.
        double odds = 1;
        if ("3010".equals(filterCode) || "3006".equals(filterCode)) {
            odds = Double.parseDouble(getSelectionValue(selection, againstData));
        } else if ("3007".equals(filterCode)) {
            odds = getBfOdds(selection, againstData);
        } else if ("3009".equals(filterCode)) {
            odds = Double.parseDouble(BqcItemNames.getOdds(selection, againstData));
        } else if ("3008".equals(filterCode)) {
            odds = Double.parseDouble(JqsItemNames.getOdds(selection, againstData));
        } else if ("3011".equals(filterCode)) {
            // For 3011 the selection is a mixed index: without spfOdds it falls back to the 0–5
            // lookup, otherwise getMixedOdds covers the whole 0–53 range.
            odds = againstData.spfOdds == null ? Double.parseDouble(getSelectionValue(selection, againstData)) : getMixedOdds(selection, againstData);
        }

        return odds;
    }


    /**
     * 根据玩法获取玩法名称
     */
    public static String getPlayNameByType(int selection, String filterCode) {
        String name = "";

        // selection indexes the chosen names array directly, so an index past its end throws
        // ArrayIndexOutOfBoundsException; every code other than 3007, 3009 and 3008 uses
        // LotteryItemNames.
        if ("3007".equals(filterCode)) {
            name = BfItemNames.names[selection];
        } else if ("3009".equals(filterCode)) {
            name = BqcItemNames.names[selection];
        } else if ("3008".equals(filterCode)) {
            name = JqsItemNames.names[selection];
        } else {
            name = LotteryItemNames.names[selection];
        }
        return name;
    }


    /**
     * 根据玩法获取编码
     */
    public static String getPlayCodeByType(int selection, String filterCode) {
        String name = "";

        if ("3007".equals(filterCode)) {
            name = BfItemNames.codes[selection];
        } else if ("3009".equals(filterCode)) {
            name = BqcItemNames.codes[selection];
        } else if ("3008".equals(filterCode)) {
            // For 3008 the code is the selection number itself, e.g. selection 4 becomes "4",
            // rather than a table entry.
            name = selection + "";
        } else if ("3010".equals(filterCode) || "3006".equals(filterCode)) {
            name = RqspfItemNames.codes[selection];
        } else {
            name = LotteryItemNames.codes[selection];
        }
        return name;
    }

    /**
     * 获取比分的赔率
     */
    public static double getBfOdds(int selection, JdJCAgainstDataBean againstData) {
        double odds = 1d;

        // Score selections form three blocks, 0–12 win, 13–17 level and 18–30 lose, each shifted
        // to start at 0 in its own array. Example: selection 15 reads bfLevelOdds[2] and 20 reads
        // bfFailOdds[2]; a null array or a selection outside 0–30 leaves the default 1.
        if (selection >= 0 && selection <= 12) {
            if (againstData.bfWinOdds != null) {
                odds = Double.parseDouble(againstData.bfWinOdds[selection]);
            }
        } else if (selection >= 13 && selection <= 17) {
            if (againstData.bfLevelOdds != null) {
                odds = Double.parseDouble(againstData.bfLevelOdds[selection - 13]);
            }
        } else if (selection >= 18 && selection <= 30) {
            if (againstData.bfFailOdds != null) {
                odds = Double.parseDouble(againstData.bfFailOdds[selection - 18]);
            }
        }
        return odds;
    }


    /**
     * get MixedOdds
     */
    public static double getMixedOdds(int mixedSelectionId, JdJCAgainstDataBean mixedAgainstData) {
        double odds = 1d;
        // Mixed indices lay every play on one range: 0–5 use spfOdds or getSelectionValue, 6–14
        // bqcOdds (9 values), 15–22 jqsOdds (8), and 23–35, 36–40, 41–53 the score win, level and
        // lose arrays (13, 5, 13). Example: index 38 reads bfLevelOdds[2], index 17 reads
        // jqsOdds[2].
        if (6 <= mixedSelectionId && mixedSelectionId <= 14) {
            if (mixedAgainstData.bqcOdds != null) {
                odds = Double.parseDouble(mixedAgainstData.bqcOdds[mixedSelectionId - 6]);
            }
        } else if (23 <= mixedSelectionId && mixedSelectionId <= 53) {
            if (23 <= mixedSelectionId && mixedSelectionId <= 35) {
                if (mixedAgainstData.bfWinOdds != null) {
                    odds = Double.parseDouble(mixedAgainstData.bfWinOdds[mixedSelectionId - 23]);
                }
            } else if (36 <= mixedSelectionId && mixedSelectionId <= 40) {
                if (mixedAgainstData.bfLevelOdds != null) {
                    odds = Double.parseDouble(mixedAgainstData.bfLevelOdds[mixedSelectionId - 36]);
                }
            } else if (41 <= mixedSelectionId && mixedSelectionId <= 53) {
                if (mixedAgainstData.bfFailOdds != null) {
                    odds = Double.parseDouble(mixedAgainstData.bfFailOdds[mixedSelectionId - 41]);
                }
            }
        } else if (15 <= mixedSelectionId && mixedSelectionId <= 22) {
            if (mixedAgainstData.jqsOdds != null) {
                odds = Double.parseDouble(mixedAgainstData.jqsOdds[mixedSelectionId - 15]);
            }
        } else if (3 <= mixedSelectionId && mixedSelectionId <= 5) {
            // With spfOdds present, indices 0–5 all index it directly by the mixed index; without
            // it the odds string comes from getSelectionValue and must parse as a number.
            if (mixedAgainstData.spfOdds != null) {
                odds = Double.parseDouble(mixedAgainstData.spfOdds[mixedSelectionId]);
            } else {
                String letPoint = getSelectionValue(mixedSelectionId, mixedAgainstData);
                odds = Double.parseDouble(letPoint);
            }
        } else if (mixedSelectionId >= 0 && mixedSelectionId <= 2) {
            if (mixedAgainstData.spfOdds != null) {
                odds = Double.parseDouble(mixedAgainstData.spfOdds[mixedSelectionId]);
            } else {
                String letPoint = getSelectionValue(mixedSelectionId, mixedAgainstData);
                odds = Double.parseDouble(letPoint);
            }
        }

        // An index outside 0–53, or a null array for its block, returns 1.
        return odds;
    }

    /**
     * 根据index 找到 lot_no
     */
    public static String getLotnoByIndex(int mixedSelectionId) {
        String lastLotno = "";
        // Uses the same ranges as getMixedOdds, so index and lot number stay in step: 0–2 gives
        // 3010, 3–5 gives 3006, 6–14 gives 3009, 15–22 gives 3008 and 23–53 gives 3007; anything
        // else returns an empty string.
        if (6 <= mixedSelectionId && mixedSelectionId <= 14) {
            lastLotno = "3009";
        } else if (23 <= mixedSelectionId && mixedSelectionId <= 53) {
            lastLotno = "3007";
        } else if (15 <= mixedSelectionId && mixedSelectionId <= 22) {
            lastLotno = "3008";
        } else if (3 <= mixedSelectionId && mixedSelectionId <= 5) {
            lastLotno = "3006";
        } else if (mixedSelectionId >= 0 && mixedSelectionId <= 2) {
            lastLotno = "3010";
        }

        return lastLotno;
    }


    //计算不同场次之间的奖金范围
    public static void calculatePrizeRange(JdJCPrizeItemGroupBean prizeTeamGroup, JdJCAgainstDataBean againstData,
                                           OddsCalculator mixedPrizeBean) {
        // collectPrizeRange fills slot 0 with the highest and slot 1 with the lowest prize; 0 left
        // in slot 1 means no minimum was found.
        double[] prizeRange = new double[2];

        collectPrizeRange(prizeTeamGroup, prizeRange, againstData, mixedPrizeBean);

        againstData.setMaxprize(prizeRange[0]);
        againstData.setMinPrize(prizeRange[1]);
    }


    /**
     * 收集不同场次之间的奖金范围
     */
    private static void collectPrizeRange(JdJCPrizeItemGroupBean prizeTeamGroup, double[] prizeRange,
                                          JdJCAgainstDataBean againstData, OddsCalculator mixedPrizeBean) {

        // Win outcomes accumulate straight into prizeRange; level and lose outcomes use their own
        // arrays so they can be merged into it afterwards.
        double[] levelPrize = new double[2];
        double[] defeatPrize = new double[2];


        //总的奖金
        collectListPrize(prizeTeamGroup.getWinList(), 3, prizeRange, againstData, mixedPrizeBean);
        // The second argument is the outcome index handed on to computeComboOdds and
        // checkComboHit: 3 for win, 1 for level, 0 for lose, the same flags buildPrizeGroup sorted
        // by.
        collectListPrize(prizeTeamGroup.getLevelList(), 1, levelPrize, againstData, mixedPrizeBean);

        //如果小间自身的 奖金大于整体的奖金 则设置上限
        if (levelPrize[0] > prizeRange[0]) {
            prizeRange[0] = levelPrize[0];
        }

        // 0 stands for an unset minimum, so a level minimum of 0 is ignored and a nonzero one
        // replaces an unset or larger overall minimum. Example: overall [5.0, 0] with level [4.0,
        // 2.5] becomes [5.0, 2.5].
        if ((levelPrize[1] != 0) && ((prizeRange[1] == 0) || (levelPrize[1] < prizeRange[1]))) {
            prizeRange[1] = levelPrize[1];
        }

        collectListPrize(prizeTeamGroup.getLoseList(), 0, defeatPrize, againstData, mixedPrizeBean);

        //如果小间自身的 奖金大于整体的奖金 则设置上限
        if (defeatPrize[0] > prizeRange[0]) {
            prizeRange[0] = defeatPrize[0];
        }

        // The same merge for lose outcomes, so prizeRange ends with the extremes over all three
        // outcomes.
        if ((defeatPrize[1] != 0) && ((prizeRange[1] == 0) || (defeatPrize[1] < prizeRange[1]))) {
            prizeRange[1] = defeatPrize[1];
        }

        // Logs the merged range only; the result is already final.
        CommonUtil.logDebug("TDDDDDDDDDDDDD", "maxSum= " + prizeRange[0] + "    minSum=" + prizeRange[1]);

    }


    /**
     * 单个小间的奖金范围
     */
    private static void collectListPrize(List<List<JdJCPrizeSelectTeamBean>> sportTeamlist, int index,
                                         double[] selfPrizeRange, JdJCAgainstDataBean againstData,
                                         OddsCalculator mixedPrizeBean) {
        // maxPrizeRange is shared by every subset below and never reset, so after the loop
        // selfPrizeRange[0] holds the highest prize of any subset; its min slot is not read here.
        double[] maxPrizeRange = new double[2];
        List<int[]> indexList = new ArrayList<int[]>();
        for (int i = 0; i < sportTeamlist.size(); i++) {
            // Collects index subsets of the groups from size n down to 1, each group holding one
            // lot number's selections. Example: n = 3 requests subsets of sizes 3, 2 and 1.
            List<int[]> result = CommonUtil.combinations(sportTeamlist.size(), sportTeamlist.size() - i);
            indexList.addAll(result);
        }

        // Gathers every multi-selection combination with a nonzero prize, across all subsets, for
        // findMinPrize.
        List<List<JdJCPrizeSelectTeamBean>> resultList = new ArrayList<List<JdJCPrizeSelectTeamBean>>();
        for (int[] indexArr : indexList) {
            ////每一个组合的所有结果
            LinkedHashMap<Integer, List<JdJCPrizeSelectTeamBean>> combinationMap =
                    new LinkedHashMap<Integer, List<JdJCPrizeSelectTeamBean>>();
            List<Integer> keyList = new ArrayList<Integer>();
            for (int tempIndex : indexArr) {
                ///每一场的所有选中结果
                List<JdJCPrizeSelectTeamBean> tempList = sportTeamlist.get(tempIndex);
                // Empty groups are left out; keyList follows the map's insertion order because
                // enumerateCombos reads group sizes by position from it.
                if (tempList.size() > 0) {
                    combinationMap.put(tempIndex, tempList);
                    keyList.add(tempIndex);
                }

            }

            // Groups from buildPrizeGroup always start with one selection, so keyList has at least
            // one entry here.
            enumerateCombos(keyList, combinationMap, index, maxPrizeRange, resultList);

            if (maxPrizeRange[0] > selfPrizeRange[0]) {
                selfPrizeRange[0] = maxPrizeRange[0];
            }
        }

        try {
            // With more than one group, findMinPrize derives the lowest prize from the recorded
            // combinations; with one non-empty group its lowest odds is the minimum; with none the
            // minimum stays as it was.
            if (sportTeamlist.size() > 1) {
                selfPrizeRange[1] = findMinPrize(resultList, sportTeamlist, againstData, mixedPrizeBean, index);
            } else if (sportTeamlist.size() != 0 && sportTeamlist.get(0).size() != 0) {
                // Example: one group with odds 2.4, 1.8 and 3.1 sorts to 1.8, which becomes the
                // minimum.
                int byNum = sportTeamlist.get(0).size();
                double selfArray[] = new double[byNum];
                for (int i = 0; i < byNum; i++) {
                    selfArray[i] = sportTeamlist.get(0).get(i).getOdds();
                }

                Arrays.sort(selfArray);
                selfPrizeRange[1] = selfArray[0];
            }
        } catch (Exception e) {
            // An exception, including one thrown by findMinPrize, is printed and leaves the
            // minimum at its previous value, 0 for the freshly created arrays.
            e.printStackTrace();
        }


    }


    /**
     * /枚举每一个选中结果组合情况，找到奖金的最高和最低值
     */
    public static void enumerateCombos(List<Integer> indexNoList,
                                       LinkedHashMap<Integer, List<JdJCPrizeSelectTeamBean>> combinationMap,
                                       int selectIndex, double[] maxPrizeRange,
                                       List<List<JdJCPrizeSelectTeamBean>> resultList) {
        // currentIndex is a mixed-radix counter with one digit per group, the last digit moving
        // fastest. Example: groups of sizes 2 and 3 visit (0,0), (0,1), (0,2), (1,0), (1,1),
        // (1,2), six combinations, then the first digit reaches 2 and the loop ends.
        int[] currentIndex = new int[combinationMap.size()];
        Arrays.fill(currentIndex, 0);

        // The loop stops only when the first digit equals its group size; at least one group is
        // needed, otherwise currentIndex[0] does not exist.
        while (currentIndex[0] != combinationMap.get(indexNoList.get(0)).size()) {
            JdJCFillterItemBean filterResult = new JdJCFillterItemBean();

            int i = 0;

            // keySet iterates in insertion order, the same order as indexNoList, so digit i picks
            // from the same group whose size the carry step checks.
            for (Integer rowId : combinationMap.keySet()) {
                List<JdJCPrizeSelectTeamBean> column = combinationMap.get(rowId);
                JdJCPrizeSelectTeamBean element = column.get(currentIndex[i++]);
                filterResult.getFilterItemList().add(element);
            }


            // A prize of 0 means the combination cannot all hit under this outcome; such
            // combinations are neither recorded nor counted in the range.
            double prize = computeComboOdds(selectIndex, filterResult.getFilterItemList());

            // A new bean is built each pass, so stored lists are not reused; single-selection
            // combinations update the range but are not kept for findMinPrize.
            if (prize != 0 && filterResult.getFilterItemList().size() > 1) {
                resultList.add(filterResult.getFilterItemList());
            }

            if (prize != 0 && prize > maxPrizeRange[0]) {
                maxPrizeRange[0] = prize;

            }

            // 0 in the min slot means unset, so the first nonzero prize always sets it.
            if (prize != 0 && (maxPrizeRange[1] == 0 || prize < maxPrizeRange[1])) {
                maxPrizeRange[1] = prize;
            }


            // Carry step: increment the last digit; when it reaches its group size, reset it to 0
            // and move one digit left. The first digit is never reset, so once it reaches its size
            // the outer condition ends the loop.
            int ind = currentIndex.length - 1;
            while (true) {
                currentIndex[ind]++;
                if ((currentIndex[ind] != combinationMap.get(indexNoList.get(ind)).size()) || ind == 0) {
                    break;
                } else {
                    currentIndex[ind] = 0;
                    ind--;
                }
            }
        }
    }


    /**
     * 奖金计算
     */
    private static double computeComboOdds(int index, List<JdJCPrizeSelectTeamBean> resultList) {
        // Returns the summed odds of all selections when they can all hit together under the
        // outcome index (3, 1 or 0), and 0 otherwise; odds are added, not multiplied.
        double combineOdds = 0d;

        int lastRightNumber = 0;
        JdJCPrizeSelectTeamBean havertz = null;
        //半全场
        JdJCPrizeSelectTeamBean naby = null;
        //总进球
        JdJCPrizeSelectTeamBean goalsTeam = null;
        //比分
        JdJCPrizeSelectTeamBean bacaBefore = null;
        //让球胜平负
        JdJCPrizeSelectTeamBean odriosonKflooyaki = null;
        //胜平负
        JdJCPrizeSelectTeamBean romeroGiovani = null;


        // Sorts the selections into one variable per lot number; a later selection with the same
        // lot number replaces an earlier one, havertz ends as the last element, and other lot
        // numbers are ignored.
        for (int i = 0; i < resultList.size(); i++) {
            havertz = resultList.get(i);
            if ("3010".equals(havertz.getLotno())) {
                romeroGiovani = havertz;
            } else if ("3006".equals(havertz.getLotno())) {
                odriosonKflooyaki = havertz;
            } else if ("3007".equals(havertz.getLotno())) {
                bacaBefore = havertz;
            } else if ("3009".equals(havertz.getLotno())) {
                naby = havertz;
            } else if ("3008".equals(havertz.getLotno())) {
                goalsTeam = havertz;
            }
        }


        // A single selection always counts, with its own odds.
        if (resultList.size() == 1 && havertz != null) {
            combineOdds = havertz.getOdds();
        } else if (resultList.size() == 2) { //2串1
            // A pair with a 3010 selection and no 3006 one always counts; with a 3006 selection
            // present, its let point, its code and the outcome decide.
            if (romeroGiovani != null) {//包含胜平负
                if (odriosonKflooyaki == null) {
                    combineOdds = resultList.get(0).getOdds() + resultList.get(1).getOdds();
                } else {
                    // The let point arrives without a plus sign from buildPrizeGroup. Example: let
                    // -1 under outcome 3 accepts codes 3 and 1; let -2 or lower also accepts 0.
                    int letCount = CommonUtil.parseIntSafe(odriosonKflooyaki.getLetPoint());
                    ///让球小于0
                    if (letCount < 0) {
                        //正常开奖
                        if (index == 3) {
                            if (letCount <= -2) {
                                //让球数小于等于-2
                                if ("3".equals(odriosonKflooyaki.getCode()) || "1".equals(odriosonKflooyaki.getCode())
                                        || "0".equals(odriosonKflooyaki.getCode())) {
                                    combineOdds = romeroGiovani.getOdds() + odriosonKflooyaki.getOdds();
                                }
                            } else {
                                if ("3".equals(odriosonKflooyaki.getCode()) || "1".equals(odriosonKflooyaki.getCode())) {
                                    combineOdds = romeroGiovani.getOdds() + odriosonKflooyaki.getOdds();
                                }
                            }
                        } ///平局
                        else if (index == 1) {
                            if ("0".equals(odriosonKflooyaki.getCode())) {
                                combineOdds = romeroGiovani.getOdds() + odriosonKflooyaki.getOdds();
                            }
                        } /////负局
                        else {
                            if ("0".equals(odriosonKflooyaki.getCode())) {
                                combineOdds = romeroGiovani.getOdds() + odriosonKflooyaki.getOdds();
                            }
                        }
                    } else {
                        ////正常开奖
                        if (index == 3) {
                            if ("3".equals(odriosonKflooyaki.getCode())) {
                                combineOdds = romeroGiovani.getOdds() + odriosonKflooyaki.getOdds();
                            }
                        } ///平局
                        else if (index == 1) {
                            if ("3".equals(odriosonKflooyaki.getCode())) {
                                combineOdds = romeroGiovani.getOdds() + odriosonKflooyaki.getOdds();
                            }
                        } /////负局
                        else {
                            // Positive let under the lose outcome: 2 or more accepts codes 0, 1
                            // and 3, anything smaller accepts 0 and 1.
                            if (letCount >= 2) {
                                if ("0".equals(odriosonKflooyaki.getCode()) || "1".equals(odriosonKflooyaki.getCode())
                                        || "3".equals(odriosonKflooyaki.getCode())) {
                                    combineOdds = romeroGiovani.getOdds() + odriosonKflooyaki.getOdds();
                                }
                            } else {
                                if ("0".equals(odriosonKflooyaki.getCode()) || "1".equals(odriosonKflooyaki.getCode())) {
                                    combineOdds = romeroGiovani.getOdds() + odriosonKflooyaki.getOdds();
                                }
                            }
                        }
                    }
                }
            }//////////////////////胜平负///////////////////////

            /////让球胜平负  半全场///////////////////////////////////////////

            if (odriosonKflooyaki != null && naby != null) {
                // 3006 with a 3009 selection: only the 3006 code, let and outcome are checked,
                // never the 3009 code. Example: let -1 under outcome 3 accepts codes 3 and 1, and
                // a let below -1 also accepts 0.
                int letCount = CommonUtil.parseIntSafe(odriosonKflooyaki.getLetPoint());
                if (letCount < 0) {
                    //正常开奖
                    if (index == 3) {
                        if ("3".equals(odriosonKflooyaki.getCode()) || "1".equals(odriosonKflooyaki.getCode())) {
                            combineOdds = naby.getOdds() + odriosonKflooyaki.getOdds();
                        } else {
                            if ((letCount < -1) && ("0".equals(odriosonKflooyaki.getCode()))) {
                                combineOdds = naby.getOdds() + odriosonKflooyaki.getOdds();
                            }
                        }
                    } ///平局
                    else if (index == 1) {
                        if ("0".equals(odriosonKflooyaki.getCode())) {
                            combineOdds = naby.getOdds() + odriosonKflooyaki.getOdds();
                        }
                    } /////负局
                    else {
                        if ("0".equals(odriosonKflooyaki.getCode())) {
                            combineOdds = naby.getOdds() + odriosonKflooyaki.getOdds();
                        }
                    }
                } else {
                    ////正常开奖
                    if (index == 3) {
                        if ("3".equals(odriosonKflooyaki.getCode())) {
                            combineOdds = naby.getOdds() + odriosonKflooyaki.getOdds();
                        }
                    } ///平局
                    else if (index == 1) {
                        if ("3".equals(odriosonKflooyaki.getCode())) {
                            combineOdds = naby.getOdds() + odriosonKflooyaki.getOdds();
                        }
                    } /////负局
                    else {
                        if ("0".equals(odriosonKflooyaki.getCode()) || "1".equals(odriosonKflooyaki.getCode())) {
                            combineOdds = naby.getOdds() + odriosonKflooyaki.getOdds();
                        } else {
                            if ((letCount > 1) && ("3".equals(odriosonKflooyaki.getCode()))) {
                                combineOdds = naby.getOdds() + odriosonKflooyaki.getOdds();
                            }
                        }
                    }
                }
            } ////让球胜平负  半全场/////////////////////////////////

            /////让球胜平负  比分///////////////////////////////////////////
            else if (odriosonKflooyaki != null && bacaBefore != null) {
                int letCount = CommonUtil.parseIntSafe(odriosonKflooyaki.getLetPoint());
                int currLetCount = Math.abs(letCount);
                String code = bacaBefore.getCode();
                // 3006 with a 3007 score: the first two characters of the score code become
                // fristNum and lastNum, e.g. "31" gives 3 and 1; a code shorter than two
                // characters leaves both at 0.
                int fristNum = 0, lastNum = 0;
                if (!TextUtils.isEmpty(code) && code.length() >= 2) {
                    lastNum = CommonUtil.parseIntSafe(code.substring(1, 2));
                    fristNum = CommonUtil.parseIntSafe(code.substring(0, 1));
                }
                if (letCount < 0) {
                    //正常开奖
                    if (index == 3) {
                        // Score "90" counts with codes 3 and 1, and with code 0 only at let -5 or
                        // lower.
                        if ("90".equals(bacaBefore.getCode()) && ("3".equals(odriosonKflooyaki.getCode())
                                || "1".equals(odriosonKflooyaki.getCode()))) {
                            combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                        } else {
                            if ("90".equals(bacaBefore.getCode())
                                    && "0".equals(odriosonKflooyaki.getCode())
                                    && letCount <= -5) {
                                combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                            } else {
                                //让球数小于-1
                                if ((letCount < -1) && ("0".equals(odriosonKflooyaki.getCode()))) {
                                    //第一个数字大于第二个数字
                                    if (fristNum > lastNum) {
                                        // Example: let -2, code 0, score "21": 2 > 1 and 2 - 2 = 0
                                        // < 1, so the pair counts; score "31" gives 3 - 2 = 1, not
                                        // below 1, so it stays 0.
                                        if (fristNum - currLetCount < lastNum) {
                                            combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                                        }
                                    }
                                } else if ("3".equals(odriosonKflooyaki.getCode())) {
                                    //主队胜
                                    if (fristNum - lastNum > currLetCount) {
                                        // Example: let -1, code 3, score "31": 3 - 1 = 2 > 1, so
                                        // it counts; score "21" gives a margin of exactly 1, which
                                        // only the code 1 branch accepts.
                                        combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                                    }
                                } else if ("1".equals(odriosonKflooyaki.getCode())) {
                                    //主队平
                                    if (fristNum - lastNum == currLetCount) {
                                        combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                                    }
                                }
                            }
                        }
                    } ///平局
                    else if (index == 1) {
                        if ("0".equals(odriosonKflooyaki.getCode())) {
                            combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                        }
                    } /////负局
                    else {
                        if ("0".equals(odriosonKflooyaki.getCode())) {
                            combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                        }
                    }
                } else {
                    ////正常开奖

                    if (index == 3) {
                        if ("3".equals(odriosonKflooyaki.getCode())) {
                            combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                        }
                    } ///平局
                    else if (index == 1) {
                        if ("3".equals(odriosonKflooyaki.getCode())) {
                            combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                        }
                    } /////负局
                    else {
                        // Positive let under the lose outcome mirrors the negative win case: "09"
                        // counts with codes 0 and 1, and with 3 only at let 5 or higher; other
                        // scores compare lastNum minus fristNum with the let.
                        if ("09".equals(bacaBefore.getCode()) && ("0".equals(odriosonKflooyaki.getCode())
                                || "1".equals(odriosonKflooyaki.getCode()))) {
                            combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                        } else {
                            if ("09".equals(bacaBefore.getCode())
                                    && "3".equals(odriosonKflooyaki.getCode())
                                    && letCount >= 5) {
                                combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                            } else {
                                if ((letCount > 1) && ("3".equals(odriosonKflooyaki.getCode()))) {
                                    if (lastNum > fristNum) {
                                        // Example: let 2, code 3, score "12": 2 > 1 and 2 - 2 = 0
                                        // < 1, so the pair counts.
                                        if (lastNum - currLetCount < fristNum) {
                                            combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                                        }
                                    }
                                } else if ("0".equals(odriosonKflooyaki.getCode())) {
                                    //主队负
                                    if (lastNum - fristNum > currLetCount) {
                                        combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                                    }
                                } else if ("1".equals(odriosonKflooyaki.getCode())) {
                                    //主队平
                                    if (lastNum - fristNum == currLetCount) {
                                        combineOdds = odriosonKflooyaki.getOdds() + bacaBefore.getOdds();
                                    }
                                }

                            }
                        }
                    }
                }
            } ////让球胜平负  比分/////////////////////////////////


            ////让球胜平负  总进球///////////////////////////////////////////
            else if (odriosonKflooyaki != null && goalsTeam != null) {
                int letCount = CommonUtil.parseIntSafe(odriosonKflooyaki.getLetPoint());
                int currLetCount = Math.abs(letCount);
                // 3006 with 3008: goal code "7" always counts; any other goal code is read as the
                // goal total, lastRightNumber.
                if ("7".equals(goalsTeam.getCode())) {
                    combineOdds = odriosonKflooyaki.getOdds() + goalsTeam.getOdds();
                } else {
                    lastRightNumber = CommonUtil.parseIntSafe(goalsTeam.getCode());
                    if (letCount < 0) {
                        //正常开奖
                        if (index == 3) {
                            if ("3".equals(odriosonKflooyaki.getCode())) {
                                //胜
                                if (lastRightNumber > currLetCount) {
                                    combineOdds = odriosonKflooyaki.getOdds() + goalsTeam.getOdds();
                                }
                            } else if ("1".equals(odriosonKflooyaki.getCode())) {
                                //平
                                if (((lastRightNumber + currLetCount) % 2 == 0)
                                        && lastRightNumber >= currLetCount) {
                                    // Example: let -1 and code 1 accept totals where total + 1 is
                                    // even and total is at least 1, that is 1, 3 and 5.
                                    combineOdds = odriosonKflooyaki.getOdds() + goalsTeam.getOdds();
                                }
                            } else if ((letCount == -2) && ("0".equals(odriosonKflooyaki.getCode()))) {
                                //主队负
                                if (lastRightNumber % 2 > 0) {
                                    // At let exactly -2 with code 0, any odd total counts, e.g. 1
                                    // or 3.
                                    combineOdds = odriosonKflooyaki.getOdds() + goalsTeam.getOdds();
                                }
                            } else if ((letCount < -2) && ("0".equals(odriosonKflooyaki.getCode()))) {
                                //主队负
                                if (lastRightNumber > 0) {
                                    combineOdds = odriosonKflooyaki.getOdds() + goalsTeam.getOdds();
                                }
                            }
                        } ///平局
                        else if (index == 1) {
                            // Level outcome with negative let: only code 0 with an even total
                            // counts.
                            if ((lastRightNumber % 2 == 0)
                                    && "0".equals(odriosonKflooyaki.getCode())) {
                                combineOdds = odriosonKflooyaki.getOdds() + goalsTeam.getOdds();
                            }
                        } /////负局
                        else {
                            if ("0".equals(odriosonKflooyaki.getCode())) {
                                combineOdds = odriosonKflooyaki.getOdds() + goalsTeam.getOdds();
                            }
                        }
                    } else {
                        ////正常开奖
                        if (index == 3) {
                            if ("3".equals(odriosonKflooyaki.getCode())) {
                                combineOdds = odriosonKflooyaki.getOdds() + goalsTeam.getOdds();
                            }
                        } ///平局
                        else if (index == 1) {
                            if ((lastRightNumber % 2 == 0)
                                    && "3".equals(odriosonKflooyaki.getCode())) {
                                combineOdds = odriosonKflooyaki.getOdds() + goalsTeam.getOdds();
                            }
                        } /////负局
                        else {
                            // Lose outcome with positive let mirrors the negative win case: code 0
                            // needs a total above the let, code 1 a total at least the let with
                            // matching parity, and code 3 an odd total at let 2 or any nonzero
                            // total above 2.
                            if ("0".equals(odriosonKflooyaki.getCode())
                                    && lastRightNumber > currLetCount) {
                                //主队负
                                combineOdds = odriosonKflooyaki.getOdds() + goalsTeam.getOdds();
                            } else if ("1".equals(odriosonKflooyaki.getCode())
                                    && ((lastRightNumber + currLetCount) % 2 == 0)
                                    && lastRightNumber >= currLetCount) {
                                //主队平
                                combineOdds = odriosonKflooyaki.getOdds() + goalsTeam.getOdds();
                            } else if ((letCount == 2) && ("3".equals(odriosonKflooyaki.getCode()))) {
                                //主队胜
                                if (lastRightNumber % 2 > 0) {
                                    combineOdds = odriosonKflooyaki.getOdds() + goalsTeam.getOdds();
                                }
                            } else if ((letCount > 2) && ("3".equals(odriosonKflooyaki.getCode()))) {
                                //主队胜
                                if (lastRightNumber > 0) {
                                    combineOdds = odriosonKflooyaki.getOdds() + goalsTeam.getOdds();
                                }
                            }
                        }
                    }
                }
            } ////让球胜平负  总进球/////////////////////////////////


            ////半全场   比分//////////////////////////////////////////////
            else if (naby != null && bacaBefore != null) {
                String code = bacaBefore.getCode();
                int fristNum = 0, lastNum = 0;
                // 3009 with 3007: scores "90", "09" and "99" always count; other scores are
                // checked against the 3009 code for the outcome.
                if (!TextUtils.isEmpty(code) && code.length() >= 2) {
                    lastNum = CommonUtil.parseIntSafe(code.substring(1, 2));
                    fristNum = CommonUtil.parseIntSafe(code.substring(0, 1));
                }
                if ("90".equals(bacaBefore.getCode()) || "09".equals(bacaBefore.getCode())
                        || "99".equals(bacaBefore.getCode())) //攻其中一个，其他都中,特殊玩法
                {
                    combineOdds = naby.getOdds() + bacaBefore.getOdds();
                } else {
                    ////胜
                    if (index == 3) {
                        // Win outcome: 3009 code "03" needs lastNum above 0, codes "33" and "13"
                        // always count, and any other code gives 0.
                        if ("03".equals(naby.getCode()) && lastNum > 0) {
                            combineOdds = naby.getOdds() + bacaBefore.getOdds();
                        } else if (("33".equals(naby.getCode()) || "13".equals(naby.getCode()))) {
                            combineOdds = naby.getOdds() + bacaBefore.getOdds();
                        }
                    } ////平
                    else if (index == 1) {
                        // Level outcome: "31" and "01" need both score digits above 0, while "11"
                        // always counts.
                        if ((("31".equals(naby.getCode()) || "01".equals(naby.getCode())) && (lastNum > 0) && (fristNum > 0))) {
                            combineOdds = naby.getOdds() + bacaBefore.getOdds();
                        } else if ("11".equals(naby.getCode())) {
                            combineOdds = naby.getOdds() + bacaBefore.getOdds();
                        }
                    } ////负
                    else {
                        // Lose outcome: "30" needs fristNum above 0, while "00" and "10" always
                        // count.
                        if (("30".equals(naby.getCode())) && fristNum > 0) {
                            combineOdds = naby.getOdds() + bacaBefore.getOdds();
                        } else if (("00".equals(naby.getCode()) || "10".equals(naby.getCode()))) {
                            combineOdds = naby.getOdds() + bacaBefore.getOdds();
                        }

                    }
                }
            } ////半全场   比分////////////////////////////////////////////////////

            ////半全场   总进球数/////////////////////////////////////////////
            else if (naby != null && goalsTeam != null) {
                // 3009 with 3008 reads the goal code as a number; under outcome 3, code "03" needs
                // more than 2 goals and "33" or "13" at least 1.
                int currNumber = CommonUtil.parseIntSafe(goalsTeam.getCode());
                ////胜
                if (index == 3) {//正常赔率
                    if ("03".equals(naby.getCode()) && currNumber > 2) {
                        combineOdds = naby.getOdds() + goalsTeam.getOdds();
                    } else if (("33".equals(naby.getCode()) || "13".equals(naby.getCode())) && currNumber > 0) {
                        combineOdds = naby.getOdds() + goalsTeam.getOdds();
                    }
                } ////平
                else if (index == 1) {

                    // Level outcome: total 7 counts with any 3009 code; "11" needs an even total,
                    // 0 included; "31" and "01" need an even nonzero total such as 2 or 4.
                    if (currNumber == 7) { //攻其中一个，其他都中,特殊玩法
                        combineOdds = naby.getOdds() + goalsTeam.getOdds();
                    } else if ("11".equals(naby.getCode()) && ((currNumber % 2) == 0)) {
                        combineOdds = naby.getOdds() + goalsTeam.getOdds();
                    } else if ((("31".equals(naby.getCode()) || "01".equals(naby.getCode())) && (currNumber % 2 == 0) && (currNumber > 0))) {
                        combineOdds = naby.getOdds() + goalsTeam.getOdds();
                    }
                } ////负
                else {
                    // Lose outcome mirrors the win case: "30" needs more than 2 goals, "00" and
                    // "10" at least 1.
                    if (("30".equals(naby.getCode())) && currNumber > 2) {
                        combineOdds = naby.getOdds() + goalsTeam.getOdds();
                    } else if (("00".equals(naby.getCode()) || "10".equals(naby.getCode())) && currNumber > 0) {
                        combineOdds = naby.getOdds() + goalsTeam.getOdds();
                    }

                }
            } ////半全场   总进球数////////////////////////////////////////////////
            ///比分   总进球数/////////////////////////////////////////////////////
            else if (bacaBefore != null && goalsTeam != null) {
                String code = bacaBefore.getCode();
                // 3007 with 3008 ignores the outcome index: the pair counts when the two score
                // digits add up to the goal total, e.g. "21" with 3, for the listed score codes
                // with goal code 7, or for "90" and "09" with 6.
                int fristNum = 0, lastNum = 0, currNumber = CommonUtil.parseIntSafe(goalsTeam.getCode());
                if (!TextUtils.isEmpty(code) && code.length() >= 2) {
                    lastNum = CommonUtil.parseIntSafe(code.substring(1, 2));
                    fristNum = CommonUtil.parseIntSafe(code.substring(0, 1));
                }

                if (("90".equals(bacaBefore.getCode()) || "99".equals(bacaBefore.getCode())
                        || "09".equals(bacaBefore.getCode()) || "25".equals(bacaBefore.getCode())
                        || "52".equals(bacaBefore.getCode())) && currNumber == 7)  //攻其中一个，其他都中,特殊玩法
                {
                    combineOdds = bacaBefore.getOdds() + goalsTeam.getOdds();
                } else if (fristNum + lastNum == currNumber) {
                    combineOdds = bacaBefore.getOdds() + goalsTeam.getOdds();
                } else if (("90".equals(bacaBefore.getCode()) || "09".equals(bacaBefore.getCode()))
                        && currNumber == 6) //攻其中一个，其他都中,特殊玩法
                {
                    combineOdds = bacaBefore.getOdds() + goalsTeam.getOdds();
                }
            }

            ///比分  总进球数////////////////////////////////////////////////////////////
        } ///两串1
        else if (resultList.size() == 3) {//三串1


            // Three selections count only if each of the three pairs counts on its own; the pair
            // results serve only as tests, and the value returned is the sum of all three odds.
            double odds = computeComboOdds(index, pickPair(0, 1, resultList));
            if (odds != 0) {
                odds = computeComboOdds(index, pickPair(0, 2, resultList));
                if (odds != 0) {
                    odds = computeComboOdds(index, pickPair(1, 2, resultList));
                    //不能出房半全场、全场比分、半全场总进球三种组合
                    if (odds != 0) {
                        // Even when every pair passes, the two code combinations in
                        // isSpecialTriple are rejected and combineOdds, still 0, is returned.
                        if (isSpecialTriple(naby, goalsTeam, bacaBefore)) {
                            return combineOdds;
                        }

                        combineOdds = resultList.get(0).getOdds() + resultList.get(1).getOdds();
                        combineOdds = combineOdds + resultList.get(2).getOdds();
                    }
                }
            }

        } else if (resultList.size() == 4) {//四串1

            // Four selections test all six pairs in turn, stopping at the first that fails.
            double odds = computeComboOdds(index, pickPair(0, 1, resultList));
            if (odds != 0) {
                odds = computeComboOdds(index, pickPair(0, 2, resultList));
                if (odds != 0) {
                    odds = computeComboOdds(index, pickPair(0, 3, resultList));
                    if (odds != 0) {
                        odds = computeComboOdds(index, pickPair(1, 2, resultList));
                        if (odds != 0) {
                            odds = computeComboOdds(index, pickPair(1, 3, resultList));
                            if (odds != 0) {
                                odds = computeComboOdds(index, pickPair(2, 3, resultList));
                                //不能出房半全场、全场比分、半全场总进球三种组合
                                if (odds != 0) {
                                    if (isSpecialTriple(naby, goalsTeam, bacaBefore)) {
                                        return combineOdds;
                                    }
                                    combineOdds = resultList.get(0).getOdds() + resultList.get(1).getOdds() + resultList.get(2).getOdds();
                                    combineOdds = combineOdds + resultList.get(3).getOdds();
                                }
                            }
                        }
                    }
                }
            }
        } else if (resultList.size() == 5) {//5串1

            // Each combination holds at most one selection per lot number, so five selections are
            // one of each; the four that are not 3010 are checked as a four-way combination, and
            // the 3010 odds are added when it passes.
            List<JdJCPrizeSelectTeamBean> prizeList = new ArrayList<>();
            prizeList.add(odriosonKflooyaki);
            prizeList.add(bacaBefore);
            prizeList.add(naby);
            prizeList.add(goalsTeam);
            double odds = computeComboOdds(index, prizeList);

            if (odds != 0) {
                combineOdds = odds + romeroGiovani.getOdds();
            }
        }

        // Sizes above five match no branch and return 0.
        return combineOdds;
    }

    private static boolean isSpecialTriple(JdJCPrizeSelectTeamBean naby,
                                           JdJCPrizeSelectTeamBean goalsTeam,
                                           JdJCPrizeSelectTeamBean bacaBefore) {
        // Needs all of the 3009, 3008 and 3007 selections; true only for codes "03", "6", "90" or
        // "30", "6", "09".
        if (naby == null || goalsTeam == null || bacaBefore == null) {
            return false;
        }
        try {
            if ("03".equals(naby.getCode()) && "6".equals(goalsTeam.getCode())
                    && "90".equals(bacaBefore.getCode())) {
                return true;
            }
            if ("30".equals(naby.getCode()) && "6".equals(goalsTeam.getCode())
                    && "09".equals(bacaBefore.getCode())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取匹配的列表结果
     */
    private static List<JdJCPrizeSelectTeamBean> pickPair(int start, int end,
                                                          List<JdJCPrizeSelectTeamBean> resultList) {
        // Builds a new two-element list of the selections at the two positions, in that order, for
        // the pairwise tests in computeComboOdds.
        List<JdJCPrizeSelectTeamBean> pickList = new ArrayList<JdJCPrizeSelectTeamBean>();
        pickList.add(resultList.get(start));
        pickList.add(resultList.get(end));

        return pickList;
    }


    /**
     * 对选号结果进行过滤，得到可能过关的列表
     */
    public static JdJCPrizeItemGroupBean buildPrizeGroup(JdJCAgainstDataBean againstData,
                                                         OddsCalculator mixedPrizeBean) {
        JdJCPrizeItemGroupBean baseGroup = new JdJCPrizeItemGroupBean();
        // Each key of selectedStateMap is a mixed index in 0–53, turned into a lot number and a
        // play code, with its odds taken from getMixedOdds.
        for (Integer selectKey : againstData.selectedStateMap.keySet()) {
            String lotno = getLotnoByIndex(selectKey);
            String playCode = LotteryItemNames.codes[selectKey];
            //计算开奖结果简写
            String jcResult = mixedPrizeBean.getResultFlags(playCode, lotno, againstData.getLetVs_letPoint());

            JdJCPrizeSelectTeamBean baseTeam = new JdJCPrizeSelectTeamBean();

            // The stored let point drops the plus sign, so "+1" becomes "1", which parseIntSafe
            // and Integer.valueOf later read.
            if (againstData.getLetVs_letPoint().contains("+")) {
                baseTeam.setLetPoint(againstData.getLetVs_letPoint().replace("+", ""));
            } else {
                baseTeam.setLetPoint(againstData.getLetVs_letPoint());
            }

            baseTeam.setCode(playCode);
            // The match code is the day text followed by the team id.
            baseTeam.setMatchCode(againstData.getDay() + againstData.getTeamId());
            double sportOdds = getMixedOdds(selectKey, againstData);

            baseTeam.setOdds(sportOdds);
            baseTeam.setSum(baseTeam.getOdds());
            //设置彩种号,主要是为了过滤
            baseTeam.setLotno(lotno);
            // The flag string can contain several of "3", "1" and "0"; the same bean is then added
            // to each matching outcome list, so one object may sit in more than one list. An empty
            // flag string drops the selection.
            if (!TextUtils.isEmpty(jcResult)) {
                //开奖胜利
                if (jcResult.contains("3")) {
                    addToMatchingGroup(lotno, baseTeam, baseGroup.getWinList());
                }
                //开奖平局
                if (jcResult.contains("1")) {
                    addToMatchingGroup(lotno, baseTeam, baseGroup.getLevelList());
                }
                //开奖负
                if (jcResult.contains("0")) {
                    addToMatchingGroup(lotno, baseTeam, baseGroup.getLoseList());
                }
            }
        }

        return baseGroup;
    }

    /**
     * 将选项添加到对应的玩法列表中
     */
    private static void addToMatchingGroup(String lotno, JdJCPrizeSelectTeamBean baseTeam, List<List<
            JdJCPrizeSelectTeamBean>> winList) {
        // Keeps one inner list per lot number: the selection joins the first list whose first
        // element has the same lot number, or starts a new one, so every inner list is non-empty
        // and single-lot-number, which collectListPrize relies on.
        if (winList.size() != 0) {
            boolean isFind = false;
            for (int i = 0; i < winList.size(); i++) {
                if (lotno.equals(winList.get(i).get(0).getLotno())) {
                    winList.get(i).add(baseTeam);
                    isFind = true;
                    break;
                }
            }
            ///如果没找到  创建一个新的
            if (!isFind) {
                addNewGroup(winList, baseTeam);
            }
        }///创建一个新的
        else {
            addNewGroup(winList, baseTeam);
        }
    }

    /**
     * 将选中项添加到列表中
     */
    private static void addNewGroup(
            List<List<JdJCPrizeSelectTeamBean>> winList, JdJCPrizeSelectTeamBean baseTeam) {
        // New groups are appended at the end, so groups keep the order in which their lot numbers
        // first appeared.
        List<JdJCPrizeSelectTeamBean> baseTeamList = new ArrayList<JdJCPrizeSelectTeamBean>();
        baseTeamList.add(baseTeam);
        winList.add(baseTeamList);
    }

    /**
     * 奖金计算 对外的入口
     */
    public static void calculatePrize(JdJCAgainstDataBean againstData) {
        //混合投注奖金计算工具类
        OddsCalculator calculator = new OddsCalculator();
        //对选号结果进行过滤，得到可能过关的列表
        JdJCPrizeItemGroupBean baseGroup = buildPrizeGroup(againstData, calculator);
        //计算不同场次之间的奖金范围
        calculatePrizeRange(baseGroup, againstData, calculator);

    }

    ///每场组合之间猜中后，后续会剔除对应的选中项
    public static double findMinPrize(List<List<JdJCPrizeSelectTeamBean>> resultList,
                                      List<List<JdJCPrizeSelectTeamBean>> sportList,
                                      JdJCAgainstDataBean againstData,
                                      OddsCalculator mixedPrizeBean,
                                      int index) {
        ////记录同一玩法的选中结果
        Map<String, Map> playTypeHitMap = new HashMap<String, Map>();

        // Step one: for each selection keyed as lotno-code, record every other lotno-code it
        // appeared with in some combination; the value 1 only marks presence.
        Map<String, Integer> innerHit;
        for (int i = 0; i < resultList.size(); i++) {
            List<JdJCPrizeSelectTeamBean> singleComboList = resultList.get(i);

            int singleSize = singleComboList.size();
            for (int j = 0; j < singleSize; j++) {
                JdJCPrizeSelectTeamBean baseTeam = singleComboList.get(j);
                String currentCode = baseTeam.getLotno() + "-" + baseTeam.getCode();

                for (int z = 0; z < singleSize; z++) {
                    if (z != j) {
                        String compareCode = resultList.get(i).get(z).getLotno() + "-" + resultList.get(i)
                                .get(z).getCode();
                        if (playTypeHitMap.get(currentCode) != null) {
                            playTypeHitMap.get(currentCode).put(compareCode, 1);
                        } else {
                            innerHit = new HashMap<String, Integer>();
                            innerHit.put(compareCode, 1);
                            playTypeHitMap.put(currentCode, innerHit);
                        }
                    }
                }
            }
        }

        // Step two: per selection, count how many distinct partner codes each partner lot number
        // contributed. Example: "3006-3" seen with "3007-x" and "3007-y" yields {"3007": 2}.
        // checkComboHit treats a count of 0 as no hit.
        Map<String, Map> playTypeLotnoHitMap = new HashMap<String, Map>();
        for (String itemCode : playTypeHitMap.keySet()) {
            //单个小间之间的各种选中结果
            innerHit = playTypeHitMap.get(itemCode);
            for (String compareCode : innerHit.keySet()) {
                String compareLotno = compareCode.split("-")[0];
                if (playTypeLotnoHitMap.get(itemCode) != null) {
                    if (playTypeLotnoHitMap.get(itemCode).get(compareLotno) != null) {
                        int count = (Integer) playTypeLotnoHitMap.get(itemCode).get(compareLotno) + 1;
                        playTypeLotnoHitMap.get(itemCode).put(compareLotno, count);
                    } else {
                        playTypeLotnoHitMap.get(itemCode).put(compareLotno, 1);
                    }
                } else {
                    innerHit = new HashMap<String, Integer>();
                    innerHit.put(compareLotno, 1);
                    playTypeLotnoHitMap.put(itemCode, innerHit);
                }
            }
        }
        ////记录须要保留的选中项,这些保留项在各个组合中都是须要的选中项
        Map<String, Double> teamKeepSet = new HashMap<String, Double>();
        // Starts with every selection of every group and its odds; selections that hit a partner
        // are removed below, and the odds of any left over join the candidate minimums at the end.
        for (int i = 0; i < sportList.size(); i++) {
            for (int j = 0; j < sportList.get(i).size(); j++) {
                JdJCPrizeSelectTeamBean baseTeam = sportList.get(i).get(j);
                teamKeepSet.put(baseTeam.getLotno() + "-" + baseTeam.getCode(), baseTeam.getOdds());
            }
        }

        //当前最小奖金
        double minPrize = 0d;
        //剔除相同选项后的组合集合
        List<String> lastPlayCodeList = new ArrayList<String>();
        //最小值集合
        List<Double> minList = new ArrayList<Double>();

        // Lot numbers whose whole block of options is selected; a combination yields a candidate
        // minimum only if it contains every one of them.
        List<String> lotnoComboList = getLotnoCombos(againstData);
        for (int i = 0; i < resultList.size(); i++) {
            //此次循环,该组合是否能命中
            boolean isFlag = true;
            String currentRowComboText = "";
            for (int j = 0; j < resultList.get(i).size(); j++) {
                // minPrize restarts at each element's own odds and adds the odds of every partner
                // it hits, so after the loop it holds the value built for the combination's last
                // element.
                minPrize = resultList.get(i).get(j).getOdds();
                currentRowComboText += resultList.get(i).get(j).getLotno() + "-" +
                        resultList.get(i).get(j).getCode() + ",";
                int hits = 0;
                for (int z = 0; z < resultList.get(i).size(); z++) {
                    if (z != j) {
                        String currentCode = resultList.get(i).get(j).getLotno() + "-" + resultList.get(i).get(j)
                                .getCode();
                        // Every element of a combination in resultList has an entry for each
                        // partner's lot number from step two, so the lookup finds a count.
                        int countNumber = (Integer) playTypeLotnoHitMap.get(currentCode).get(resultList.get(i)
                                .get(z).getLotno());

                        boolean isFind = checkComboHit(resultList.get(i).get(j), resultList.get(i).get(z),
                                mixedPrizeBean, countNumber, index);

                        if (isFind) {
                            hits++;

                            if (teamKeepSet.containsKey(currentCode)) {
                                teamKeepSet.remove(currentCode);
                            }
                            double compareVal = resultList.get(i).get(z).getOdds();
                            minPrize += compareVal;
                        }
                    }
                }

                // A combination qualifies only if every element hits all of its partners, that is
                // hits equals size minus one.
                if (hits != resultList.get(i).size() - 1) {
                    isFlag = false;
                }
            }
            boolean isFind = false;
            ///每一项都找到了
            if (isFlag) {

                ///判断当前组合是否存在 剔除相同项后的列表中
                int existingNumber = 0;
                for (int m = 0; m < lastPlayCodeList.size(); m++) {
                    // A qualifying combination is skipped when one stored combination contains
                    // each of its lotno-code parts as a substring.
                    String[] playCodeArr = currentRowComboText.split(",");
                    for (int n = 0; n < playCodeArr.length; n++) {
                        existingNumber = lastPlayCodeList.get(m).indexOf(playCodeArr[n]) >= 0 ? existingNumber + 1 : existingNumber;
                    }

                    if (existingNumber == playCodeArr.length) {
                        isFind = true;
                        break;
                    } else {
                        existingNumber = 0;
                    }
                }

                //没有找到
                if (!isFind) {
                    // Stored without the trailing comma.
                    lastPlayCodeList.add(currentRowComboText.substring(0, currentRowComboText.length() - 1));

                    boolean isHaveSpfCombo = true;//是否包含所有全选的玩法
                    for (int m = 0; m < lotnoComboList.size(); m++) {
                        // If no lot number is fully selected the list is empty and every new
                        // combination qualifies.
                        isHaveSpfCombo = !currentRowComboText.contains(lotnoComboList.get(m)) ? false :
                                isHaveSpfCombo;
                    }

                    ///包含所有全选的玩法
                    if (isHaveSpfCombo) {
                        minList.add(minPrize);
                    }

                }
            }
        }
        //如果保留的选项里面仍然有选项没有加入的,则加入
        if (teamKeepSet.size() > 0) {
            for (double keepVal : teamKeepSet.values()) {
                minList.add(keepVal);
            }
        }

        // The smallest candidate is returned; with no candidates get(0) throws, and
        // collectListPrize catches it.
        Collections.sort(minList);
        return minList.get(0);
    }

    /**
     * 检查两个选项可能命中的情况
     */
    private static boolean checkComboHit(JdJCPrizeSelectTeamBean firstTeam,
                                         JdJCPrizeSelectTeamBean secondTeam,
                                         OddsCalculator mixedPrizeBean, int countNumber, int index) {
        boolean isFlag = false;
        // A zero partner count gives no hit without further checks.
        if (countNumber != 0) {

            String firstLotno = firstTeam.getLotno();
            String secondLotno = secondTeam.getLotno();


            String firstPlayCode = firstTeam.getCode();
            String letPoint = firstTeam.getLetPoint();

            int letNumber = 0;
            try {
                // A let point that is not a plain integer is logged and treated as 0.
                letNumber = Integer.valueOf(letPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }

            int count = 0;
            String compareIndex = String.valueOf(index);

            ////胜平负
            if ("3010".equals(firstLotno)) {
                // count is the value the OddsCalculator tables give for this pair; the pair hits
                // only when it equals the outcome index. Left at 0, an unmatched pair hits only
                // under the lose outcome 0.
                count = mixedPrizeBean.getHitCount(secondLotno, compareIndex, letNumber);
            }
            ///让球胜平负
            else if ("3006".equals(firstLotno)) {
                ///胜平负
                if ("3010".equals(secondLotno)) {
                    // Fixed counts: 1 hits only under the level outcome 1, and 3 only under the
                    // win outcome 3.
                    count = 1;
                }////比分
                else if ("3007".equals(secondLotno)) {
                    // Let points beyond ±6 are clamped to "-6" or "6" before the table lookup;
                    // inside that range the raw text, e.g. "-2", is passed.
                    if (letNumber <= -6) {
                        count = mixedPrizeBean.getLetCount("-6", firstPlayCode, compareIndex);
                    } else if (letNumber >= 6) {
                        count = mixedPrizeBean.getLetCount("6", firstPlayCode, compareIndex);
                    } else {
                        count = mixedPrizeBean.getLetCount(letPoint, firstPlayCode, compareIndex);
                    }
                }//总进球
                else if ("3008".equals(secondLotno)) {
                    // Against 3008 partners the clamp is ±7 instead.
                    if (letNumber >= 7) {
                        count = mixedPrizeBean.getJqsLetCount("7", firstPlayCode, compareIndex);
                    } else if (letNumber <= -7) {
                        count = mixedPrizeBean.getJqsLetCount("-7", firstPlayCode, compareIndex);
                    } else {
                        count = mixedPrizeBean.getJqsLetCount(letPoint, firstPlayCode, compareIndex);
                    }
                }//半全场
                else if ("3009".equals(secondLotno)) {
                    count = 3;
                }
            }

            //半全场
            else if ("3009".equals(firstLotno)) {
                if ("3010".equals(secondLotno)) {
                    count = 1;
                }//比分
                else if ("3007".equals(secondLotno)) {
                    count = mixedPrizeBean.getBqcCount(firstPlayCode, compareIndex);
                }//总进球
                else if ("3008".equals(secondLotno)) {
                    count = mixedPrizeBean.getJqsCount(firstPlayCode, compareIndex);
                }//让球
                else if ("3006".equals(secondLotno)) {
                    // Picks one of four per-code tables by let point: exactly -1, exactly 1, below
                    // -1 or above 1; a let of 0 leaves count at 0.
                    if (letNumber == -1) {
                        count = mixedPrizeBean.minusOneCounts.get(firstPlayCode);
                    } else if (letNumber == 1) {
                        count = mixedPrizeBean.plusOneCounts.get(firstPlayCode);
                    } else if (letNumber < -1) {
                        count = mixedPrizeBean.lessThanMinusOneCounts.get(firstPlayCode);
                    } else if (letNumber > 1) {
                        count = mixedPrizeBean.greaterThanOneCounts.get(firstPlayCode);
                    }
                }
            }

            ///比分
            else if ("3007".equals(firstLotno)) {
                if ("3010".equals(secondLotno)) {
                    count = 1;
                }
                //让球
                else if ("3006".equals(secondLotno)) {
                    count = 1;
                }
                //总进球
                else if ("3008".equals(secondLotno)) {
                    count = 1;
                }///半全场
                else if ("3009".equals(secondLotno)) {
                    count = mixedPrizeBean.getSpfCount(firstPlayCode, compareIndex);
                }
            }

            ///总进球
            else if ("3008".equals(firstLotno)) {
                // 3008 codes are parsed as the goal number, so a non-numeric code makes
                // Integer.valueOf throw.
                int firstPlayNumber = Integer.valueOf(firstPlayCode);
                ////胜平负
                if ("3010".equals(secondLotno)) {
                    count = mixedPrizeBean.getHitCountByNumber(firstPlayNumber, compareIndex);
                }///让球
                else if ("3006".equals(secondLotno)) {
                    count = mixedPrizeBean.getHitCountByPair(letNumber, compareIndex, firstPlayNumber);

                } ///比分
                else if ("3007".equals(secondLotno)) {
                    count = mixedPrizeBean.getJqsCountByNumber(firstPlayNumber, compareIndex);
                } ///半全场
                else if ("3009".equals(secondLotno)) {
                    count = mixedPrizeBean.getBfCountByNumber(firstPlayNumber, compareIndex);
                }
            }


            int currcountNumber = count;

            // Example: a 3007 selection against a 3010 partner gets count 1, so it hits under
            // outcome 1 and not under 3 or 0.
            if (currcountNumber == index) {
                isFlag = true;
            }
        }

        return isFlag;
    }

    /**
     * 获取所有选项都被选中的玩法
     */
    private static List<String> getLotnoCombos(JdJCAgainstDataBean againstData) {
        List<String> resultList = new ArrayList<String>();

        ///6-14  23-53
        int myNumber2 = 0, myNumber4 = 0, myNumber5 = 0, myNumber6 = 0, myNumber8 = 0;
        // Counts selected mixed indices per block, using the ranges of getLotnoByIndex.
        for (int index : againstData.selectedStateMap.keySet()) {
            if (6 <= index && index <= 14) {
                myNumber6++;
            } else if (23 <= index && index <= 53) {
                myNumber8++;
            } else if (15 <= index && index <= 22) {
                myNumber2++;
            } else if (3 <= index && index <= 5) {
                myNumber4++;
            } else if (index >= 0 && index <= 2) {
                myNumber5++;
            }
        }

        //胜平负
        if (myNumber5 == 3) {
            // A lot number is listed only when its block is fully selected: 3 of 3 for 0–2 and
            // 3–5, 8 for 15–22, 31 for 23–53 and 9 for 6–14. Example: selecting every index from
            // 23 to 53 adds 3007.
            resultList.add("3010");
        }
        //让球胜平负
        if (myNumber4 == 3) {
            resultList.add("3006");
        }
        //总进球
        if (myNumber2 == 8) {
            resultList.add("3008");
        }

        //比分
        if (myNumber8 == 31) {
            resultList.add("3007");
        }
        ////半全场
        if (myNumber6 == 9) {
            resultList.add("3009");
        }

        return resultList;
    }


}
