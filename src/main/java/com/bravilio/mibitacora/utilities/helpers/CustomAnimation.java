package com.bravilio.mibitacora.utilities.helpers;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Animaciones para desplegar y ocultar secciones de detalle.
 * El estado final (VISIBLE / GONE) se aplica de inmediato; la animación solo acompaña el cambio.
 */
public final class CustomAnimation {

    private static final long DURATION = 300;

    private CustomAnimation() {
    }

    /**
     * Muestra la vista desplegándola desde arriba. Termina VISIBLE.
     */
    public static void expandView(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(createAnimation(0f, 1f));
    }

    /**
     * Oculta la vista plegándola hacia arriba. Termina GONE.
     */
    public static void collapseView(View view) {
        view.startAnimation(createAnimation(1f, 0f));
        view.setVisibility(View.GONE);
    }

    private static Animation createAnimation(float from, float to) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new ScaleAnimation(1f, 1f, from, to,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        animationSet.addAnimation(new AlphaAnimation(from, to));
        animationSet.setDuration(DURATION);
        return animationSet;
    }
}
