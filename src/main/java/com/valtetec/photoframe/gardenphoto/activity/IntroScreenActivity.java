/*
 * Runs the onboarding pager: IntroAdapter supplies the pages, a SpringDotsIndicator mirrors the
 * current position, and a next button either advances one page or, on the final page, leaves the
 * intro. Leaving checks the runtime permissions for the current SDK level. It opens
 * PermissionActivity when any permission is missing and HomeActivity when all are granted,
 * finishing the intro either way so Back does not return to it.
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.adapter.IntroAdapter;
import com.valtetec.photoframe.gardenphoto.utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class IntroScreenActivity extends AppCompatActivity {

    SpringDotsIndicator springDotsIndicator;
    TextView intro_next_btn;
    ViewPager introViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_screen);
        utils.setNightDark(this);
        springDotsIndicator = findViewById(R.id.springDotsIndicator);
        introViewPager = findViewById(R.id.introViewPager);
        intro_next_btn = findViewById(R.id.intro_next_btn);

        IntroAdapter adapter = new IntroAdapter(getSupportFragmentManager());

        intro_next_btn.setOnClickListener(view -> {
            int cp = introViewPager.getCurrentItem();
            // While not on the last page, the button advances by one. getAdapter() is set by the
            // time a click can arrive, because setAdapter runs later in the same onCreate, before
            // any click can be handled.
            if (cp < introViewPager.getAdapter().getCount() - 1) {
                introViewPager.setCurrentItem(cp + 1);
            } else {
                // On the last page the intro ends only when that page is index 2, which holds when
                // the adapter has exactly three pages.
                if (cp == 2) {
                    StartActivity();
                }
            }
        });
        introViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                springDotsIndicator.setViewPager(introViewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        introViewPager.setAdapter(adapter);
        // Bound after setAdapter, so the indicator is attached to a pager that already has its
        // pages.
        springDotsIndicator.setViewPager(introViewPager);

    }


    /**
     * API 33 (TIRAMISU) and later need READ_MEDIA_IMAGES plus CAMERA. Older levels need read and
     * write external storage plus CAMERA. A single missing grant returns false.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            int permission1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES);
            int cameraPermissionImages = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
            return permission1 == PackageManager.PERMISSION_GRANTED && cameraPermissionImages == PackageManager.PERMISSION_GRANTED;

        } else {

            int permission1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
            if (cameraPermission == PackageManager.PERMISSION_GRANTED && permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
    }


    private void StartActivity() {

        if (!checkPermission()) {
            startActivity(new Intent(IntroScreenActivity.this, PermissionActivity.class));
            finish();
        } else {
            startActivity(new Intent(IntroScreenActivity.this, HomeActivity.class));
            finish();
        }
    }

}
