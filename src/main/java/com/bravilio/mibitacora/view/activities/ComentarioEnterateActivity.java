package com.bravilio.mibitacora.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.pesenters.ComentarioEnteratePresenter;
import com.bravilio.mibitacora.view.activities_views.ComentarioEnterateView;

/**
 * Screen for writing a new comment on an Enterate item or editing an existing one, fed by intent
 * extras and returning a result code to the caller.
 */
public class ComentarioEnterateActivity extends BaseActivity<ComentarioEnteratePresenter> implements ComentarioEnterateView {

    /**
     * True while a save request is pending, which blocks repeated taps. It is cleared only through
     * setService.
     */
    private boolean service;
    private String idEnterateItem, idComentario, comentario;
    private TextView comentarioEnterate_tvToolbar;
    private EditText comentario_etComentario;
    private Button comentario_btnComentar;
    private ImageView comentario_ivCancelar;
    private CategoriaEnterate categoriaEnterate;
    private EnterateItem enterateItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comentario_eneterate);
        // Injection must precede any getPresenter call.
        this.getDependency().getBuilder().build().inject(this);
        this.getPresenter().injectView(this, getiValidateInternet());
        this.createProgressDialog();
        // Extras are read first because validateIdComment needs idComentario.
        this.getDataFromIntent();
        // Toolbar and views are bound before the presenter call, so callbacks such as
        // setTextToTheButton find their fields already set.
        this.loadToolbar();
        this.loadViews();
        this.getPresenter().validateIdComment(this.idComentario);

    }

    /**
     * Asigna el nombre del boton y el titulo de la vista
     *
     * @param stringId id del texto
     */
    @Override
    public void setTextToTheButton(int stringId) {
        this.comentario_btnComentar.setText(stringId);
        this.comentarioEnterate_tvToolbar.setText(stringId);
        // This fires the TextWatcher, so the button's enabled state matches the prefilled comment.
        // A missing "comment" extra leaves it disabled.
        this.comentario_etComentario.setText(this.comentario);
    }

    /**
     * Obtiene y retorna los parametros necesarios para crear positar el comentario
     *
     * @return parametros para guardar un comentario
     */
    @Override
    public ParametrosAdministrarComentario getParametrosGuardarComentario() {
        ParametrosAdministrarComentario parametros = new ParametrosAdministrarComentario();
        // Requires the "categoryName" extra.
        parametros.setNombreLista(this.categoriaEnterate.getNombreCategoria());
        parametros.setIdContenido(this.idEnterateItem);
        parametros.setIdComentario(this.idComentario);
        // Trimmed by the same rule that enables the button.
        parametros.setComentario(this.comentario_etComentario.getText().toString().trim());
        return parametros;
    }

    /**
     * Muestra una alerna indicando que se guardó el comentario de manera exitosa
     *
     * @param idTitulo id del titulo
     * @param idMensaje id del mensaje
     */
    @Override
    public void showAlertDialogCommentSavedSuccesfull(int idTitulo, int idMensaje) {
        // May be called off the main thread, so the dialog is built on the UI thread.
        this.runOnUiThread(() -> {
            AlertDialog.Builder builderDialog = new AlertDialog.Builder(ComentarioEnterateActivity.this);
            // Not cancelable, so accepting is the only exit and the result is always set.
            builderDialog.setCancelable(false);
            builderDialog.setTitle(idTitulo);
            builderDialog.setMessage(idMensaje);
            builderDialog.setPositiveButton(R.string.text_accept, (dialogInterface, i) -> { this.goEnterateItemDetailActivity(); });
            builderDialog.show();
        });
    }

    /**
     * Asigna el enterate en la variable local de la clase
     *
     * @param enterateItem item eneterate
     */
    @Override
    public void setEnterateItem(EnterateItem enterateItem) {
        this.enterateItem = enterateItem;
    }

    /**
     * Muestra una alerta indicando que no puede completar la operacion
     *
     * @param idTitulo id del titulo
     * @param mensaje mensaje a mostrar
     */
    @Override
    public void showAlertNotPermission(int idTitulo, String mensaje) {
        this.runOnUiThread(() -> {
            AlertDialog.Builder builderDialog = new AlertDialog.Builder(ComentarioEnterateActivity.this);
            // Not cancelable, so the caller always receives result 5.
            builderDialog.setCancelable(false);
            builderDialog.setTitle(idTitulo);
            builderDialog.setMessage(mensaje);
            builderDialog.setPositiveButton(R.string.text_accept, (dialogInterface, i) -> { this.goEnterateItemDetailActivityRefreshComments(); });
            builderDialog.show();
        });
    }

    /**
     * Regresa a la vista anterior indicando que se deben refrescar los comentarios
     */
    private void goEnterateItemDetailActivityRefreshComments() {
        // Code 5 asks the caller to refresh its comments. No item data is attached.
        this.setResult(5);
        onBackPressed();
    }

    /**
     * Se regresa a la vista anterior y se le asigna el resultado.
     */
    private void goEnterateItemDetailActivity() {
        Bundle bundle = new Bundle();
        // The reader of this result must use this exact key spelling and result code 2.
        bundle.putSerializable("entarateItem", this.enterateItem);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Code 2 marks a saved comment. It must be set before onBackPressed finishes the activity.
        this.setResult(2, intent);
        onBackPressed();
    }

    /**
     * Método que obtiene los datos enviados desde la vista anterior
     */
    private void getDataFromIntent() {
        Intent intent = this.getIntent();
        this.idEnterateItem = intent.getStringExtra("idEnterateItem");
        this.idComentario = intent.getStringExtra("idComment");
        this.comentario = intent.getStringExtra("comment");
        this.categoriaEnterate = (CategoriaEnterate) intent.getSerializableExtra("categoryName");
    }


    /**
     * Asigna las vistas a sus respectivas variables e inicia sus listeners
     */
    private void loadViews() {
        this.comentario_etComentario = findViewById(R.id.comentario_etComentario);
        this.comentario_btnComentar = findViewById(R.id.comentario_btnComentar);
        this.comentario_ivCancelar = findViewById(R.id.comentario_ivCancelar);
        this.loadListenerToTheControls();
    }

    /**
     * Carga los listeners de los controles
     */
    private void loadListenerToTheControls() {
        this.loadTextChangeListenerToComentarioEtComentario();
        this.loadClickListenerComentarioBtnComentar();
        this.loadClickListenerComentarioIvCancelar();
    }

    /**
     * Carga el Listener del boton cancelar comentario
     */
    private void loadClickListenerComentarioIvCancelar() {
        this.comentario_ivCancelar.setOnClickListener(view -> {
            this.onBackPressed();
        });
    }

    /**
     * Carga el Listener del boton ingresar comentario
     */
    private void loadClickListenerComentarioBtnComentar() {
        this.comentario_btnComentar.setOnClickListener(view -> {
            // Ignores taps while a request is pending. Only setService(false) allows another save.
            if (!service) {
                service = true;
                this.getPresenter().validateInternetToSaveComment();
            }
        });
    }

    /**
     * Asigna el listener al edit texto de comentario
     */
    private void loadTextChangeListenerToComentarioEtComentario() {
        this.comentario_etComentario.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed so whitespace-only input keeps the button disabled.
                changeStateCommentButton(charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Activa o desactiva el boton de comentario
     *
     * @param text texto a validar
     */
    private void changeStateCommentButton(String text) {
        if (text.isEmpty()) {
            this.comentario_btnComentar.setEnabled(false);
            this.comentario_btnComentar.setBackgroundResource(R.color.gray_border);
        } else {
            this.comentario_btnComentar.setEnabled(true);
            this.comentario_btnComentar.setBackgroundResource(R.drawable.color_button_login);
        }
    }

    /**
     * Carga la información del toolbar
     */
    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The empty title leaves the custom toolbar TextView as the visible title.
        toolbar.setTitle("");
        this.comentarioEnterate_tvToolbar = toolbar.findViewById(R.id.comentarioEnterate_tvToolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Permite guardar el valor en la variable de clase.
     *
     * @param service nuevo estado del servicio
     */
    @Override
    public void setService(boolean service) {
        this.service = service;
    }

}
