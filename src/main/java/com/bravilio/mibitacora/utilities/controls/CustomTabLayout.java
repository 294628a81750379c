/*
 * TabLayout subclass with no added behaviour; each constructor just forwards to the Material
 * TabLayout.
 */
package com.bravilio.mibitacora.utilities.controls;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout de la aplicación (Avisos clasificados, Consulta personal, Tu idea exprés).
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    /**
     * Kept so the control can be inflated from XML, which calls the context-and-attributes
     * constructor.
     */
    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
