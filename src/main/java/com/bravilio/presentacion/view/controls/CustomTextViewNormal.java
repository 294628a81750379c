/*
 * Text view that loads a font from the app's assets and applies it each time it is built from
 * layout XML.
 */
package com.bravilio.presentacion.view.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView con la fuente normal de la aplicación.
 */
public class CustomTextViewNormal extends AppCompatTextView {

    public CustomTextViewNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font file is read again for every instance, and createFromAsset throws if the asset
        // path is missing.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/VAG-Rounded-lt-normal.ttf"));
    }
}
