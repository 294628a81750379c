package com.bravilio.mibitacora.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.ResponseIdeaOMejora;
import com.bravilio.mibitacora.pesenters.TuIdeaExpresCommentPresenter;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresCommentView;

/**
 * Clase que se encarga de crear la vista donde se controla la funcionalidad para poder crear un
 * comentario al detalle.
 */
public class TuIdeaExpresCommentActivity extends BaseActivity<TuIdeaExpresCommentPresenter> implements TuIdeaExpresCommentView, TextWatcher {
    private ImageView comentario_imageViewCancelar;
    private EditText comentario_editTextComentario;
    private Button comentario_buttonComentar;
    private AlertDialog alertDialog;
    /**
     * This is true while a create-comment request is pending. Clicks on Comentar are ignored until
     * setService clears it.
     */
    private boolean service;
    private ParametrosIdeaOMejora parametrosIdeaOMejora;

    /**
     * Método que se ejecuta cuando se inicia la vista.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_idea_expres_comment);
        createProgressDialog();
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getiValidateInternet());
        // The caller must supply this extra. sendDataToCreateComment reads its id, and without the
        // extra the field stays null.
        parametrosIdeaOMejora = (ParametrosIdeaOMejora) getIntent().getSerializableExtra("parametrosCrearIdeaOMejora" );
        loadToolbar();
        loadViews();
    }

    /**
     * Método que carga la vista Toolbar.
     */
    private void loadToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener((view) -> onBackPressed());
    }

    /**
     * Método que carga las vistas a usar dentro de la vista TuIdeaExpresCommentActivity.
     */
    private void loadViews() {
        comentario_imageViewCancelar = findViewById(R.id.comentario_ivCancelar);
        comentario_buttonComentar = findViewById(R.id.comentario_btnComentar);
        comentario_editTextComentario = findViewById(R.id.comentario_etComentario);
        comentario_editTextComentario.addTextChangedListener(this);
        loadListenersToTheControls();
    }

    /**
     * Método que carga todos los LIstener a las vistas.
     */
    private void loadListenersToTheControls() {
        loadOnClickListenerToTheControlComentarioImageViewCancelar();
        loadOnCLickListenerToTheControlComentarioButtonComentar();
    }

    /**
     * Método que se asigna el OnClickListener para cancelar el comentario.
     */
    private void loadOnClickListenerToTheControlComentarioImageViewCancelar() {
        comentario_imageViewCancelar.setOnClickListener((view) -> finish());
    }

    /**
     * Método que se asigna el OnClickListener paca agregar el comentario.
     */
    private void loadOnCLickListenerToTheControlComentarioButtonComentar() {
        comentario_buttonComentar.setOnClickListener((view) -> {
            // Setting the flag before sending turns repeated taps during the request into no-ops.
            if (!this.service) {
                this.service = true;
                sendDataToCreateComment();
            }
        });
    }

    /**
     * Método que se encarga de hacer el llamado para crear el comentario.
     */
    private void sendDataToCreateComment() {
        ParametrosAdministrarComentario parametrosAdministrarComentario = new ParametrosAdministrarComentario();
        // The idea id is sent as text.
        parametrosAdministrarComentario.setIdContenido(String.valueOf(parametrosIdeaOMejora.getId()));
        parametrosAdministrarComentario.setComentario(comentario_editTextComentario.getText().toString());
        getPresenter().validateInternetToCreateCommentToIdeaOMejora(parametrosAdministrarComentario);
    }

    /**
     * Método que se encarga de validar los datos necesarios para activar o desactivar el botón
     * de comentar.
     */
    private void changeStateToTheButtonComentar() {
        // Input made only of whitespace counts as empty and keeps the button disabled.
        if (comentario_editTextComentario.getText().toString().trim().isEmpty()) {
            comentario_buttonComentar.setEnabled(false);
            comentario_buttonComentar.setBackgroundResource(R.color.gray_border);
        } else {
            comentario_buttonComentar.setEnabled(true);
            comentario_buttonComentar.setBackgroundResource(R.drawable.color_button_login);
        }
    }

    /**
     * Método que se asigna al texto del input para que escuche el cambio.
     * @param s texto del control
     * @param start inicio del texto
     * @param before cantidad antes de empezar
     * @param count cantidad de texto por contar
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every edit, so the button state always follows the current text.
        changeStateToTheButtonComentar();
    }

    /**
     * Método que procesa la respuesta de crear el comentario: va al detalle o muestra el alert
     * dialog del comentario.
     */
    @Override
    public void saveResponseToCreateComment(ResponseIdeaOMejora responseIdeaOMejora) {
        // Work is posted to the UI thread so this can be called from a background thread. Dialogs
        // and finishing the screen have to happen on the UI thread.
        runOnUiThread(()->{
            // When isRemoverItem is set, the success dialog is skipped and the screen returns
            // straight to the detail with the response.
            if (responseIdeaOMejora.isRemoverItem()) {
                startDetail(responseIdeaOMejora);
            } else {
                showAlertDialogComment(responseIdeaOMejora);
            }
        });
    }

    /**
     * Método que le asigna el alert dialog si se encuentra algún erro.
     */
    @Override
    public void showAlertNotPermissions(int strings, String message) {
        // The dialog cannot be cancelled, so the accept button is the only way out, and it always
        // returns result code 9.
        runOnUiThread(() -> {
            // Se crear un objeto de tipo AlertDialog.Builder para crear un alerta.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Se le asigna el título al alerta.
            builder.setTitle(strings);
            // Se indica que el alerta no se puede cancelar con un evento externo.
            builder.setCancelable(false);
            // Se le indica el mensaje que va a mostrar el alerta.
            builder.setMessage(message);
            // Se le asigna el botón para cerrar el alerta y se le agrega la acción a ejecutar cuando
            // se presiona el botón.
            builder.setPositiveButton(R.string.text_accept, (dialogInterface, i) -> cannotCreateComment());
            // Se le asigna como atributo del alertDialog.
            alertDialog = builder.create();
            // Se muestra el alert dialog en el dispositivo.
            alertDialog.show();
        });
    }

    /**
     * Método que muestra el alert dialog si el comentario se creo exitosamente.
     *
     * @param responseCrearIdeaOMejora Objeto con la respuesta exitosa.
     */
    private void showAlertDialogComment(ResponseIdeaOMejora responseCrearIdeaOMejora) {
        // Se crear un objeto de tipo AlertDialog.Builder para crear un alerta.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Se le asigna el título al alerta.
        builder.setTitle(R.string.title_information);
        // Se indica que el alerta no se puede cancelar con un evento externo.
        builder.setCancelable(false);
        // Se le indica el mensaje que va a mostrar el alerta.
        builder.setMessage(R.string.text_comment_correct);
        // Se le asigna el botón para cerrar el alerta y se le agrega la acción a ejecutar cuando
        // se presiona el botón.
        builder.setPositiveButton(R.string.text_accept, (dialogInterface, i) -> startDetail(responseCrearIdeaOMejora));
        // Se le asigna como atributo del alertDialog.
        alertDialog = builder.create();
        // Se muestra el alert dialog en el dispositivo.
        alertDialog.show();
    }

    /**
     * Método que devuelve un estado de error si no se puede crear el comentario.
     */
    private void cannotCreateComment() {
        // Result code 9 goes back with an empty intent, so the caller must check for this same
        // number. The result is set before the screen closes so the caller receives it.
        setResult(9, new Intent());
        super.onBackPressed();
    }

    /**
     * Método que devuelve un estado el cual indica que se tiene que ir al detalle para que muestre
     * el nuevo resultado.
     *
     * @param responseCrearIdeaOMejora Objeto con la respuesta exitosa.
     */
    private void startDetail(ResponseIdeaOMejora responseCrearIdeaOMejora) {
        Intent intent = new Intent();
        intent.putExtra("responseIdeaOMejora", responseCrearIdeaOMejora);
        // Result code 8 carries the response under the key responseIdeaOMejora, and the caller
        // must read that same code and key.
        setResult(8, intent);
        super.onBackPressed();
    }

    /**
     * Método que carga posteriormente al cambio del texto del Control.
     * @param s texto del control.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Método que carga antes al cambio del texto del Control.
     * @param s texto del control.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Método que controla si esta el servicio consumiendo para no hacer bucles
     */
    @Override
    public void setService(boolean service) {
        // Passing false lets the Comentar button send again. Nothing else in this class clears the
        // flag.
        this.service = service;
    }
}
