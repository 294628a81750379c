/*
 * Lets the user compose and publish an idea. Three input panels for title, category and
 * description slide into place when the screen opens, and the category comes from a dialog built
 * once from LoadList. A single TextWatcher, the activity itself, listens to all three fields. On
 * every change it re-checks whether the publish button may be enabled and refreshes the
 * description character count. Publishing packs the fields into a ParametrosIdeaOMejora for the
 * presenter, and results come back through loadMessageCreateIdeaOMejora or UserNotHavePermissions.
 * onCreate must inject the presenter before views are wired, and must find the views and measure
 * the screen before startTransition animates them.
 */
package com.bravilio.mibitacora.view.activities;

import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bravilio.dominio.modelonegocio.Mensaje;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Categoria;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.helpers.LoadList;
import com.bravilio.mibitacora.pesenters.TuIdeaExpresCreatePresenter;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresCreateView;

import java.util.ArrayList;
import java.util.List;

public class TuIdeaExpresCreateActivity extends BaseActivity<TuIdeaExpresCreatePresenter> implements TuIdeaExpresCreateView, TextWatcher {

    private LinearLayout tuIdeaExpresCreate_linearLayoutTitulo;
    private LinearLayout tuIdeaExpresCreate_linearLayoutCategoria;
    private LinearLayout tuIdeaExpresCreate_linearLayoutDescripcion;
    private EditText tuIdeaExpresCreate_editTextTitulo;
    private TextView tuIdeaExpresCreate_textViewCategoria;
    private EditText tuIdeaExpresCreate_editTextDescripcion;
    private Button tuIdeaExpresCreate_buttonPublicar;
    private AlertDialog alertDialogCategoria;
    /**
     * The selected category, or null when none has been picked, in which case sendDataToCreate
     * falls back to id 1.
     */
    private Categoria categoria;
    /**
     * Filled once by loadAlertDialogCategorias; dialog positions index straight into it because
     * the dialog labels are built from this same list.
     */
    private List<Categoria> categoriaList = new ArrayList();
    /**
     * The last result message; it is replaced before loadAlertMessageCreateIdeaOrMejora reads its
     * description.
     */
    private Mensaje mensaje = new Mensaje();
    private TextView tuIdeaExpresCreate_textViewNumCaracteres;

    /**
     * Screen height in pixels, set by getHeightOfScreen; if startTransition ran first it would
     * still be 0 and both panels would be placed at y 0.
     */
    private float height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_idea_expres_create);
        createProgressDialog();
        // Injection must come before the next line, which is the first use of getPresenter().
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getiValidateInternet());
        loadToolbar();
        loadViews();
        // Must run before startTransition, which divides this height to position the panels.
        getHeightOfScreen();
        startTransition();
    }

    private void getHeightOfScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        height = size.y;
    }

    public void startTransition() {
        Animation animationOne = AnimationUtils.loadAnimation(this, R.anim.translate_in_animation_tu_idea_one);
        Animation animationTwo = AnimationUtils.loadAnimation(this, R.anim.translate_in_animation_tu_idea_two);
        Animation animationThird = AnimationUtils.loadAnimation(this, R.anim.translate_in_animation_tu_idea_three);

        tuIdeaExpresCreate_linearLayoutTitulo.startAnimation(animationOne);
        tuIdeaExpresCreate_linearLayoutCategoria.startAnimation(animationTwo);
        // setY sets an absolute position that overrides the layout; on a 1920-pixel-tall display
        // the category panel sits at about 213 and the description panel at 480 (1920 / 4).
        tuIdeaExpresCreate_linearLayoutCategoria.setY(height / 9);
        tuIdeaExpresCreate_linearLayoutDescripcion.startAnimation(animationThird);
        tuIdeaExpresCreate_linearLayoutDescripcion.setY(height / 4);

        // Visibility is set after the animations start, so each panel appears already moving from
        // its animation's start position.
        tuIdeaExpresCreate_linearLayoutTitulo.setVisibility(View.VISIBLE);
        tuIdeaExpresCreate_linearLayoutCategoria.setVisibility(View.VISIBLE);
        tuIdeaExpresCreate_linearLayoutDescripcion.setVisibility(View.VISIBLE);
    }

    private void loadToolbar() {
        Toolbar tbToolbar = (Toolbar) findViewById(R.id.toolbar);
        tbToolbar.setBackgroundResource(R.mipmap.bgr_seccion);
        tbToolbar.setTitle("");
        setSupportActionBar(tbToolbar);
        tbToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        // The toolbar arrow behaves exactly like the system back action.
        tbToolbar.setNavigationOnClickListener((v) -> onBackPressed());
    }

    private void loadViews() {
        tuIdeaExpresCreate_linearLayoutTitulo = findViewById(R.id.tuIdeaExpresCreate_linearLayoutTitulo);
        tuIdeaExpresCreate_linearLayoutCategoria = findViewById(R.id.tuIdeaExpresCreate_linearLayoutCategoria);
        tuIdeaExpresCreate_linearLayoutDescripcion = findViewById(R.id.tuIdeaExpresCreate_linearLayoutDescripcion);
        tuIdeaExpresCreate_textViewNumCaracteres = findViewById(R.id.tuIdeaExpresCreate_textViewNumCaracteres);
        tuIdeaExpresCreate_editTextTitulo = findViewById(R.id.tuIdeaExpresCreate_editTextTitulo);
        // The same watcher is shared by all three fields, so onTextChanged cannot tell which one
        // changed and recomputes everything.
        tuIdeaExpresCreate_editTextTitulo.addTextChangedListener(this);
        tuIdeaExpresCreate_textViewCategoria = findViewById(R.id.tuIdeaExpresCreate_textViewCategoria);
        tuIdeaExpresCreate_textViewCategoria.addTextChangedListener(this);
        tuIdeaExpresCreate_editTextDescripcion = findViewById(R.id.tuIdeaExpresCreate_editTextDescripcion);
        tuIdeaExpresCreate_editTextDescripcion.addTextChangedListener(this);
        tuIdeaExpresCreate_buttonPublicar = findViewById(R.id.tuIdeaExpresCreate_buttonPublicar);
        // Listeners are attached only after every view is found, because the handlers and the
        // category dialog reference these fields.
        loadListenersToTheControls();
    }

    private void loadListenersToTheControls() {
        loadOnClickListenerToTheControlTuIdeaExpresCreateButtonPublicar();
        loadOnClickListenerToTheControlTuIdeaExpresCreateTextViewCategoria();
        loadAlertDialogCategorias();
    }

    private void loadOnClickListenerToTheControlTuIdeaExpresCreateButtonPublicar() {
        tuIdeaExpresCreate_buttonPublicar.setOnClickListener((view) -> sendDataToCreate());
    }

    private void loadOnClickListenerToTheControlTuIdeaExpresCreateTextViewCategoria() {
        // The whole category panel is clickable, not only its text view; it only shows the dialog
        // prebuilt in loadAlertDialogCategorias.
        tuIdeaExpresCreate_linearLayoutCategoria.setOnClickListener((view) -> alertDialogCategoria.show());
    }

    private void sendDataToCreate() {
        // Called from a click, which already runs on the UI thread, so the block runs immediately.
        runOnUiThread(() -> {
            ParametrosIdeaOMejora parametrosIdeaOMejora = new ParametrosIdeaOMejora();
            parametrosIdeaOMejora.setTitle(tuIdeaExpresCreate_editTextTitulo.getText().toString());

            // With no category chosen, for example right after cleanFieldsToCreate, the request is
            // sent with type id 1.
            if (categoria != null) {
                parametrosIdeaOMejora.setIdTipoIdeaMejora(categoria.getId());
            } else {
                parametrosIdeaOMejora.setIdTipoIdeaMejora(1);
            }

            parametrosIdeaOMejora.setDescripcionIdeaMejora(tuIdeaExpresCreate_editTextDescripcion.getText().toString());
            getPresenter().validateInternetToCreateIdeaOMejora(parametrosIdeaOMejora);
        });
    }

    private void loadAlertDialogCategorias() {
        categoriaList.addAll(LoadList.loadListCategoria());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.text_categoria);
        builder.setCancelable(true);
        // The clicked position is used directly as an index into categoriaList.
        builder.setItems(LoadList.getCharSequenceFromCategorias(categoriaList), (dialog, position) -> {
            categoria = categoriaList.get(position);
            // Setting the text fires the shared watcher, which can enable the publish button once
            // the title and description are also filled.
            loadTextItemCategoria();
        });

        builder.setNegativeButton(R.string.text_cancel, (dialog, id) -> alertDialogCategoria.dismiss());

        alertDialogCategoria = builder.create();
    }

    private void loadTextItemCategoria() {
        tuIdeaExpresCreate_textViewCategoria.setText(categoria.getNombre());
    }


    private void changeStatusToButtonPublicar() {
        // Each field is trimmed before the check, so whitespace-only input counts as empty: a
        // title of "   " keeps the button disabled. The category check uses the label's text, not
        // the categoria field.
        if (!tuIdeaExpresCreate_editTextTitulo.getText().toString().trim().isEmpty() && !tuIdeaExpresCreate_textViewCategoria.getText().toString().trim().isEmpty() && !tuIdeaExpresCreate_editTextDescripcion.getText().toString().trim().isEmpty()) {
            tuIdeaExpresCreate_buttonPublicar.setEnabled(true);
            tuIdeaExpresCreate_buttonPublicar.setBackgroundResource(R.drawable.color_button_login);
        } else {
            tuIdeaExpresCreate_buttonPublicar.setEnabled(false);
            tuIdeaExpresCreate_buttonPublicar.setBackgroundResource(R.color.gray_background_clasificado_detail);
        }
    }

    private void countCharactersToEditTextDescription() {

        // Counts every character, spaces included; it is refreshed on edits to any of the three
        // fields, not only the description.
        int contador_caracteres = tuIdeaExpresCreate_editTextDescripcion.length();

        tuIdeaExpresCreate_textViewNumCaracteres.setText(String.valueOf(contador_caracteres));
    }

    @Override
    public void loadMessageCreateIdeaOMejora(Mensaje mensaje) {
        runOnUiThread(() -> {
            // Stored first because the alert built on the next line reads this field.
            this.mensaje = mensaje;
            loadAlertMessageCreateIdeaOrMejora();
            // Clearing the title and description fires the watcher, which disables the button and
            // resets the count to 0. The category label gets a fixed text while categoria becomes
            // null, so publishing again without picking sends id 1.
            cleanFieldsToCreate();
        });
    }

    @Override
    public void UserNotHavePermissions(String message) {
        runOnUiThread(() -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.title_information);
            alertDialog.setMessage(message);
            // Accepting leaves the screen through the normal back handling.
            alertDialog.setPositiveButton(R.string.text_accept, (dialog, which) -> onBackPressed());
            alertDialog.show();
        });
    }

    private void loadAlertMessageCreateIdeaOrMejora() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.title_idea_publicada);
        alertDialog.setMessage(mensaje.getDescripcion());
        alertDialog.setPositiveButton(R.string.text_accept, (dialog, which) -> {
            dialog.dismiss();
            // The dialog is dismissed before validateShowAlertRateApp runs, so the two dialogs are
            // not stacked.
            validateShowAlertRateApp();
        });
        alertDialog.show();
    }

    private void cleanFieldsToCreate() {
        tuIdeaExpresCreate_editTextTitulo.setText("");
        categoria = null;
        tuIdeaExpresCreate_textViewCategoria.setText("Ideas servicios nuevos");
        tuIdeaExpresCreate_editTextDescripcion.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs for every edit in any watched field, including programmatic setText calls from
     * loadTextItemCategoria and cleanFieldsToCreate.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeStatusToButtonPublicar();
        countCharactersToEditTextDescription();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
