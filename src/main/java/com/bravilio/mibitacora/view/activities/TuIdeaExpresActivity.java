package com.bravilio.mibitacora.view.activities;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.bravilio.mibitacora.R;

/**
 * Clase que se encarga de crear la vista para seleccionar si se quiere crear una idea o ver
 * las ideas que se han creado.
 */
public class TuIdeaExpresActivity extends BaseActivity {

    private LinearLayout tuIdeaExpres_linearLayoutCrear;
    private LinearLayout tuIdeaExpres_linearLayoutVer;
    private RelativeLayout tuIdeaExpres_relativeLayoutCrear;
    private RelativeLayout tuIdeaExpres_relativeLayoutVer;
    private RelativeLayout tuIdeaExpres_relativeLayout;
    private View tuIdeaExpres_viewOpacityVer;
    private View tuIdeaExpres_viewOpacityCrear;
    private float width;
    private float lastXVer = 0;
    private float lastXCrear = 0;
    private RelativeLayout tuIdeaExpres_relativeLayoutTerminosYCondiciones;

    /**
     * Método que se ejecuta cuando se inicia la vista.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_idea_expres);
        loadToolbar();
        loadViews();
        // This must run before loadViewsPosition, which divides width. With width still 0, both
        // panels would sit at x 0.
        getWidthOfScreen();
        loadViewsPosition();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs on every return from the screens opened here, whatever the result. Both panels
        // go back to rest using the current window width.
        getWidthOfScreen();
        loadViewsPosition();
    }

    /**
     * Método que carga la vista de la Toolbar.
     */
    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener((view) -> onBackPressed());
    }

    /**
     * Método que carga la posición que va a tener las vistas.
     */
    private void loadViewsPosition() {
        // Each panel rests half off screen on its own side. Width 1080 gives -540 for Crear and
        // 540 for Ver.
        tuIdeaExpres_relativeLayoutCrear.setX(width / -2);
        tuIdeaExpres_relativeLayoutVer.setX(width / 2);
    }

    /**
     * Método que carga todas las vistas de TuIdeaExpresActivity.
     */
    private void loadViews() {
        tuIdeaExpres_linearLayoutCrear = findViewById(R.id.tuIdeaExpres_linearLayoutCrear);
        tuIdeaExpres_linearLayoutVer = findViewById(R.id.tuIdeaExpres_linearLayoutVer);
        tuIdeaExpres_relativeLayoutCrear = findViewById(R.id.tuIdeaExpres_relativeLayoutCrear);
        tuIdeaExpres_relativeLayoutVer = findViewById(R.id.tuIdeaExpres_relativeLayoutVer);
        tuIdeaExpres_relativeLayout = findViewById(R.id.tuIdeaExpres_relativeLayout);
        tuIdeaExpres_relativeLayoutTerminosYCondiciones = findViewById(R.id.tuIdeaExpres_relativeLayoutTerminosYCondiciones);
        tuIdeaExpres_viewOpacityVer = findViewById(R.id.tuIdeaExpres_viewOpacityVer);
        tuIdeaExpres_viewOpacityCrear = findViewById(R.id.tuIdeaExpres_viewOpacityCrear);
        loadListenersToTheControls();
    }

    /**
     * Método que se encarga de obtener el tamaño de ancho del dispositivo.
     */
    private void getWidthOfScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The display width in pixels sets the rest positions, the drag bounds and the release
        // thresholds.
        width = size.x;
    }

    /**
     * Método que le agrega los listeners a los controles de la vista
     */
    private void loadListenersToTheControls() {
        loadOnTouchListenerToTheControlTuIdeaExpresLinearLayoutCrear();
        loadOnTouchListenerToTheControlTuIdeaExpresLinearLayoutVer();
        loadOnClickListenerToTheControlTuIdeaExpresRelativeLayoutTerminosYCondiciones();
        loadOnClickListenerToTheControlTuIdeaExpresLinearLayoutCrear();
        loadOnClickListenerToTheControlTuIdeaExpresLinearLayoutVer();
    }

    /**
     * Método que le agrega el OnTouchListener al control TuIdeaExpresLinearLayoutVer.
     */
    private void loadOnTouchListenerToTheControlTuIdeaExpresLinearLayoutVer() {
        // The Ver panel rests at x = width / 2 and can only be dragged left as far as 0. Returning
        // true consumes the whole gesture, so MOVE and UP keep arriving here.
        tuIdeaExpres_relativeLayoutVer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        lastXVer = 0;
                        // Removing and re-adding the panel moves it to the end of the parent's
                        // children, so it draws above the other panel while dragged.
                        tuIdeaExpres_relativeLayout.removeView(view);
                        tuIdeaExpres_relativeLayout.addView(view);
                        // The other panel is disabled for the length of the drag and enabled again
                        // on release.
                        tuIdeaExpres_relativeLayoutCrear.setEnabled(false);
                        // This is the offset between the panel's left edge and the finger, so the
                        // panel keeps its grab point instead of jumping to the finger. Example: a
                        // panel at 540 touched at 700 gives -160.
                        lastXVer = view.getX() - event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().x(width / 2).setDuration(500).start();
                        tuIdeaExpres_viewOpacityCrear.animate().alpha(0f).setDuration(500).start();
                        // The test uses the finger's release position, not where the panel ended.
                        // With width 1080 the list of ideas opens when the left edge would be
                        // under 216; the panel still animates back to 540 either way.
                        if ((event.getRawX() + lastXVer) < width * 0.20) {
                            startTuIdeaExpresResponseActivity();
                        }
                        tuIdeaExpres_relativeLayoutCrear.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        float moveX = event.getRawX() + lastXVer;
                        // Outside 0 to width / 2 the panel stays where it is rather than being
                        // clamped to the edge.
                        if (moveX > width / 2 || moveX < 0) {
                            moveX = view.getX();
                        }
                        // Overlay opacity grows as the panel nears 0. With width 1080 it is 0 at
                        // 540, 0.75 at 270 and 1 at 180, and it keeps rising past 1 below that, up
                        // to 1.5 at 0.
                        float alpha = (float) (1 - (moveX / (width / 2)));
                        alpha = (float) (alpha * 1.5);
                        tuIdeaExpres_viewOpacityCrear.setAlpha(alpha);
                        view.animate().x(moveX).setDuration(0).start();
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Método que le agrega el OnTouchListener al control TuIdeaExpresLinearLayoutCrear.
     */
    private void loadOnTouchListenerToTheControlTuIdeaExpresLinearLayoutCrear() {
        // This mirrors the Ver listener. The panel rests at x = -width / 2 and can only be dragged
        // right as far as 0.
        tuIdeaExpres_relativeLayoutCrear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        lastXCrear = 0;
                        tuIdeaExpres_relativeLayout.removeView(view);
                        tuIdeaExpres_relativeLayout.addView(view);
                        tuIdeaExpres_relativeLayoutVer.setEnabled(false);
                        lastXCrear = view.getX() - event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().x(width / -2).setDuration(500).start();
                        tuIdeaExpres_viewOpacityVer.animate().alpha(0f).setDuration(500).start();
                        // With width 1080 the create screen opens when the release position is
                        // right of -216; releasing further left only snaps the panel back to -540.
                        if ((event.getRawX() + lastXCrear) > (width * -.20)) {
                            startTuIdeaExpresCreateActivity();
                        }
                        tuIdeaExpres_relativeLayoutVer.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        float moveX = event.getRawX() + lastXCrear;
                        // Outside -width / 2 to 0 the panel stays where it is rather than being
                        // clamped to the edge.
                        if (moveX < width / -2 || moveX > 0) {
                            moveX = view.getX();
                        }
                        // Dividing by the negative half width keeps the ratio positive. With width
                        // 1080 alpha is 0 at -540 and 0.75 at -270.
                        float alpha = (float) (1 - (moveX / (width / -2)));
                        alpha = (float) (alpha * 1.5);
                        tuIdeaExpres_viewOpacityVer.setAlpha(alpha);
                        view.animate().x(moveX).setDuration(0).start();
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Método que le agrega el OnClickListener al control tuIdeaExpres_relativeLayoutTerminosYCondiciones.
     */
    private void loadOnClickListenerToTheControlTuIdeaExpresRelativeLayoutTerminosYCondiciones() {
        tuIdeaExpres_relativeLayoutTerminosYCondiciones.setOnClickListener((view) -> showAlertDialogTermsAndConditions());
    }

    /**
     * Método que le agrega el OnClickListener al control tuIdeaExpres_linearLayoutCrear.
     */
    private void loadOnClickListenerToTheControlTuIdeaExpresLinearLayoutCrear() {
        tuIdeaExpres_linearLayoutCrear.setOnClickListener((view) -> moveLinearLayoutCrearToTheRight());
    }

    /**
     * Método que le agrega el OnClickListener al control tuIdeaExpres_linearLayoutVer.
     */
    private void loadOnClickListenerToTheControlTuIdeaExpresLinearLayoutVer() {
        tuIdeaExpres_linearLayoutVer.setOnClickListener((view) -> moveLinearLAyoutVerToTheLeft());
    }

    /**
     * Método que movvee el Control tuIdeaExpres_relativeLayoutCrear hacia la derecha.
     */
    private void moveLinearLayoutCrearToTheRight() {
        tuIdeaExpres_relativeLayout.removeView(tuIdeaExpres_relativeLayoutCrear);
        tuIdeaExpres_relativeLayout.addView(tuIdeaExpres_relativeLayoutCrear);
        tuIdeaExpres_relativeLayoutCrear.animate().x(0)
                .setDuration(400).start();
        // setX(0) places the panel at once, so the animation above has no distance left to cover.
        tuIdeaExpres_relativeLayoutCrear.setX(0);
        // The check runs after 510 ms, later than the 400 ms animation. The create screen opens
        // only if the panel is still exactly at 0 by then.
        tuIdeaExpres_relativeLayoutCrear.postDelayed(() -> validatePositionXCreate(tuIdeaExpres_relativeLayoutCrear), 510);

    }

    /**
     * Método que movvee el Control tuIdeaExpres_relativeLayoutVer hacia la izquierda.
     */
    private void moveLinearLAyoutVerToTheLeft() {
        tuIdeaExpres_relativeLayout.removeView(tuIdeaExpres_relativeLayoutVer);
        tuIdeaExpres_relativeLayout.addView(tuIdeaExpres_relativeLayoutVer);
        tuIdeaExpres_relativeLayoutVer.animate().x(0)
                .setDuration(400).start();
        tuIdeaExpres_relativeLayoutVer.setX(0);
        // Same delayed check as the Crear panel. The list opens only if the panel is still exactly
        // at 0.
        tuIdeaExpres_relativeLayoutVer.postDelayed(() -> validatePositionXView(tuIdeaExpres_relativeLayoutVer), 510);
    }

    /**
     * Método que se encarga de validar si el Control se encuntra en la posición que se necesita
     * para iniciar la vista TuIdeaExpresCreateActivity.
     *
     * @param tuIdeaExpres_linearLayoutCrear Control a validar.
     */
    private void validatePositionXCreate(RelativeLayout tuIdeaExpres_linearLayoutCrear) {
        // This is an exact comparison, so any drag that moved the panel off 0 in the meantime
        // cancels the launch.
        if (Float.compare(tuIdeaExpres_linearLayoutCrear.getX(), 0f) == 0) {
            startTuIdeaExpresCreateActivity();
        }
    }

    /**
     * Método que se encarga de validar si el Control se encuntra en la posición que se necesita
     * para iniciar la vista TuIdeaExpresResponseActivity.
     *
     * @param tuIdeaExpres_linearLayoutVer Control a validar.
     */
    private void validatePositionXView(RelativeLayout tuIdeaExpres_linearLayoutVer) {
        if (Float.compare(tuIdeaExpres_linearLayoutVer.getX(), 0f) == 0) {
            startTuIdeaExpresResponseActivity();
        }
    }

    /**
     * Método que muestra los términos y condiciones de TuIdeaExpres.
     */
    private void showAlertDialogTermsAndConditions() {
        showAlertDialogGeneralInformation(R.string.text_terminos_condiciones_tu_idea, R.string.text_terms_condition_tu_idea);
    }

    /**
     * Método que inicia la vista que muestra todas las ideas que se han creado.
     */
    private void startTuIdeaExpresResponseActivity() {
        // Both screens use request code 1, and onActivityResult does not tell them apart.
        startActivityForResult(new Intent(this, TuIdeaExpresResponseActivity.class), 1);
    }

    /**
     * Método que inicia la vista para crear una idea.
     */
    private void startTuIdeaExpresCreateActivity() {
        startActivityForResult(new Intent(this, TuIdeaExpresCreateActivity.class), 1);
    }
}
