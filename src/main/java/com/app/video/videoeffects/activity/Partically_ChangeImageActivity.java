/*
 * Activity that only inflates its layout and has no behaviour of its own.
 */
package com.app.video.videoeffects.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kenny.lyricalvideomaker.videoforstatus.R;

public class Partically_ChangeImageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partically__change_image);
    }
}
