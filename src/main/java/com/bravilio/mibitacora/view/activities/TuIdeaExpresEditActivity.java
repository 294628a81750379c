/*
 * Edits one existing idea-or-improvement record that arrives in the launching Intent: it prefills
 * title, category and description, lets the user change the category from a list dialog, and sends
 * the edited values through the presenter. onCreate must read the Intent extras before loadViews,
 * because the prefill steps read that record, and must measure the screen before startTransition,
 * which positions the lower blocks from that height. One TextWatcher on all three fields keeps the
 * submit button's enabled state and the character counter current. The presenter reports back
 * through saveDataToEditIdeaOMejora or showAlertNotFound; each shows a dialog whose accept button
 * closes the screen with a result for the caller.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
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

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Categoria;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.ResponseIdeaOMejora;
import com.bravilio.mibitacora.helpers.LoadList;
import com.bravilio.mibitacora.pesenters.TuIdeaExpresEditPresenter;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresEditView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own TextWatcher so one callback serves the title, category and description views
 * alike.
 */
public class TuIdeaExpresEditActivity extends BaseActivity<TuIdeaExpresEditPresenter> implements TuIdeaExpresEditView, TextWatcher {
    private TextView tuIdeaExpresEdit_textViewNumCaracteres;
    private TextView tuIdeaExpresEdit_textViewCategoria;

    private EditText tuIdeaExpresEdit_editTextTitulo;
    private EditText tuIdeaExpresEdit_editTextDescripcion;

    private LinearLayout tuIdeaExpresEdit_linearLayoutDescripcion;
    private LinearLayout tuIdeaExpresEdit_linearLayoutCategoria;
    private LinearLayout tuIdeaExpresEdit_linearLayoutTitulo;
    private Button tuIdeaExpresEdit_buttonEditar;
    /**
     * Record received from the caller; its id identifies what is edited and its type id is the
     * fallback category.
     */
    private ParametrosIdeaOMejora parametrosIdeaOMejora;
    private List<Categoria> categoriaList;
    /**
     * Stays null until the user picks from the category dialog; null means the original type id is
     * sent unchanged.
     */
    private Categoria categoria;
    private AlertDialog alertDialogCategoria;
    private AlertDialog alertDialogEdit;
    /**
     * Screen height in pixels, zero until getHeightOfScreen runs.
     */
    private float height;
    /**
     * Submit guard: set true on the first click so repeated taps do not send again; setService is
     * the only shown way to clear it.
     */
    private boolean service;
    /**
     * List index handed in by the caller and returned unchanged in the success result.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.categoriaList = new ArrayList<>();
        setContentView(R.layout.activity_tu_idea_expres_edit);
        createProgressDialog();
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this,getiValidateInternet());
        parametrosIdeaOMejora = (ParametrosIdeaOMejora) getIntent().getSerializableExtra("parametrosEditarIdeaOMejora");
        // The default is the field's current value, which is 0 here since nothing has set it yet.
        position = getIntent().getIntExtra("position",position);
        loadToolbar();
        loadViews();
        // Must run before startTransition; with height still 0 the setY calls would place both
        // blocks at the top.
        getHeightOfScreen();
        startTransition();
    }

    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
    private void loadViews() {
        tuIdeaExpresEdit_linearLayoutDescripcion = findViewById(R.id.tuIdeaExpresEdit_linearLayoutDescripcion);
        tuIdeaExpresEdit_linearLayoutCategoria = findViewById(R.id.tuIdeaExpresEdit_linearLayoutCategoria);
        tuIdeaExpresEdit_linearLayoutTitulo = findViewById(R.id.tuIdeaExpresEdit_linearLayoutTitulo);

        tuIdeaExpresEdit_editTextTitulo = findViewById(R.id.tuIdeaExpresEdit_editTextTitulo);
        // Watchers are attached before the prefill calls in loadListenersToTheControls, so the
        // setText calls there already fire onTextChanged and set the button state and counter.
        tuIdeaExpresEdit_editTextTitulo.addTextChangedListener(this);
        tuIdeaExpresEdit_textViewCategoria = findViewById(R.id.tuIdeaExpresEdit_textViewCategoria);
        tuIdeaExpresEdit_textViewCategoria.addTextChangedListener(this);
        tuIdeaExpresEdit_editTextDescripcion = findViewById(R.id.tuIdeaExpresEdit_editTextDescripcion);
        tuIdeaExpresEdit_editTextDescripcion.addTextChangedListener(this);
        tuIdeaExpresEdit_textViewNumCaracteres = findViewById(R.id.tuIdeaExpresEdit_textViewNumCaracteres);
        tuIdeaExpresEdit_buttonEditar = findViewById(R.id.tuIdeaExpresEdit_buttonEditar);

        loadListenersToTheControls();
    }

    private void getHeightOfScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        height = point.y;
    }

    public void startTransition() {
        Animation layoutTituloAnimation = AnimationUtils.loadAnimation(this,R.anim.translate_in_animation_tu_idea_one);
        Animation layoutCategoriaAnimation = AnimationUtils.loadAnimation(this,R.anim.translate_in_animation_tu_idea_two);
        Animation layoutDescripcionAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_in_animation_tu_idea_three);

        tuIdeaExpresEdit_linearLayoutTitulo.startAnimation(layoutTituloAnimation);

        tuIdeaExpresEdit_linearLayoutCategoria.startAnimation(layoutCategoriaAnimation);
        // Positions follow screen height, e.g. 1920 px puts the category block at y 213.3 and the
        // description block (next) at 480.
        tuIdeaExpresEdit_linearLayoutCategoria.setY(height/9);

        tuIdeaExpresEdit_linearLayoutDescripcion.startAnimation(layoutDescripcionAnimation);
        tuIdeaExpresEdit_linearLayoutDescripcion.setY(height/4);

        tuIdeaExpresEdit_linearLayoutTitulo.setVisibility(View.VISIBLE);
        tuIdeaExpresEdit_linearLayoutCategoria.setVisibility(View.VISIBLE);
        tuIdeaExpresEdit_linearLayoutDescripcion.setVisibility(View.VISIBLE);
    }

    private void loadListenersToTheControls() {
        loadTextToTheControlTuIdeaExpresEditEditTextTitulo();
        loadTextToTheControlTuIdeaExpresEditTextViewCategoria();
        loadTextToTheControlTuIdeaExpresEditEditTextDescripcion();
        loadOnClickListenerToTheControlTuIdeaExpresEditTextViewCategoria();
        loadOnClickListenerToTheControlTuIdeaExpresButtonEditar();
        loadAlertDialogCategorias();
    }

    private void loadTextToTheControlTuIdeaExpresEditEditTextTitulo() {
        tuIdeaExpresEdit_editTextTitulo.setText(parametrosIdeaOMejora.getTitle());
        try {
            // Puts the cursor after the last character; any IndexOutOfBoundsException is logged
            // and the cursor is left where it is.
            tuIdeaExpresEdit_editTextTitulo.setSelection(parametrosIdeaOMejora.getTitle().length());
        }catch(IndexOutOfBoundsException e) {
            Log.e("Exception",e.toString());
        }
    }

    private void loadTextToTheControlTuIdeaExpresEditTextViewCategoria() {
        // Only type id 1 gets the new-services label; every other id, including 0, shows the
        // existing-services label.
        if(parametrosIdeaOMejora.getIdTipoIdeaMejora() == 1) {
            tuIdeaExpresEdit_textViewCategoria.setText("Ideas servicios nuevos");
        }else {
            tuIdeaExpresEdit_textViewCategoria.setText("Mejoras servicios existentes");
        }
    }

    private void loadTextToTheControlTuIdeaExpresEditEditTextDescripcion() {
        // The stored description is HTML, so the editor shows the rendered text, which can be
        // shorter than the raw string.
        tuIdeaExpresEdit_editTextDescripcion.setText(Html.fromHtml(parametrosIdeaOMejora.getDescripcionIdeaMejora()));
        try {
            // The raw HTML length can exceed the shown text, e.g. "<b>Hola</b>" is 11 characters
            // but shows 4, so setSelection(11) throws and the catch below logs it.
            tuIdeaExpresEdit_editTextDescripcion.setSelection(parametrosIdeaOMejora.getDescripcionIdeaMejora().length());
        }catch (IndexOutOfBoundsException e) {
            Log.e("Exception",e.toString());
        }
    }

    private void loadOnClickListenerToTheControlTuIdeaExpresEditTextViewCategoria() {
        tuIdeaExpresEdit_textViewCategoria.setOnClickListener(view -> {
            // The dialog is created by loadAlertDialogCategorias, which runs during onCreate,
            // before any click can reach this listener.
            alertDialogCategoria.show();
        });
    }

    private void loadOnClickListenerToTheControlTuIdeaExpresButtonEditar() {
        tuIdeaExpresEdit_buttonEditar.setOnClickListener(view -> {
            if(!service) {
                service = true;
                sendDataToEditar();
            }
        });
    }

    private void sendDataToEditar() {
        // Starts from an empty object and copies only the id from the original; every other field
        // comes from the screen or the category choice.
        ParametrosIdeaOMejora editParamsIdeaOMejora = new ParametrosIdeaOMejora();
        editParamsIdeaOMejora.setId(parametrosIdeaOMejora.getId());
        editParamsIdeaOMejora.setTitle(tuIdeaExpresEdit_editTextTitulo.getText().toString());
        if(categoria != null) {
            editParamsIdeaOMejora.setIdTipoIdeaMejora(categoria.getId());
        }else {
            editParamsIdeaOMejora.setIdTipoIdeaMejora(parametrosIdeaOMejora.getIdTipoIdeaMejora());
        }
        // toString() on the editor text drops the spans that Html.fromHtml created, so the
        // description is sent as plain text, not HTML.
        editParamsIdeaOMejora.setDescripcionIdeaMejora(tuIdeaExpresEdit_editTextDescripcion.getText().toString());
        getPresenter().validateInternetToEditIdeaOMejora(editParamsIdeaOMejora);
    }

    private void loadAlertDialogCategorias() {
        // The list is filled here once per onCreate; the dialog's item index is used directly
        // against it below.
        categoriaList.addAll(LoadList.loadListCategoria());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.text_categoria);
        builder.setCancelable(true);
        builder.setItems(LoadList.getCharSequenceFromCategorias(categoriaList),(DialogInterface.OnClickListener) (dialogInterface, i) -> {
            // Index i is taken straight from the list, so the labels passed to setItems must be in
            // the same order as categoriaList.
            categoria = categoriaList.get(i);
            loadTextItemCategoria();
        });
        builder.setNegativeButton(R.string.text_cancel, (DialogInterface.OnClickListener) (dialogInterface, i) -> alertDialogCategoria.dismiss());
        alertDialogCategoria = builder.create();
    }

    private void loadTextItemCategoria() {
        // Changing this text fires the watcher, which re-checks whether the submit button can be
        // enabled.
        tuIdeaExpresEdit_textViewCategoria.setText(categoria.getNombre());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    private void changeStatusToButtonEditar() {
        // If any of the three texts is blank after trimming, the button is disabled and greyed;
        // only when all three have content is it enabled.
        if(tuIdeaExpresEdit_editTextTitulo.getText().toString().trim().isEmpty() || tuIdeaExpresEdit_textViewCategoria.getText().toString().trim().isEmpty() || tuIdeaExpresEdit_editTextDescripcion.getText().toString().trim().isEmpty()) {
            tuIdeaExpresEdit_buttonEditar.setEnabled(false);
            tuIdeaExpresEdit_buttonEditar.setBackgroundResource(R.color.gray_background_clasificado_detail);
        }else {
            tuIdeaExpresEdit_buttonEditar.setEnabled(true);
            tuIdeaExpresEdit_buttonEditar.setBackgroundResource(R.drawable.color_button_login);
        }
    }

    private void countCharactersToEditTextDescription() {

        // Counts the characters currently in the description editor, i.e. the rendered text, not
        // the original HTML.
        int textLength = tuIdeaExpresEdit_editTextDescripcion.length();
        tuIdeaExpresEdit_textViewNumCaracteres.setText(String.valueOf(textLength));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs for edits to any of the three watched views, so both the button state and the
        // counter are recomputed every time.
        changeStatusToButtonEditar();
        countCharactersToEditTextDescription();
    }

    @Override
    public void saveDataToEditIdeaOMejora(ResponseIdeaOMejora responseIdeaOMejora) {
        // The dialog is built inside runOnUiThread, so it is created on the UI thread whatever
        // thread delivers the presenter's result.
        runOnUiThread(() -> alertOfConfirmationToEdit(responseIdeaOMejora));
    }

    @Override
    public void showAlertNotFound(String message) {
        runOnUiThread(() -> alertOfNotFoundIdea(message));
    }

    private void alertOfNotFoundIdea(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_information);
        // Not cancelable, so the accept button is the only way out, and it always ends the screen.
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.text_accept, (DialogInterface.OnClickListener) (dialogInterface, i) -> {
            updateList();
        });
        alertDialogEdit = builder.create();
        alertDialogEdit.show();
    }

    private void updateList() {
        Intent data = new Intent();
        // Result code 0 is the value of Activity.RESULT_CANCELED; the Intent carries no extras,
        // leaving the caller only the code to act on.
        setResult(0,data);
        // Closes the screen once the result is set.
        super.onBackPressed();
    }

    private void alertOfConfirmationToEdit(ResponseIdeaOMejora responseIdeaOMejora) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_information);
        // Same as the not-found dialog, so the user must press accept, which returns the response
        // to the caller.
        builder.setCancelable(false);
        builder.setMessage(responseIdeaOMejora.getMensaje());
        builder.setPositiveButton(R.string.text_accept, (DialogInterface.OnClickListener) (dialogInterface, i) -> {
            updateItemInAdapter(responseIdeaOMejora);
        });
        alertDialogEdit = builder.create();
        alertDialogEdit.show();
    }

    private void updateItemInAdapter(ResponseIdeaOMejora responseIdeaOMejora) {
        Intent data  = new Intent();
        data.putExtra("responseEditarIdeaOMejora",responseIdeaOMejora);
        data.putExtra("editIdeaOMejora",true);
        data.putExtra("position",position);
        // Result code 6 marks a successful edit; the extras carry the server response, a true edit
        // flag and the original list position.
        setResult(6,data);
        super.onBackPressed();
    }

    @Override
    public void setService(boolean service) {
        // Clearing this re-enables the submit click handler; while it stays true, taps on the
        // button do nothing.
        this.service = service;
    }
}
