/*
 * First-run introduction that shows four full-screen images in a ViewPager with a row of
 * radio-button dots. A start button appears only on the last page. A stored int under the "FIRST"
 * key records whether the intro was finished; when it is 1, the activity goes straight to
 * FirstActivity and closes. onCreate builds the image views in initData before initView, because
 * getInitView sizes the dot row from that list.
 */
package com.evrivex.teacher.teacherapp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.login.FirstActivity;
import com.evrivex.teacher.teacherapp.view.adapter.WelcomePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Preference key; the value 1 means the intro has already been completed.
     */
    public static final String FIRST_TOKE = "FIRST";
    private RadioGroup radiogroupWelcome;
    private ViewPager welcomeViewpager;
    private List<ImageView> imageViews;
    private RadioButton[] radioButtons;
    private Button buttonWelcome;
    private Context mContext =this;
    private WelcomePagerAdapter adapter;
    private int firstTake;
    /**
     * Array order is page order. Its four entries match the fixed count of 4 used in initData and
     * getInitView.
     */
    private int[]imageViewId=new int[]{
            R.mipmap.welcome1,R.mipmap.welcome2,R.mipmap.welcome3,R.mipmap.welcome4};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // Must come before initView, since getInitView creates one dot per entry in imageViews.
        initData();
        initView();
    }

    private void initData (){
        imageViews =new ArrayList<>();
        for (int i=0; i<4; i++){
            setImageView(imageViewId[i]);
        }
    }
    public void initView (){
        radiogroupWelcome = findViewById(R.id.radiogroup_welcome);
        welcomeViewpager = findViewById(R.id.welcome_viewpager);
        buttonWelcome = findViewById(R.id.button_start_welcome);
        buttonWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityTools.goNextActivity(mContext, FirstActivity.class);
                // Stores the flag so the next launch skips straight to FirstActivity.
                SharedPreferencesHelper.getInstance(mContext).putIntValue(FIRST_TOKE,1);
                finish();
            }
        });
        // Any stored value other than 1 shows the intro.
        firstTake = SharedPreferencesHelper.getInstance(mContext).getIntValue(FIRST_TOKE);
        //等于1，说明已经看过欢迎页
        if(firstTake==1){
            ActivityTools.goNextActivity(mContext, FirstActivity.class);
            finish();
        }else {
            getInitView();
        }
    }

    private void getInitView (){
        // The array is fixed at 4 while the loop runs to imageViews.size(). These agree only
        // because initData adds exactly four views.
        radioButtons = new RadioButton[4];
        for (int i=0; i<imageViews.size(); i++){
            radioButtons[i] = new RadioButton(this);
            radioButtons[i].setButtonDrawable(R.drawable.dot_selector);

            radioButtons[i].setTag(i);
            radioButtons[i].setPadding(20,40,20,20);
            // The dots are direct children of the RadioGroup, so checking one unchecks the rest.
            radiogroupWelcome.addView(radioButtons[i]);
            final int finalI = i;
            radioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finalI copies the loop index, giving each dot the page it jumps to.
                    welcomeViewpager.setCurrentItem(finalI);
                }
            });
        }
        adapter = new WelcomePagerAdapter(imageViews);
        welcomeViewpager.setAdapter(adapter);
        welcomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost page currently visible, so during a swipe forward the
                // previous dot stays checked until the next page settles.
                radioButtons[position].setChecked(true);
            }

            @Override
            public void onPageSelected(int position) {
                // With four images, only position 3 shows the start button; every other page hides
                // it.
                if (position == imageViews.size() - 1) {
                    buttonWelcome.setVisibility(View.VISIBLE);
                }else{
                    buttonWelcome.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void setImageView(int imageId){
        ImageView imageView=new ImageView(this);
        imageView.setImageResource(imageId);
        // FIT_XY stretches each image to fill the page without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageViews.add(imageView);
    }
}
