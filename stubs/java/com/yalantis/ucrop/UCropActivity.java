/*
 * Stand-in for uCrop's crop screen: crops the input image around its centre to the asked aspect
 * ratio, writes it to the output URI in the asked format and returns RESULT_OK with that URI, or
 * RESULT_CANCELED when the input cannot be read.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class UCropActivity extends Activity {
    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(EXTRA_PREFIX + ".InputUri");
        Uri output = intent.getParcelableExtra(EXTRA_PREFIX + ".OutputUri");
        Bitmap source = input == null ? null : BitmapFactory.decodeFile(input.getPath());
        if (source == null || output == null) {
            // A missing or unreadable input gives RESULT_CANCELED here; uCrop instead answers
            // UCrop.RESULT_ERROR with the error in the intent.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        float ratioX = intent.getFloatExtra(EXTRA_PREFIX + ".AspectRatioX", source.getWidth());
        float ratioY = intent.getFloatExtra(EXTRA_PREFIX + ".AspectRatioY", source.getHeight());
        int width = source.getWidth();
        int height = Math.round(width * ratioY / ratioX);
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = Math.round(height * ratioX / ratioY);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        String format = intent.getStringExtra(EXTRA_PREFIX + ".CompressionFormatName");
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            // Quality is fixed at 90, uCrop's default; a compression quality asked through the
            // intent is ignored here, while uCrop honours it.
            cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format), 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PREFIX + ".OutputUri", output));
        finish();
    }
}
