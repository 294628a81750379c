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
import com.bravilio.mibitacora.pesenters.ComentarioBeneficiosPresenter;
import com.bravilio.mibitacora.view.activities_views.ComentarioBeneficiosView;

/**
 * Screen for writing a new comment on a benefits item or editing an existing one, fed by intent
 * extras and returning a result code to the caller.
 */
public class ComentarioBeneficiosActivity extends BaseActivity<ComentarioBeneficiosPresenter> implements ComentarioBeneficiosView {

    /**
     * True while a save request is pending so repeated taps on the comment button start no second
     * request. It is cleared only through setService.
     */
    private boolean service;
    private String idBeneficiosItem, idComentarioBeneficios, comentarioBeneficios;
    private TextView comentarioBeneficios_tvTolbar;
    private EditText comentarioBeneficios_etComentario;
    private Button comentarioBeneficios_btnComentar;
    private ImageView comentarioBeneficios_ivCancelar;
    private CategoriaEnterate categoriaBeneficios;
    private EnterateItem beneficiosItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comentario_beneficios);
        // Injection must run before any getPresenter call, or the presenter is not yet set.
        this.getDependency().getBuilder().build().inject(this);
        this.getPresenter().injectView(this, getiValidateInternet());
        this.createProgressDialog();
        // Extras are read first because the presenter call below needs idComentarioBeneficios.
        this.getDataFromIntent();
        // Toolbar and views are bound before the presenter call, so callbacks such as
        // setTextToTheButton find their fields already set.
        this.loadToolbar();
        this.loadViews();
        this.getPresenter().validateIdCommentBeneficios(this.idComentarioBeneficios);

    }

    /**
     * Asigna el nombre del boton y el titulo de la vista
     *
     * @param stringId id del texto
     */
    @Override
    public void setTextToTheButton(int stringId) {
        this.comentarioBeneficios_btnComentar.setText(stringId);
        this.comentarioBeneficios_tvTolbar.setText(stringId);
        // Setting the text fires the TextWatcher, so the button's enabled state follows the
        // prefilled comment. A missing "comment" extra gives empty text and a disabled button.
        this.comentarioBeneficios_etComentario.setText(this.comentarioBeneficios);
    }

    /**
     * Obtiene y retorna los parametros necesarios para crear positar el comentario de beneficios
     *
     * @return parametros para guardar un comentario de beneficios
     */
    @Override
    public ParametrosAdministrarComentario getParametrosGuardarComentarioBeneficios() {
        ParametrosAdministrarComentario parametros = new ParametrosAdministrarComentario();
        // Requires the "categoryName" extra, read in getDataFromIntent.
        parametros.setNombreLista(this.categoriaBeneficios.getNombreCategoria());
        parametros.setIdContenido(this.idBeneficiosItem);
        parametros.setIdComentario(this.idComentarioBeneficios);
        // The text is trimmed, the same rule that enables the button, so surrounding whitespace is
        // never sent.
        parametros.setComentario(this.comentarioBeneficios_etComentario.getText().toString().trim());
        return parametros;
    }

    /**
     * Muestra una alerna indicando que se guardó el comentario de manera exitosa
     *
     * @param idTitulo id del titulo
     * @param idMensaje id del mensaje
     */
    @Override
    public void showAlertDialogCommentSavedSuccesfullBeneficios(int idTitulo, int idMensaje) {
        // May be called off the main thread, so the dialog is built on the UI thread.
        this.runOnUiThread(() -> {
            AlertDialog.Builder builderDialog = new AlertDialog.Builder(ComentarioBeneficiosActivity.this);
            // Not cancelable, so the accept button is the only way out and the result is always
            // set.
            builderDialog.setCancelable(false);
            builderDialog.setTitle(idTitulo);
            builderDialog.setMessage(idMensaje);
            builderDialog.setPositiveButton(R.string.text_accept, (dialogInterface, i) -> {
                this.goBeneficiosItemDetailActivity();
            });
            builderDialog.show();
        });
    }


    /**
     * Asigna el enterate en la variable local de la clase
     *
     * @param beneficiosItem item eneterate
     */
    @Override
    public void setBeneficiosItem(EnterateItem beneficiosItem) {
        this.beneficiosItem = beneficiosItem;
    }

    /**
     * Muestra una Pop-up indicando que el beneficio no pudo ser encontrado
     *
     * @param idTitulo  id del titulo
     * @param mensaje mensaje a mostrar
     */
    @Override
    public void showAlertDialogNotFound(int idTitulo, String mensaje) {
        this.runOnUiThread(() -> {
            AlertDialog.Builder builderDialog = new AlertDialog.Builder(ComentarioBeneficiosActivity.this);
            builderDialog.setCancelable(false);
            builderDialog.setTitle(idTitulo);
            builderDialog.setMessage(mensaje);
            builderDialog.setPositiveButton(R.string.text_accept, (dialogInterface, i) -> {
                this.goToBeneficiosListActivity();
            });
            builderDialog.show();
        });
    }

    /**
     * Ir a beneficios list activity
     */
    private void goToBeneficiosListActivity() {
        // The result is set before going back so the caller receives RESULT_CANCELED when the
        // activity finishes.
        this.setResult(RESULT_CANCELED);
        onBackPressed();
    }

    /**
     * Se regresa a la vista anterior y se le asigna el resultado.
     */
    private void goBeneficiosItemDetailActivity() {
        Bundle bundle = new Bundle();
        // Whatever reads this result must use this exact key spelling and result code 2.
        bundle.putSerializable("entarateItem", this.beneficiosItem);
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
        // These extra keys are the same ones used by the Enterate comment screen.
        this.idBeneficiosItem = intent.getStringExtra("idEnterateItem");
        this.idComentarioBeneficios = intent.getStringExtra("idComment");
        this.comentarioBeneficios = intent.getStringExtra("comment");
        this.categoriaBeneficios = (CategoriaEnterate) intent.getSerializableExtra("categoryName");
    }


    /**
     * Asigna las vistas a sus respectivas variables e inicia sus listeners
     */
    private void loadViews() {
        this.comentarioBeneficios_etComentario = findViewById(R.id.comentarioBeneficios_etComentario);
        this.comentarioBeneficios_btnComentar = findViewById(R.id.comentarioBeneficios_btnComentar);
        this.comentarioBeneficios_ivCancelar = findViewById(R.id.comentarioBeneficios_ivCancelar);
        this.loadListenerToTheControls();
    }

    /**
     * Carga los listeners de los controles
     */
    private void loadListenerToTheControls() {
        this.loadTextChangeListenerToComentarioBeneficiosEtComentario();
        this.loadClickListenerComentarioBeneficiosBtnComentar();
        this.loadClickListenerComentarioBeneficiosIvCancelar();
    }

    /**
     * Carga el Listener del boton cancelar comentario
     */
    private void loadClickListenerComentarioBeneficiosIvCancelar() {
        this.comentarioBeneficios_ivCancelar.setOnClickListener(view -> {
            this.onBackPressed();
        });
    }

    /**
     * Carga el Listener del boton ingresar comentario
     */
    private void loadClickListenerComentarioBeneficiosBtnComentar() {
        this.comentarioBeneficios_btnComentar.setOnClickListener(view -> {
            // Ignores taps while a request is pending. The presenter must call setService(false)
            // to allow another try.
            if (!service) {
                service = true;
                this.getPresenter().validateInternetToSaveCommentBeneficios();
            }
        });
    }

    /**
     * Asigna el listener al edit texto de comentario
     */
    private void loadTextChangeListenerToComentarioBeneficiosEtComentario() {
        this.comentarioBeneficios_etComentario.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed so whitespace-only input, for example "   ", keeps the
                // button disabled.
                changeStateCommentButtonBeneficios(charSequence.toString().trim());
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
    private void changeStateCommentButtonBeneficios(String text) {
        if (text.isEmpty()) {
            this.comentarioBeneficios_btnComentar.setEnabled(false);
            // The gray background is the only visual sign that the button is disabled.
            this.comentarioBeneficios_btnComentar.setBackgroundResource(R.color.gray_border);
        } else {
            this.comentarioBeneficios_btnComentar.setEnabled(true);
            this.comentarioBeneficios_btnComentar.setBackgroundResource(R.drawable.color_button_login);
        }
    }

    /**
     * Carga la información del toolbar
     */
    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The empty title leaves the custom toolbar TextView as the only visible title.
        toolbar.setTitle("");
        this.comentarioBeneficios_tvTolbar = toolbar.findViewById(R.id.comentarioBeneficios_tvTolbar);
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
