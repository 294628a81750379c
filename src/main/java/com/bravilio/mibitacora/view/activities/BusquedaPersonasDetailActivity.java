/*
 * Shows the details of one person record passed in the launching Intent, plus a round photo
 * obtained through the presenter. onCreate reads the Consulta extra, injects dependencies,
 * attaches this view to the presenter, binds every widget, fills the text fields from the Consulta
 * and only then starts the photo lookup. Every loader reads the shared consulta field, so it must
 * be set before any of them run. Optional fields hide their row when the value is null or empty.
 * The presenter's callbacks (showImageViewForDefault, loadFotoPersona, hideProgressBarFotoPersona)
 * hop onto the UI thread with runOnUiThread before touching widgets.
 */
package com.bravilio.mibitacora.view.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Consulta;
import com.bravilio.mibitacora.domain.businessModule.RespuestaConsultarFoto;
import com.bravilio.mibitacora.pesenters.BusquedaPersonasDetailPresenter;
import com.bravilio.mibitacora.view.activities_views.BusquedaPersonasDetailView;

/**
 * Clase principal en capa de vistas correspondiente a busqueda personal en detallado
 */
public class BusquedaPersonasDetailActivity extends BaseActivity<BusquedaPersonasDetailPresenter> implements BusquedaPersonasDetailView {

    /**
     * Widget references are assigned once in loadViews. Each LinearLayout wraps a row around its
     * TextView, so setting the layout to GONE removes the whole row, label included, rather than
     * leaving an empty label.
     */
    private RelativeLayout busquedaPersonasDetailRelativeLayoutFoto;
    private ImageView busquedaPersonasDetailImageViewFoto;
    private ProgressBar busquedaPersonasDetailProgressBarFoto;
    private TextView busquedaPersonasDetailTextViewNombre;
    private TextView busquedaPersonasDetailTextViewCargo;
    private TextView busquedaPersonasDetailTextViewTipoPersona;
    private TextView busquedaPersonasDetailTextViewEmpresa;
    private LinearLayout busquedaPersonasDetailLinearLayoutTelefono;
    private TextView busquedaPersonasDetailTextViewTelefono;
    private LinearLayout busquedaPersonasDetailLinearLayoutCorreo;
    private TextView busquedaPersonasDetailTextViewCorreo;
    private LinearLayout busquedaPersonasDetailLinearLayoutPuesto;
    private TextView busquedaPersonasDetailTextViewPuesto;
    private LinearLayout busquedaPersonasDetailLinearLayoutNombreCA;
    private TextView busquedaPersonasDetailTextViewNombreCA;
    private LinearLayout busquedaPersonasDetailLinearLayoutCodigoCA;
    private TextView busquedaPersonasDetailTextViewCA;
    private LinearLayout busquedaPersonasDetailLinearLayoutOneWorld;
    private TextView busquedaPersonasDetailTextViewOneWord;
    private LinearLayout busquedaPersonasDetailLinearLayoutCedula;
    private TextView busquedaPersonasDetailTextViewCedula;
    private LinearLayout busquedaPersonasDetailLinearLayoutRegistro;
    private TextView busquedaPersonasDetailTextViewRegistro;
    private LinearLayout busquedaPersonasDetailLinearLayoutContratista;
    private TextView busquedaPersonasDetailTextViewContratista;
    private LinearLayout busquedaPersonasDetailLinearLayoutInterventor;
    private TextView busquedaPersonasDetailTextViewInterventor;

    /**
     * The record shown on this screen. The launching Intent must carry it under the key
     * "dataConsultPeoples", because getFotoPersona and every text loader dereference it with no
     * null check.
     */
    private Consulta consulta;

    /**
     * Oncreate activity
     *
     * @param savedInstanceState variable saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busqueda_personas_detail);
        createProgressDialog();
        // getSerializableExtra returns null when the key is absent. The cast is unchecked beyond
        // the Consulta type.
        consulta = (Consulta) getIntent().getSerializableExtra("dataConsultPeoples");
        // Injection runs before any getPresenter() call below, including the injectView on the
        // next line.
        getDependency().getBuilder().build().inject(this);
        // Registers this activity as the view, together with the internet validator, so the
        // presenter's results come back through the BusquedaPersonasDetailView methods at the end
        // of this class.
        getPresenter().injectView(this, getiValidateInternet());
        loadToolbar();
        loadViews();
        // Runs last because both of its branches touch the photo ImageView, container and progress
        // bar, which loadViews has just bound.
        getFotoPersona();
    }


    /**
     * Methods GET
     *
     **/
    private void getFotoPersona() {
        // With no document number there is nothing to look up, so the default user icon is loaded
        // and the spinner is hidden at once. Otherwise the document number goes to the presenter,
        // and the image arrives later through the callbacks below.
        if (consulta.getNumeroDeDocumento() == null || consulta.getNumeroDeDocumento().isEmpty()) {
            loadImage(R.mipmap.user);
            hideProgressBarFotoPersona();
        } else {
            getPresenter().validateInternetToGetFotoPersona(consulta.getNumeroDeDocumento());
        }
    }


    /**
     * Methods for the charge of the Views
     *
     **/
    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is blank so the bar shows only the back arrow.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        // The arrow behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    private void loadViews() {
        // All widgets are bound first; the text loaders that follow set both text and visibility
        // on these references.
        busquedaPersonasDetailRelativeLayoutFoto = findViewById(R.id.busquedaPersonasDetail_relativeLayoutFoto);
        busquedaPersonasDetailImageViewFoto = findViewById(R.id.busquedaPersonasDetail_imageViewFoto);
        busquedaPersonasDetailProgressBarFoto = findViewById(R.id.busquedaPersonasDetail_progressBarFoto);
        busquedaPersonasDetailTextViewNombre = findViewById(R.id.busquedaPersonasDetail_textViewNombre);
        busquedaPersonasDetailTextViewCargo = findViewById(R.id.busquedaPersonasDetail_textViewCargo);
        busquedaPersonasDetailTextViewTipoPersona = findViewById(R.id.busquedaPersonasDetail_textViewTipoPersona);
        busquedaPersonasDetailTextViewEmpresa = findViewById(R.id.busquedaPersonasDetail_textViewEmpresa);
        busquedaPersonasDetailLinearLayoutTelefono = findViewById(R.id.busquedaPersonasDetail_linearLayoutTelefono);
        busquedaPersonasDetailTextViewTelefono = findViewById(R.id.busquedaPersonasDetail_textViewTelefono);
        busquedaPersonasDetailLinearLayoutCorreo = findViewById(R.id.busquedaPersonasDetail_linearLayoutCorreo);
        busquedaPersonasDetailTextViewCorreo = findViewById(R.id.busquedaPersonasDetail_textViewCorreo);
        busquedaPersonasDetailLinearLayoutPuesto = findViewById(R.id.busquedaPersonasDetail_linearLayoutPuesto);
        busquedaPersonasDetailTextViewPuesto = findViewById(R.id.busquedaPersonasDetail_textViewPuesto);
        busquedaPersonasDetailLinearLayoutNombreCA = findViewById(R.id.busquedaPersonasDetail_linearLayoutNombreCA);
        busquedaPersonasDetailTextViewNombreCA = findViewById(R.id.busquedaPersonasDetail_textViewNombreCA);
        busquedaPersonasDetailLinearLayoutCodigoCA = findViewById(R.id.busquedaPersonasDetail_linearLayoutCodigoCA);
        busquedaPersonasDetailTextViewCA = findViewById(R.id.busquedaPersonasDetail_textViewCA);
        busquedaPersonasDetailLinearLayoutOneWorld = findViewById(R.id.busquedaPersonasDetail_linearLayoutOneWorld);
        busquedaPersonasDetailTextViewOneWord = findViewById(R.id.busquedaPersonasDetail_textViewOneWord);
        busquedaPersonasDetailLinearLayoutCedula = findViewById(R.id.busquedaPersonasDetail_linearLayoutCedula);
        busquedaPersonasDetailTextViewCedula = findViewById(R.id.busquedaPersonasDetail_textViewCedula);
        busquedaPersonasDetailLinearLayoutRegistro = findViewById(R.id.busquedaPersonasDetail_linearLayoutRegistro);
        busquedaPersonasDetailTextViewRegistro = findViewById(R.id.busquedaPersonasDetail_textViewRegistro);
        busquedaPersonasDetailLinearLayoutContratista = findViewById(R.id.busquedaPersonasDetail_linearLayoutContratista);
        busquedaPersonasDetailTextViewContratista = findViewById(R.id.busquedaPersonasDetail_textViewContratista);
        busquedaPersonasDetailLinearLayoutInterventor = findViewById(R.id.busquedaPersonasDetail_linearLayoutInterventor);
        busquedaPersonasDetailTextViewInterventor = findViewById(R.id.busquedaPersonasDetail_textViewInterventor);
        // Called only after every findViewById above, since each loader writes to bound widgets.
        loadListenersToTheControls();
    }

    /**
     * Loads the text of each control of the view
     *
     **/
    private void loadListenersToTheControls() {
        // Despite the method name, no listeners are attached here. Each call fills one field from
        // consulta and touches only its own views, so the order of these calls does not affect the
        // result.
        loadTextToTheControlBusquedaPersonasDetailTextViewNombre();
        loadTextToTheControlBusquedaPersonasDetailTextViewCargo();
        loadTextToTheControlBusquedaPersonasDetailTextViewTipoPersona();
        loadTextToTheControlBusquedaPersonasDetailTextViewEmpresa();
        loadTextToTheControlBusquedaPersonasDetailTextViewTelefono();
        loadTextToTheControlBusquedaPersonasDetailTextViewCorreo();
        loadTextToTheControlBusquedaPersonasDetailTextViewPuesto();
        loadTextToTheControlBusquedaPersonasDetailTextViewNombreCA();
        loadTextToTheControlBusquedaPersonasDetailTextViewCA();
        loadTextToTheControlBusquedaPersonasDetailTextViewOneWord();
        loadTextToTheControlBusquedaPersonasDetailTextViewCedula();
        loadTextToTheControlBusquedaPersonasDetailTextViewRegistro();
        loadTextToTheControlBusquedaPersonasDetailTextViewContratista();
        loadTextToTheControlBusquedaPersonasDetailTextViewInterventor();
    }

    /**
     * A null photo falls back to the default user icon. Otherwise the string is decoded as Base64
     * with the DEFAULT flag and the raw bytes are handed to Glide, which decodes them as a bitmap.
     * Both paths render through the circular target below.
     */
    private void loadFoto(RespuestaConsultarFoto respuestaConsultarFoto) {
        if (respuestaConsultarFoto.getFoto() == null) {
            Glide.with(getApplicationContext()).asBitmap().load(R.mipmap.user).into(getBitmapImageViewTarget());
        } else {
            byte[] decodedString = Base64.decode(respuestaConsultarFoto.getFoto(), Base64.DEFAULT);
            try {
                Glide.with(getApplicationContext()).asBitmap().load(decodedString).into(getBitmapImageViewTarget());
            } catch (IllegalArgumentException e) {
                // The exception message is passed as the log tag and the fixed text as the
                // message.
                Log.e(e.getMessage(), "getFotoPersona called");
            }
        }
    }

    /**
     * Loads a drawable resource id, such as R.mipmap.user, through the same circular target used
     * for real photos.
     */
    private void loadImage(int photo) {
        try {
            Glide.with(getApplicationContext()).asBitmap().load(photo).into(getBitmapImageViewTarget());
        } catch (IllegalArgumentException e) {
            Log.e(e.getMessage(), "getFotoPersona called");
        }
    }

    /**
     * A new target is built on every load. setResource is overridden, so the result is never set
     * as the ImageView's image source. Instead, the bitmap is wrapped in a RoundedBitmapDrawable
     * with setCircular(true), which crops to a circle whose diameter is the shorter side; for
     * example, a 200x300 bitmap becomes a 200-pixel circle. That drawable is then set as the
     * view's background.
     */
    private BitmapImageViewTarget getBitmapImageViewTarget() {
        return new BitmapImageViewTarget(busquedaPersonasDetailImageViewFoto) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                busquedaPersonasDetailImageViewFoto.setBackground(circularBitmapDrawable);
            }
        };
    }

    /**
     * Each optional field follows the same pattern: hide the row when the value is null or empty,
     * then call setText regardless. TextView shows null as empty text, so the hidden row ends up
     * blank either way.
     */
    private void loadTextToTheControlBusquedaPersonasDetailTextViewRegistro() {
        if (consulta.getNumeroDeRegistro() == null || consulta.getNumeroDeRegistro().isEmpty()) {
            busquedaPersonasDetailLinearLayoutRegistro.setVisibility(View.GONE);
        }
        busquedaPersonasDetailTextViewRegistro.setText(consulta.getNumeroDeRegistro());
    }

    private void loadTextToTheControlBusquedaPersonasDetailTextViewNombre() {
        // getNombres must be non-null because concat is called on it. A null surname is turned
        // into the text "null" by string concatenation. For example, "Ana" and "Ruiz" give "Ana
        // Ruiz", while "Ana" with a null surname gives "Ana null".
        busquedaPersonasDetailTextViewNombre.setText(consulta.getNombres().concat(" " +
                consulta.getApellidos()));
    }

    private void loadTextToTheControlBusquedaPersonasDetailTextViewCargo() {
        // Unlike the other optional fields, this hides the TextView itself, because the cargo has
        // no wrapping row layout.
        if (consulta.getCargo() == null || consulta.getCargo().isEmpty()) {
            busquedaPersonasDetailTextViewCargo.setVisibility(View.GONE);
        }
        busquedaPersonasDetailTextViewCargo.setText(consulta.getCargo());
    }

    private void loadTextToTheControlBusquedaPersonasDetailTextViewTipoPersona() {
        // Always visible; there is no empty check, so an empty type leaves a blank line.
        busquedaPersonasDetailTextViewTipoPersona.setText(consulta.getTipoDePersona());
    }

    private void loadTextToTheControlBusquedaPersonasDetailTextViewEmpresa() {
        // Always visible, with the same lack of an empty check as the person type.
        busquedaPersonasDetailTextViewEmpresa.setText(consulta.getNombreDeLaEmpresa());
    }

    private void loadTextToTheControlBusquedaPersonasDetailTextViewTelefono() {
        if (consulta.getTelefono() == null || consulta.getTelefono().isEmpty()) {
            busquedaPersonasDetailLinearLayoutTelefono.setVisibility(View.GONE);
        }
        busquedaPersonasDetailTextViewTelefono.setText(consulta.getTelefono());
    }

    private void loadTextToTheControlBusquedaPersonasDetailTextViewCorreo() {
        if (consulta.getCorreo() == null || consulta.getCorreo().isEmpty()) {
            busquedaPersonasDetailLinearLayoutCorreo.setVisibility(View.GONE);
        }
        busquedaPersonasDetailTextViewCorreo.setText(consulta.getCorreo());
    }

    private void loadTextToTheControlBusquedaPersonasDetailTextViewPuesto() {
        if (consulta.getPuesto() == null || consulta.getPuesto().isEmpty()) {
            busquedaPersonasDetailLinearLayoutPuesto.setVisibility(View.GONE);
        }
        busquedaPersonasDetailTextViewPuesto.setText(consulta.getPuesto());
    }

    private void loadTextToTheControlBusquedaPersonasDetailTextViewNombreCA() {
        if (consulta.getNombreCA() == null || consulta.getNombreCA().isEmpty()) {
            busquedaPersonasDetailLinearLayoutNombreCA.setVisibility(View.GONE);
        }
        busquedaPersonasDetailTextViewNombreCA.setText(consulta.getNombreCA());
    }

    private void loadTextToTheControlBusquedaPersonasDetailTextViewCA() {
        if (consulta.getCodigoCA() == null || consulta.getCodigoCA().isEmpty()) {
            busquedaPersonasDetailLinearLayoutCodigoCA.setVisibility(View.GONE);
        }
        busquedaPersonasDetailTextViewCA.setText(consulta.getCodigoCA());
    }

    private void loadTextToTheControlBusquedaPersonasDetailTextViewOneWord() {
        if (consulta.getCodigoDeOneWord() == null || consulta.getCodigoDeOneWord().isEmpty()) {
            busquedaPersonasDetailLinearLayoutOneWorld.setVisibility(View.GONE);
        }
        busquedaPersonasDetailTextViewOneWord.setText(consulta.getCodigoDeOneWord());
    }

    private void loadTextToTheControlBusquedaPersonasDetailTextViewCedula() {
        // Uses the same document number that getFotoPersona checks, so this row is hidden exactly
        // when the photo falls back to the default icon.
        if (consulta.getNumeroDeDocumento() == null || consulta.getNumeroDeDocumento().isEmpty()) {
            busquedaPersonasDetailLinearLayoutCedula.setVisibility(View.GONE);
        }
        busquedaPersonasDetailTextViewCedula.setText(consulta.getNumeroDeDocumento());
    }

    private void loadTextToTheControlBusquedaPersonasDetailTextViewContratista() {
        if (consulta.getNombreDelContratista() == null || consulta.getNombreDelContratista().isEmpty()) {
            busquedaPersonasDetailLinearLayoutContratista.setVisibility(View.GONE);
        }
        busquedaPersonasDetailTextViewContratista.setText(consulta.getNombreDelContratista());
    }

    private void loadTextToTheControlBusquedaPersonasDetailTextViewInterventor() {
        if (consulta.getNombreDelInterventor() == null || consulta.getNombreDelInterventor().isEmpty()) {
            busquedaPersonasDetailLinearLayoutInterventor.setVisibility(View.GONE);
        }
        busquedaPersonasDetailTextViewInterventor.setText(consulta.getNombreDelInterventor());
    }


    /**
     * Methods for the implementation to the BusquedaPersonasDetailView
     * <p>
     * 1. Implementation to the BusquedaPersonasDetailView
     *
     **/

    @Override
    public void showImageViewForDefault(int imageView) {
        // runOnUiThread makes these callbacks callable from any thread. When the caller is already
        // on the UI thread, the action runs immediately instead of being queued.
        runOnUiThread(() -> loadImage(imageView));
    }

    @Override
    public void loadFotoPersona(RespuestaConsultarFoto respuestaConsultarFoto) {
        // The photo response is decoded and loaded on the UI thread, through the same circular
        // target as the default image.
        runOnUiThread(() -> loadFoto(respuestaConsultarFoto));
    }

    @Override
    public void hideProgressBarFotoPersona() {
        // Besides hiding the spinner, this swaps the photo container's background to the
        // rounded-corner drawable. getFotoPersona also calls it directly from the UI thread when
        // there is no document number.
        runOnUiThread(() -> {
            busquedaPersonasDetailRelativeLayoutFoto.setBackground(getResources().getDrawable(R.drawable.background_rounded_corner_image));
            busquedaPersonasDetailProgressBarFoto.setVisibility(View.GONE);
        });
    }
}
