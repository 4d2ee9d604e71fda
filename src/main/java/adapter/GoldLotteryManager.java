package adapter;

import com.briderel.activity.lottery.lq.LqBuyCallbacks;

/**
 * 竞彩篮球投注详情里的对阵适配器（JcLqBaseAgainstView 详情模式下的回调）：取消选项后更新注数.
 */
public interface GoldLotteryManager extends LqBuyCallbacks.LqAdapterCallback {
}
