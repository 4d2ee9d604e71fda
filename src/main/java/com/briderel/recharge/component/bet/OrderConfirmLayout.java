/*
 * Inflates the pay button layout and switches between two indicators: an ImageView that plays a
 * ConfirmAnimationDrawable, and a ConfirmAnimationButton. setConfirmAnimation shows and starts the
 * drawable while hiding the button, and OrderConfirmAnimationAdapter passes each animation repeat
 * to the registered AnimationRepeatListener. stopConfirmAnimation stops the drawable, brings the
 * button back and starts the button's own animation. setBetErrorState shows the button with a
 * failure background instead. clearState hides both indicators and resets the label.
 */
package com.briderel.recharge.component.bet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.component.animation.ConfirmAnimationButton;

import animation.ConfirmAnimation;
import animation.ConfirmAnimationDrawable;
import com.calmelia.classroom.R;

/**
 * 支付按钮
 */
public class OrderConfirmLayout extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    //支付按钮
    private ConfirmAnimationButton orderBetStateView;
    //支付文字
    private TextView confirmTextView;
    //支付动画层
    private ImageView orderBetStateImageView;
    /**
     * Refers to the drawable from the latest setConfirmAnimation call. It stays null until the
     * first call, which is why closeDrawable checks it.
     */
    private ConfirmAnimationDrawable mSwapDrawable;
    /**
     * Package-private so the adapter can read it on every repeat. It is null until
     * setAnimationRepeatListener is called, and repeats are ignored until then.
     */
    AnimationRepeatListener animationRepeatListener;

    public OrderConfirmLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_confirm_btn_layout, this);
        orderBetStateView = findViewById(R.id.orderBetStateView);
        confirmTextView = findViewById(R.id.confirmTextView);
        orderBetStateImageView = findViewById(R.id.orderBetStateImageView);
        mContext = context;
    }

    public OrderConfirmLayout(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_confirm_btn_layout, this);
        orderBetStateView = findViewById(R.id.orderBetStateView);
        confirmTextView = findViewById(R.id.confirmTextView);
        orderBetStateImageView = findViewById(R.id.orderBetStateImageView);
        mContext = context;
    }

    @Override
    public void onClick(View view) {
    }

    //动画完成回调
    public interface AnimationRepeatListener{
          void onAnimationRepeat();
          void onAnimationEnd();
    }


    public void setAnimationRepeatListener(AnimationRepeatListener listener){
        this.animationRepeatListener = listener;
    }


    //启动支付动画
    public void setConfirmAnimation() {
        // Each call builds a new animation and drawable. mSwapDrawable then points only to the
        // newest one, and that is the one closeDrawable stops.
        ConfirmAnimation confirmAnimation = new ConfirmAnimation(mContext);
        mSwapDrawable = new ConfirmAnimationDrawable(confirmAnimation);
        orderBetStateImageView.setImageDrawable(mSwapDrawable);
        orderBetStateImageView.setVisibility(View.VISIBLE);
        orderBetStateView.setVisibility(View.INVISIBLE);
        mSwapDrawable.start();
        // The adapter holds this layout rather than the listener, so a listener set later still
        // receives repeats.
        confirmAnimation.setAnimationCallback(new OrderConfirmAnimationAdapter(this));
    }

    private void closeDrawable() {
        if (mSwapDrawable != null) {
            mSwapDrawable.stop();
        }
    }

    //关闭支付动画，圆圈奔跑
    public void stopConfirmAnimation() {
        // The null-guarded stop lets this run even when no pay animation was ever started.
        closeDrawable();
        orderBetStateImageView.setVisibility(View.GONE);
        orderBetStateView.setVisibility(View.VISIBLE);
        orderBetStateView.startAnimation();
        // The stop listener is attached through an adapter that holds this layout, in the same way
        // as the repeat callback.
        orderBetStateView.setAnimationStopListener(new OrderConfirmAnimationStopAdapter(this));
    }

    //重置支付按钮
    public void clearState() {
        orderBetStateImageView.setVisibility(View.GONE);
        orderBetStateView.setVisibility(View.GONE);
        confirmTextView.setText("立即支付");
    }

    public void setBetErrorState() {
        closeDrawable();
        orderBetStateImageView.setVisibility(View.GONE);
        orderBetStateView.setVisibility(View.VISIBLE);
        // The failure look comes only from the button's background. clearState changes visibility
        // and text but does not reset this background.
        orderBetStateView.setBackgroundResource(R.drawable.order_confirm_bet_fail);
    }

    public void setConfirmTextInfo(String text) {
        confirmTextView.setText(text);
    }
}
