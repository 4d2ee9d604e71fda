/*
 * Matches a few fixed codes and two numeric ranges; null gives an empty string.
 */
package fg;

/**
 * 推荐模块按彩种编号给出彩种名称（竞彩足球、竞彩篮球及其玩法编号）；其它编号原样返回.
 */
public class LotteryNameResolver {

    public String getLotteryName(String lotNo) {
        if (lotNo == null) {
            return "";
        }
        // matches needs the whole string to fit, so this covers exactly 3006 to 3011; "3012" falls
        // through and is returned as it is.
        if ("jczq".equals(lotNo) || "jzdg".equals(lotNo) || lotNo.matches("30(0[6-9]|1[01])")) {
            return "竞彩足球";
        }
        // Here the range is 3001 to 3005.
        if ("jclq".equals(lotNo) || "jldg".equals(lotNo) || lotNo.matches("300[1-5]")) {
            return "竞彩篮球";
        }
        return lotNo;
    }
}
