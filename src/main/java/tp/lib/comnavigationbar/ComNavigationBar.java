/*
 * Builds a fixed-height title bar entirely in code. Every constructor calls createComWidget, which
 * adds a content row with a one-pixel divider under it. It fills the row with a centred title, a
 * left image button and three right-side controls. The right image button and the right text
 * button share one listener field. The setOnRightClickListener overloads show one of them and hide
 * the other, so the overload called last decides which is visible. Each click handler checks for a
 * null listener, so a button does nothing until a setter gives it one. The getters expose the
 * inner views for further styling.
 */
package tp.lib.comnavigationbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuapiao.spcommon.R;
import com.elnelia.common.util.DensityUtil;

public class ComNavigationBar extends RelativeLayout {
    private TextView mTitle;
    private ImageView mLeftImgBtn;
    private ImageView mRightImgBtn;
    private ImageView mRight2ImgBtn;
    private TextView mRightTxtBtn;
    private onLeftClickListener mLeftClickListener;
    /**
     * Shared by mRightImgBtn and mRightTxtBtn, so both controls fire the same callback.
     */
    private onRightClickListener mRightClickListener;
    private onRight2ClickListener mRight2ClickListener;

    /**
     * 顶部的导航条高度
     */
    private int BAR_HEIGHT = DensityUtil.dip2px(getContext(), 44);

    public ImageView getLeftImgBtn() {
        return mLeftImgBtn;
    }

    public ImageView getRightImgBtn() {
        return mRightImgBtn;
    }

    public TextView getRightTxtBtn() {
        return mRightTxtBtn;
    }

    public ImageView getRight2ImgBtn() {
        return mRight2ImgBtn;
    }

    /**
     * BAR_HEIGHT is already set when createComWidget runs, because field initializers run after
     * super() returns and before the rest of the constructor body. getContext() is also usable at
     * that point.
     */
    public ComNavigationBar(Context context) {
        super(context);
        createComWidget();
    }

    public ComNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createComWidget();
    }

    public ComNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        createComWidget();
    }

    private void createComWidget() {

        RelativeLayout contentLayout = new RelativeLayout(getContext());
        // The id gives the divider's BELOW rule a sibling to refer to.
        contentLayout.setId(111);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, BAR_HEIGHT);
        contentLayout.setLayoutParams(contentParams);
        addView(contentLayout);

        View lineView = new View(getContext());
        lineView.setBackgroundColor(0xFFD4D4D4);
        // A divider one pixel tall, spanning the full width in a fixed colour.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineView.setLayoutParams(lineParams);
        // Adding the rule after setLayoutParams still takes effect, because lineParams is the same
        // object the view now holds.
        lineParams.addRule(RelativeLayout.BELOW, contentLayout.getId());
        addView(lineView);
        //顶部的bar条背景色
        setBackgroundColor(0xFF18B4ED);
        //标题
        mTitle = new TextView(getContext());
        mTitle.setTextColor(getResources().getColor(R.color.white_color));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Single line with an end ellipsis keeps a long title inside its margins instead of
        // wrapping within the fixed height.
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, BAR_HEIGHT);
        // The title leaves two bar-heights clear on each side, e.g. 176 px per side for an 88 px
        // bar, room for two square buttons.
        titleParams.leftMargin = BAR_HEIGHT * 2;
        titleParams.rightMargin = BAR_HEIGHT * 2;
        contentLayout.addView(mTitle, titleParams);

        //左边
        mLeftImgBtn = new ImageView(getContext());
        mLeftImgBtn.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        mLeftImgBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The left button has no image and ignores taps until setOnLeftClickListener supplies
        // both.
        mLeftImgBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftClickListener != null) {
                    mLeftClickListener.onClick();
                }
            }
        });
        LayoutParams leftBtnParams = new LayoutParams(BAR_HEIGHT, BAR_HEIGHT);
        leftBtnParams.addRule(ALIGN_PARENT_LEFT);
        contentLayout.addView(mLeftImgBtn, leftBtnParams);

        //右边
        mRightImgBtn = new ImageView(getContext());
        mRightImgBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mRightImgBtn.setId(101);
        mRightImgBtn.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        mRightImgBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightClickListener != null) {
                    mRightClickListener.onClick();
                }
            }
        });
        LayoutParams rightBtnParams = new LayoutParams(BAR_HEIGHT, BAR_HEIGHT);
        rightBtnParams.addRule(ALIGN_PARENT_RIGHT);
        contentLayout.addView(mRightImgBtn, rightBtnParams);

        mRightTxtBtn = new TextView(getContext());
        mRightTxtBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mRightTxtBtn.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        mRightTxtBtn.setGravity(Gravity.CENTER);
        mRightTxtBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightClickListener != null) {
                    mRightClickListener.onClick();
                }
            }
        });
        // Width follows the text, and the button sits at the right edge with a 15 dp right margin,
        // in the same slot as the right image button. Both are visible until a right-listener
        // setter hides one.
        LayoutParams rightTxtBtnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, BAR_HEIGHT);
        rightTxtBtnParams.setMargins(0, 0, DensityUtil.dip2px(getContext(), 15), 0);
        rightTxtBtnParams.addRule(ALIGN_PARENT_RIGHT);
        contentLayout.addView(mRightTxtBtn, rightTxtBtnParams);

        mRight2ImgBtn = new ImageView(getContext());
        mRight2ImgBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mRight2ImgBtn.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        mRight2ImgBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRight2ClickListener != null) {
                    mRight2ClickListener.onClick();
                }
            }
        });
        LayoutParams right2BtnParams = new LayoutParams(BAR_HEIGHT, BAR_HEIGHT);
        right2BtnParams.addRule(ALIGN_PARENT_RIGHT);
        // The second button is pushed left by 0.8 bar-heights: for an 88 px bar, 70.4 truncates to
        // 70 px, so it overlaps the first right square by about 18 px.
        right2BtnParams.rightMargin = (int) (BAR_HEIGHT * 0.8);
        contentLayout.addView(mRight2ImgBtn, right2BtnParams);

    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * Uses R.drawable.btn_back as the default left icon.
     */
    public void setOnLeftClickListener(onLeftClickListener mLeftClickListener) {
        setOnLeftClickListener(R.drawable.btn_back, mLeftClickListener);
    }

    /**
     * Sets the icon and the listener together; a null listener keeps the icon but makes taps do
     * nothing.
     */
    public void setOnLeftClickListener(int resLeftId, onLeftClickListener mLeftClickListener) {
        mLeftImgBtn.setImageResource(resLeftId);
        this.mLeftClickListener = mLeftClickListener;
    }

    /**
     * Image mode: shows the image button, hides the text button and replaces the shared right
     * listener.
     */
    public void setOnRightClickListener(int resRightId, onRightClickListener mRightClickListener) {
        mRightImgBtn.setImageResource(resRightId);
        mRightImgBtn.setVisibility(VISIBLE);
        mRightTxtBtn.setVisibility(GONE);
        this.mRightClickListener = mRightClickListener;
    }

    /**
     * Uses white as the default text colour.
     */
    public void setOnRightClickListener(String text, onRightClickListener mRightClickListener) {
        setOnRightClickListener(text, android.graphics.Color.WHITE, mRightClickListener);
    }

    /**
     * Text mode, the reverse of the image overload; it also replaces the shared right listener.
     */
    public void setOnRightClickListener(String text, int color, onRightClickListener mRightClickListener) {
        mRightTxtBtn.setText(text);
        mRightTxtBtn.setTextColor(color);
        mRightImgBtn.setVisibility(GONE);
        mRightTxtBtn.setVisibility(VISIBLE);
        this.mRightClickListener = mRightClickListener;
    }

    /**
     * Unlike the right-side setters, this changes no visibility; the button is visible from
     * creation and stays empty until an image is set.
     */
    public void setOnRight2ClickListener(int resRightId, onRight2ClickListener mRight2ClickListener) {
        mRight2ImgBtn.setImageResource(resRightId);
        this.mRight2ClickListener = mRight2ClickListener;
    }

    /**
     * Each listener has one no-argument onClick, so callbacks receive no view.
     */
    public interface onLeftClickListener {
        void onClick();
    }

    public interface onRightClickListener {
        void onClick();
    }

    public interface onRight2ClickListener {
        void onClick();
    }

    public interface onRightTxtClickListener {
        void onClick();
    }

}
