/*
 * Shows swipeable pages in a ViewPager that fills the frame, with a row of indicator dots laid
 * over its bottom edge. The constructor reads the on and off dot drawables from XML attributes,
 * and then init adds the pager and an empty dot row. Calling setdata installs the pages and
 * creates one dot per page. After that, each page change reaches onPageSelected, which calls
 * setSelectVp to repaint the dots; until setdata runs, the dot list is empty and nothing changes.
 */
package com.cynovel.weclcomlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class WeComeFramLayout extends FrameLayout implements ViewPager.OnPageChangeListener{
    private ViewPager viewPager;
    private LinearLayout dot_ll;
    /**
     * Holds the dots in page order, so the dot at index i stands for page i.
     */
    private List<ImageView> image_list=new ArrayList<>();
    private String TAG=this.getClass().getName();

    private List<View> views;
    private Drawable dot_on_bg;
    private Drawable dot_off_bg;

    private int dot_on;
    private int dot_off;

    public WeComeFramLayout(@NonNull Context context) {
        this(context,null);
    }

    public WeComeFramLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WeComeFramLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String attrName = attrs.getAttributeName(i);
                String attrVal = attrs.getAttributeValue(i);
                Log.e(TAG, "attrName = " + attrName + " , attrVal = " + attrVal);
            }
        }
        //读取自定义属性
        TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.WeComeFramLayout);

        // getDrawable returns null when the attribute is absent, as with the shorter constructors'
        // null attrs, leaving that dot state without a background.
        dot_on_bg=ta.getDrawable(R.styleable.WeComeFramLayout_DoOn);
        dot_off_bg=ta.getDrawable(R.styleable.WeComeFramLayout_DoOff);


        ta.recycle();//释放对象
        init(context);
    }

    private void init(Context context) {
        //先添加一个ViewPager
        LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        viewPager=new ViewPager(context);
        addView(viewPager,layoutParams);
        // Registering this frame as the listener is what keeps the dots in step with swipes.
        viewPager.setOnPageChangeListener(this);

        //布局dot
        LayoutParams layoutParams1=new LayoutParams(LayoutParams.MATCH_PARENT, DipToPx.dip2px(getContext(),35));
        dot_ll=new LinearLayout(context);
        dot_ll.setOrientation(LinearLayout.HORIZONTAL);//水平布局
        dot_ll.setGravity(Gravity.CENTER);
        dot_ll.setLayoutParams(layoutParams1);
        // Gravity is set after setLayoutParams, but on the same params object that addView
        // receives, so the row still sits at the bottom. The 20 margin is raw pixels, not dip.
        layoutParams1.gravity=Gravity.BOTTOM;
        layoutParams1.bottomMargin=20;
        addView(dot_ll,layoutParams1);

    }

    /**
     * With three dots and index 1, dot 1 gets the on drawable and dots 0 and 2 get the off one. An
     * index outside the list leaves every dot off.
     */
    public void setSelectVp(int index){

        for (int i = 0; i < image_list.size(); i++) {
            if (i==index){
                image_list.get(i).setBackground(dot_on_bg);
            }else{
                image_list.get(i).setBackground(dot_off_bg);
            }
        }

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        Log.e("ljl","----position=="+position);

        setSelectVp(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //关联数据
    public void setdata(List<View> data){
        this.views=data;
        viewPager.setAdapter(new ViewPagerAdapter(data));

        //动态创建初始化加入dot
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, unlike the dip-converted row height.
        lp.setMargins(8,0, 8,0);
        // Replaces any old dots with one per view, so dot i matches page i.
        image_list.clear();
        dot_ll.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ImageView image=new ImageView(getContext());
            image_list.add(image);
            dot_ll.addView(image,lp);
        }
        // Marks page 0's dot; for an empty list there are no dots and nothing is marked.
        setSelectVp(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
