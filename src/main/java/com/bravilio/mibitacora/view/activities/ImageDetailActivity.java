/*
 * Shows one image, loaded with Glide from the URL in the urlImage extra and sized to fill its
 * frame, under a toolbar whose arrow acts as back. Sizing and loading wait for the first layout
 * pass, because the frame has no size before then.
 */
package com.bravilio.mibitacora.view.activities;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bravilio.mibitacora.R;

public class ImageDetailActivity extends AppCompatActivity {

    private String urlImage;
    private ImageView imageDetail_imageView;
    private FrameLayout imageDetail_frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        urlImage = getIntent().getStringExtra("urlImage");
        loadViews();
        configureImageVIewWidthAndHeigth();
        loadToolbar();
    }

    private void configureImageVIewWidthAndHeigth() {
        ViewTreeObserver vto = imageDetail_frameLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so sizing and loading run on the first layout pass only, not on
                // every later relayout.
                imageDetail_frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The frame reports zero height and width before layout, which is why this runs
                // inside the listener; the load comes last so Glide works with the final size.
                imageDetail_imageView.getLayoutParams().height = imageDetail_frameLayout.getHeight();
                imageDetail_imageView.getLayoutParams().width = imageDetail_frameLayout.getWidth();
                loadImage(urlImage);
            }
        });
    }

    private void loadViews() {
        imageDetail_imageView = findViewById(R.id.imageDetail_imageView);
        imageDetail_frameLayout = findViewById(R.id.imageDetail_frameLayout);
    }

    private void loadImage(String url) {
        // The application context ties the request to the app's lifecycle rather than to this
        // activity.
        Glide.with(getApplicationContext())
                .load(url)
                .into(imageDetail_imageView);
    }

    private void loadToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
