/*
 * Drives the classified ads module through Robolectric from the home screen: the all-ads and
 * my-ads tabs with category, search and pull-to-refresh, the ad detail with its image and
 * downloadable attachments, publishing with gallery and camera photos, the rate-the-app prompt,
 * editing and deleting own ads, and the 404 and 401 answers. The Recorrido rule supplies the app
 * and helpers that open screens, wait for dialogs and conditions, and press buttons; avisos holds
 * the current classified ads activity, and most helpers read it, so abrirClasificados must run
 * first. Fragments are found in the activity's fragment manager after idling the main looper,
 * RecyclerView rows are read after a forced layout, and server state is changed directly through
 * the classified ads repository to imitate another session.
 */
package com.bravilio.mibitacora.view.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.Recorrido;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIClasificadosRepositoryFactory;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.ParametrosCrearClasificado;
import com.bravilio.mibitacora.domain.clasificados.IClasificadosRepository;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.utilities.controls.CustomTabLayout;
import com.bravilio.mibitacora.view.fragments.AdjuntarArchivosFragment;
import com.bravilio.mibitacora.view.fragments.ClasificadosFragment;
import com.bravilio.mibitacora.view.fragments.CrearClasificadoFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Los avisos clasificados desde la casa, contra el backend de reemplazo: ver la lista y filtrarla, ver un aviso con
 * su imagen y sus adjuntos, publicar con fotos (y la invitación a calificar la aplicación), ver, editar y eliminar los
 * avisos propios; las reglas de los campos, de las fotos, el 404 y el 401.
 */
@RunWith(RobolectricTestRunner.class)
public class AvisosClasificadosActivityTest {

    /** Una imagen PNG de 8x8 como la que el usuario elige en la galería o toma con la cámara. */
    private static final byte[] FOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEElEQVR4nGNgqLLFjoaWBADRhy3BagFdaQAAAABJRU5ErkJggg==");

    /**
     * A new rule instance per test, used by the tests and the helpers below.
     */
    @Rule
    public final Recorrido recorrido = new Recorrido();

    /**
     * Set by abrirClasificados and replaced after a recreate; the tab, form and photo-sheet
     * helpers all read it.
     */
    private AvisosClasificadosActivity avisos;

    @Before
    public void prepararElDispositivo() throws Exception {
        // Android crea al iniciar la aplicación los proveedores del manifiesto (el de Picasso le da su contexto);
        // Robolectric los crea al primer uso
        recorrido.app.getContentResolver().acquireContentProviderClient("com.bravilio.mibitacora.com.squareup.picasso").close();
        // Storage permissions are granted up front so the download and photo paths run without
        // permission prompts.
        shadowOf(recorrido.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // la carpeta pública de descargas dentro del almacenamiento externo, y las carpetas de FileProvider de esta prueba
        Recorrido.alinearAlmacenamientoExterno();
    }

    @Test
    public void muestraLosAvisosYLosFiltraPorCategoriaYTituloYRefresca() throws Exception {
        abrirClasificados();
        ClasificadosFragment clasificados = pestana(false);
        // The all-ads tab lists the three seeded ads in this order; pestana(false) finds the tab's
        // fragment without selecting it.
        assertEquals(Arrays.asList("Apartamento en arriendo en Envigado", "Portátil Lenovo ThinkPad", "Renault Logan 2018"), titulos(clasificados));

        // Picking a category reloads the list for that category only; picking Todas restores all
        // three.
        elegir(clasificados.getView().findViewById(R.id.clasificados_tvFiltroCategoria), "Inmuebles");
        assertEquals(Arrays.asList("Apartamento en arriendo en Envigado"), titulos(clasificados));
        elegir(clasificados.getView().findViewById(R.id.clasificados_tvFiltroCategoria), "Todas");
        assertEquals(3, titulos(clasificados).size());

        SearchView buscador = buscador(avisos.findViewById(R.id.toolbar));
        // The search matches LOGAN against a mixed-case title, so title search ignores case;
        // clearing the query restores the full list.
        buscador.setQuery("LOGAN", false);
        assertEquals(Arrays.asList("Renault Logan 2018"), titulos(clasificados));
        buscador.setQuery("", false);

        // An ad created through the repository appears only after pull-to-refresh; the list then
        // holds four ads with the new one first.
        repositorio().createClasificados(parametros("Bicicleta de ruta", 900000, 1));
        recorrido.halarParaRefrescar(clasificados.getView().findViewById(R.id.clasificados_SwipeRefresh));
        assertTrue(recorrido.esperar(() -> titulos(clasificados).size() == 4));
        assertEquals("Bicicleta de ruta", titulos(clasificados).get(0));
    }

    @Test
    public void veUnAvisoConSuImagenYDescargaSusAdjuntosUnaVez() throws Exception {
        abrirClasificados();
        fila(pestana(false), "Renault Logan 2018").findViewById(R.id.templateClasificado_llClasificado).performClick();
        ActivityController<ClasificadoItemDetailActivity> pantalla = recorrido.abrir(avisos, ClasificadoItemDetailActivity.class);
        ClasificadoItemDetailActivity detalle = pantalla.get();

        assertEquals("Renault Logan 2018", texto(detalle, R.id.clasificadoItemDetail_tvTitle));
        // The price is shown with a dollar sign, comma thousands separators and two decimals.
        assertEquals("$32,000,000.00", texto(detalle, R.id.clasificadoItemDetail_tvPrecio));
        assertEquals("Vehículos", texto(detalle, R.id.clasificadoItemDetail_tvCategoria));
        assertEquals("María Gómez", texto(detalle, R.id.clasificadoItemDetail_tvAutor));
        assertEquals("mgomez@bravilio.com", texto(detalle, R.id.clasificadoItemDetail_tvCorreo));
        assertEquals("3001234567", texto(detalle, R.id.clasificadoItemDetail_tvTelefono));
        // The attachment label shows the number of attachments, two for this ad.
        assertEquals("2", texto(detalle, R.id.clasificadoItemDetail_tvAdjunto));
        // Edit and delete controls are hidden because the signed-in user is not the ad's author.
        assertEquals(View.GONE, detalle.findViewById(R.id.clasificadoItemDetail_llEditDelete).getVisibility());

        // Tapping the image opens the image viewer with the image address as the urlImage extra.
        detalle.findViewById(R.id.clasificadoItemDetail_ivNews).performClick();
        Intent imagen = recorrido.abrir(detalle, ImageDetailActivity.class).getIntent();
        assertEquals("http://127.0.0.1:8089/Adjuntos/Clasificados/1/logan.jpg", imagen.getStringExtra("urlImage"));
        volver(pantalla);

        // The checkbox reveals the attachment list; the second row is a PDF, and tapping its size
        // label downloads it to the public downloads folder and opens it with ACTION_VIEW and the
        // PDF MIME type.
        detalle.findViewById(R.id.clasificadoItemDetail_CheckBoxAdjunto).performClick();
        RecyclerView adjuntos = detalle.findViewById(R.id.clasificadoItemDetail_recyclerView);
        TextView pdf = filas(adjuntos).get(1).findViewById(R.id.templateAdjuntoClasificado_tvTamanioArchivo);
        pdf.performClick();
        Intent abierto = recorrido.esperarIntent(detalle);
        assertEquals(Intent.ACTION_VIEW, abierto.getAction());
        assertEquals("application/pdf", abierto.getType());
        File descargado = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "revision-tecnica.pdf");
        // The downloaded file is read back as UTF-8 to check that the server's content was written
        // to disk.
        assertTrue(new String(Files.readAllBytes(descargado.toPath()), "UTF-8").contains("Revisión técnico-mecánica"));

        // la segunda vez se abre el archivo ya descargado, sin ir al backend
        volver(pantalla);
        // The main looper is advanced one second so pending work settles before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pdf.performClick();
        // The second tap opens the same data URI as the first, meaning the already downloaded file
        // is reused.
        assertEquals(abierto.getData(), shadowOf(detalle).getNextStartedActivity().getData());
    }

    @Test
    public void publicaUnAvisoConFotosDeLaGaleriaYLaCamaraYMuestraLaCalificacion() throws Exception {
        abrirClasificados();
        CrearClasificadoFragment crear = abrirCrear();
        llenar(crear, "Bicicleta de ruta", "Talla M, poco uso", "3005551234", "1500000", "Vehículos");
        // While typing, the price field is formatted with a dollar sign and comma separators but
        // no decimals.
        assertEquals("$1,500,000", texto(crear, R.id.crearClasificados_etPrecio));

        AdjuntarArchivosFragment hoja = abrirHojaDeFotos(crear);
        hoja.getDialog().findViewById(R.id.bottomSheetAlertDialog_btnGallery).performClick();
        // The gallery request is answered with two photos through ClipData, the form used for a
        // multiple selection.
        shadowOf(avisos).receiveResult(shadowOf(avisos).getNextStartedActivityForResult().intent, Activity.RESULT_OK, galeria(2));
        abrirHojaDeFotos(crear).getDialog().findViewById(R.id.bottomSheetAlertDialog_btnCamera).performClick();
        // The camera is opened with ACTION_IMAGE_CAPTURE; the app has already created the output
        // file in its external Pictures folder.
        Intent camara = shadowOf(avisos).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.getAction());
        File[] tomadas = recorrido.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // The test writes the PNG bytes into the last file listed there, standing in for the photo
        // the camera app would save, then reports RESULT_OK with no data.
        Files.write(tomadas[tomadas.length - 1].toPath(), FOTO);
        shadowOf(avisos).receiveResult(camara, Activity.RESULT_OK, null);
        // Two gallery photos plus one camera photo give 3 of the 10 allowed.
        assertEquals("3/10", texto(crear, R.id.crearClasificados_tvNumeroAdjuntos));

        crear.getView().findViewById(R.id.crearClasificados_btnPublicar).performClick();
        // Publishing shows the created message and then the rate prompt, answered here with the
        // neutral button.
        recorrido.pulsar(esperarDialogo(R.string.text_created_clasificado), DialogInterface.BUTTON_POSITIVE);
        recorrido.pulsar(esperarDialogo(R.string.text_rate_app), DialogInterface.BUTTON_NEUTRAL);
        ClasificadosFragment misClasificados = pestana(true);
        assertTrue(recorrido.esperar(() -> titulos(misClasificados).contains("Bicicleta de ruta")));
        assertEquals("$1,500,000.00", texto(fila(misClasificados, "Bicicleta de ruta"), R.id.templateClasificado_tvPrecio));
        // The repository lists three attachments for ad id 4, each renamed with the Adjunto-
        // prefix; the form's subject field is empty again after publishing.
        List<Adjunto> subidos = repositorio().getAttachmentsOfOneClassified(4);
        assertEquals(3, subidos.size());
        assertTrue(subidos.stream().allMatch(adjunto -> adjunto.getNombreArchivo().startsWith("Adjunto-")));
        assertEquals("", texto(crear, R.id.crearClasificados_etAsunto));
    }

    @Test
    public void alGirarseMientrasLaCamaraEstaAbiertaConservaLasCategoriasYRecibeLaFoto() throws Exception {
        ActivityController<AvisosClasificadosActivity> pantalla = abrirClasificados();
        CrearClasificadoFragment crear = abrirCrear();
        int categorias = categorias(crear);
        abrirHojaDeFotos(crear).getDialog().findViewById(R.id.bottomSheetAlertDialog_btnCamera).performClick();
        // The request code is saved because the recreated activity receives the camera result
        // through callOnActivityResult with that same code.
        int camara = shadowOf(avisos).getNextStartedActivityForResult().requestCode;
        File[] tomadas = recorrido.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // The photo file is written before recreating, as the camera would have done while the
        // screen rotated.
        Files.write(tomadas[tomadas.length - 1].toPath(), FOTO);

        // recreate rebuilds the activity and its fragments; avisos must point at the new instance
        // for the helpers to work.
        avisos = pantalla.recreate().get();
        assertTrue(recorrido.esperar(() -> avisos.findViewById(R.id.avisosClasificados_ViewPager).getVisibility() == View.VISIBLE));
        crear = abrirCrear();
        shadowOf(avisos).callOnActivityResult(camara, Activity.RESULT_OK, null);
        // The new form receives the photo, 1 of 10, and its category list keeps the same number of
        // entries as before the rotation.
        assertEquals("1/10", texto(crear, R.id.crearClasificados_tvNumeroAdjuntos));
        assertEquals(categorias, categorias(crear));
    }

    /** La cantidad de categorías que ofrece la lista para publicar. */
    private int categorias(Fragment crear) {
        // Opens the category dialog, counts its entries and dismisses it, so the next dialog wait
        // does not find this one still showing.
        crear.getView().findViewById(R.id.crearClasificados_tvFiltroCategoria).performClick();
        AlertDialog lista = (AlertDialog) recorrido.esperarDialogo();
        int cantidad = lista.getListView().getCount();
        lista.dismiss();
        return cantidad;
    }

    @Test
    public void cadaRespuestaALaCalificacionSeGuardaYSeRespetaEnLasPublicacionesSiguientes() {
        abrirClasificados();
        // publicaciones tras las que se muestra la invitación: la primera; tras "Más tarde", la siguiente;
        // tras "No, gracias", la tercera; tras "Calificar", la duodécima (y se abre la página de la tienda)
        assertEquals(1, publicacionesHastaLaInvitacion(DialogInterface.BUTTON_NEUTRAL));
        // After the neutral answer the prompt returns on the next publication, 1, as it does after
        // the negative answer; the positive answer then waits 3, and after it the count is 12.
        assertEquals(1, publicacionesHastaLaInvitacion(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(3, publicacionesHastaLaInvitacion(DialogInterface.BUTTON_POSITIVE));
        // The positive answer also opens the store page through a market URI with ACTION_VIEW.
        Intent tienda = shadowOf(avisos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        assertEquals(Uri.parse("market://details?id=com.bravilio.mibitacora"), tienda.getData());
        assertEquals(12, publicacionesHastaLaInvitacion(DialogInterface.BUTTON_NEUTRAL));
        // After these answers the openQualifyApp preference holds 1.
        assertEquals(1, new CustomSharedPreferences(recorrido.app).getInt("openQualifyApp"));
    }

    @Test
    public void publicarSoloSeEnciendeConTodosLosCamposYLasFotosLleganHastaDiez() throws Exception {
        abrirClasificados();
        CrearClasificadoFragment crear = abrirCrear();
        View publicar = crear.getView().findViewById(R.id.crearClasificados_btnPublicar);
        // Publish starts disabled with an empty form and stays disabled while the category is
        // missing, even with all four text fields filled.
        assertFalse(publicar.isEnabled());
        llenar(crear, "Bicicleta", "Poco uso", "3005551234", "900000", null);
        assertFalse(publicar.isEnabled());
        elegir(crear.getView().findViewById(R.id.crearClasificados_tvFiltroCategoria), "Vehículos");
        assertTrue(publicar.isEnabled());
        // Each of the four text fields, when emptied, disables publish again, and restoring its
        // text enables it.
        for (int campo : new int[]{R.id.crearClasificados_etAsunto, R.id.crearClasificados_etDescripcion,
                R.id.crearClasificados_etTelefono, R.id.crearClasificados_etPrecio}) {
            TextView control = crear.getView().findViewById(campo);
            CharSequence valor = control.getText().toString();
            control.setText("");
            assertFalse(publicar.isEnabled());
            control.setText(valor);
            assertTrue(publicar.isEnabled());
        }

        abrirHojaDeFotos(crear).getDialog().findViewById(R.id.bottomSheetAlertDialog_btnGallery).performClick();
        shadowOf(avisos).receiveResult(shadowOf(avisos).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                galeria(11));
        esperarDialogo(R.string.text_size_files).dismiss();
        assertEquals("10/10", texto(crear, R.id.crearClasificados_tvNumeroAdjuntos));
        crear.getView().findViewById(R.id.crearClasificados_tvAdjuntarMas).performClick();
        esperarDialogo(R.string.text_size_files);
    }

    @Test
    public void misClasificadosSonSoloLosDelUsuario() {
        // The property is set only while the home screen and module open and is cleared in
        // finally, so later tests run as the default user.
        System.setProperty("mibitacora.usuario", "mgomez");
        try {
            abrirClasificados();
        } finally {
            System.clearProperty("mibitacora.usuario");
        }
        ClasificadosFragment misClasificados = pestana(true);
        // My ads shows only that user's two ads, each with edit and delete visible, while the same
        // ad in the all-ads tab hides them.
        assertEquals(Arrays.asList("Apartamento en arriendo en Envigado", "Renault Logan 2018"), titulos(misClasificados));
        for (String titulo : titulos(misClasificados)) {
            assertEquals(View.VISIBLE, fila(misClasificados, titulo).findViewById(R.id.templateClasificado_llEditDelete).getVisibility());
        }
        assertEquals(View.GONE, fila(pestana(false), "Renault Logan 2018").findViewById(R.id.templateClasificado_llEditDelete).getVisibility());
    }

    @Test
    public void editaUnAvisoPropioConNuevasFotosYBorraSusAdjuntosMarcados() throws Exception {
        abrirClasificados();
        // The edit control in my ads opens the edit screen prefilled with the ad's subject,
        // description, phone, formatted price and category.
        fila(pestana(true), "Portátil Lenovo ThinkPad").findViewById(R.id.templateClasificado_tvEditar).performClick();
        ActivityController<EditarClasificadoActivity> controller = recorrido.abrir(avisos, EditarClasificadoActivity.class);
        EditarClasificadoActivity editar = controller.get();
        assertEquals("Portátil Lenovo ThinkPad", texto(editar, R.id.crearClasificados_etAsunto));
        assertEquals("16 GB de RAM, con cargador.", texto(editar, R.id.crearClasificados_etDescripcion).trim());
        assertEquals("3109876543", texto(editar, R.id.crearClasificados_etTelefono));
        assertEquals("$2,100,000.00", texto(editar, R.id.crearClasificados_etPrecio));
        assertEquals("Tecnología", texto(editar, R.id.crearClasificados_tvFiltroCategoria));

        // borrar adjuntos pide al menos uno marcado
        editar.findViewById(R.id.crearClasificados_tvEliminarAdjuntos).performClick();
        // With no attachment marked, the delete control shows no dialog at all; idling first
        // ensures a dialog would already be showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Recorrido.dialogoVisible());
        filas(editar.findViewById(R.id.crearClasificados_rvArchivosAdjuntos)).get(0)
                .findViewById(R.id.templateAdjuntoClasificado_checkBoxEliminar).performClick();
        editar.findViewById(R.id.crearClasificados_tvEliminarAdjuntos).performClick();
        // With the first attachment marked, deletion asks for confirmation and then reports
        // success.
        recorrido.pulsar(esperarDialogo(R.string.text_confirmation_delete_attachments), DialogInterface.BUTTON_POSITIVE);
        recorrido.pulsar(esperarDialogo(R.string.text_correct_delete_files), DialogInterface.BUTTON_POSITIVE);

        ((TextView) editar.findViewById(R.id.crearClasificados_etAsunto)).setText("Portátil Lenovo ThinkPad T14");
        ((TextView) editar.findViewById(R.id.crearClasificados_etPrecio)).setText("1900000");
        editar.findViewById(R.id.crearClasificados_tvAdjuntarMas).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        hoja(editar).getDialog().findViewById(R.id.bottomSheetAlertDialog_btnGallery).performClick();
        // A single gallery photo comes back through setData rather than ClipData, the form used
        // for a one-photo selection.
        shadowOf(editar).receiveResult(shadowOf(editar).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(fotos(1).getItemAt(0).getUri()));
        editar.findViewById(R.id.crearClasificados_btnPublicar).performClick();
        recorrido.pulsar(esperarDialogo(R.string.text_updated_clasificado), DialogInterface.BUTTON_POSITIVE);
        assertTrue(editar.isFinishing());

        // The edit screen's result code is delivered to the ads activity, which reloads my ads
        // with the new title and price.
        shadowOf(avisos).receiveResult(controller.getIntent(), shadowOf(editar).getResultCode(), null);
        ClasificadosFragment misClasificados = pestana(true);
        assertTrue(recorrido.esperar(() -> titulos(misClasificados).contains("Portátil Lenovo ThinkPad T14")));
        assertEquals("$1,900,000.00", texto(fila(misClasificados, "Portátil Lenovo ThinkPad T14"), R.id.templateClasificado_tvPrecio));
        List<Adjunto> adjuntos = repositorio().getAttachmentsOfOneClassified(2);
        // Only the newly added file, with the Adjunto- prefix, remains among ad 2's attachments.
        assertEquals(1, adjuntos.size());
        assertTrue(adjuntos.get(0).getNombreArchivo().startsWith("Adjunto-"));
    }

    @Test
    public void eliminaUnAvisoPropioTrasConfirmar() throws Exception {
        abrirClasificados();
        View eliminar = fila(pestana(true), "Portátil Lenovo ThinkPad").findViewById(R.id.templateClasificado_tvEliminar);
        eliminar.performClick();
        // The negative button cancels: the repository still returns three ads.
        recorrido.pulsar(esperarDialogo(R.string.text_delete_clasificado), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, repositorio().getClasificados(null).size());

        eliminar.performClick();
        recorrido.pulsar(esperarDialogo(R.string.text_delete_clasificado), DialogInterface.BUTTON_POSITIVE);
        recorrido.pulsar(esperarDialogo(R.string.text_correct_delete_clasificado), DialogInterface.BUTTON_POSITIVE);
        ClasificadosFragment misClasificados = pestana(true);
        // After deleting, my ads is empty and shows its error message layout, and the all-ads tab
        // keeps the other two.
        assertTrue(recorrido.esperar(() -> titulos(misClasificados).isEmpty()));
        assertEquals(View.VISIBLE, misClasificados.getView().findViewById(R.id.clasificados_llErrorMessage).getVisibility());
        assertEquals(2, titulos(pestana(false)).size());
    }

    @Test
    public void eliminarUnAvisoQueYaNoEstaDice404YRecarga() throws Exception {
        abrirClasificados();
        View eliminar = fila(pestana(true), "Portátil Lenovo ThinkPad").findViewById(R.id.templateClasificado_tvEliminar);
        // The ad is deleted through the repository after its row is on screen, so the tap refers
        // to an ad the server no longer has.
        repositorio().deleteClasificado(2);
        eliminar.performClick();
        recorrido.pulsar(esperarDialogo(R.string.text_delete_clasificado), DialogInterface.BUTTON_POSITIVE);
        recorrido.pulsar(recorrido.esperarMensaje("El clasificado no existe o fue eliminado"), DialogInterface.BUTTON_POSITIVE);
        // After the 404 message both tabs reload, leaving my ads empty and two ads in the all-ads
        // tab.
        assertTrue(recorrido.esperar(() -> titulos(pestana(true)).isEmpty() && titulos(pestana(false)).size() == 2));
    }

    @Test
    public void verUnAvisoQueYaNoEstaDice404YRecargaSinAbrirlo() throws Exception {
        abrirClasificados();
        repositorio().deleteClasificado(2);
        fila(pestana(false), "Portátil Lenovo ThinkPad").findViewById(R.id.templateClasificado_llClasificado).performClick();
        recorrido.pulsar(recorrido.esperarMensaje("El clasificado no existe o fue eliminado"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(() -> titulos(pestana(false)).size() == 2));
        // No activity was started: the detail screen is not opened for a missing ad.
        assertNull(shadowOf(avisos).getNextStartedActivity());
    }

    @Test
    public void guardarUnAvisoQueYaNoEstaDice404YVuelveAMisClasificados() throws Exception {
        abrirClasificados();
        fila(pestana(true), "Portátil Lenovo ThinkPad").findViewById(R.id.templateClasificado_tvEditar).performClick();
        EditarClasificadoActivity editar = recorrido.abrir(avisos, EditarClasificadoActivity.class).get();
        repositorio().deleteClasificado(2);
        editar.findViewById(R.id.crearClasificados_btnPublicar).performClick();
        recorrido.pulsar(recorrido.esperarMensaje("El clasificado no existe o fue eliminado"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(editar.isFinishing());
        // Saving an ad that is gone shows the server's message, then finishes the edit screen with
        // result code 4.
        assertEquals(4, shadowOf(editar).getResultCode());
    }

    @Test
    public void sinSesionValidaAvisaYCierraLosClasificados() {
        DashBoardActivity casa = recorrido.abrirCasa();
        // The stored token is replaced after the home screen is open, so the module's first
        // request is unauthorized; the activity finishes with HTTP 401 as its result.
        new CustomSharedPreferences(recorrido.app).addString("Authorization", "Bearer vencido");
        avisos = recorrido.abrirModulo(casa, R.id.miEpm_cvClasificados, AvisosClasificadosActivity.class).get();
        recorrido.pulsar(esperarDialogo(R.string.text_unauthorized), DialogInterface.BUTTON_POSITIVE);
        assertTrue(avisos.isFinishing());
        assertEquals(HttpURLConnection.HTTP_UNAUTHORIZED, shadowOf(avisos).getResultCode());
    }

    // ------------------------------------------------------------------ pasos

    private ActivityController<AvisosClasificadosActivity> abrirClasificados() {
        DashBoardActivity casa = recorrido.abrirCasa();
        ActivityController<AvisosClasificadosActivity> pantalla = recorrido.abrirModulo(casa, R.id.miEpm_cvClasificados, AvisosClasificadosActivity.class);
        avisos = pantalla.get();
        // The module shows its ViewPager only after loading, so waiting for it means the tabs and
        // their fragments exist.
        assertTrue(recorrido.esperar(() -> avisos.findViewById(R.id.avisosClasificados_ViewPager).getVisibility() == View.VISIBLE));
        return pantalla;
    }

    /** El usuario vuelve a la pantalla desde la que abrió otra. */
    private static void volver(ActivityController<?> pantalla) {
        pantalla.pause().stop().restart().start().resume();
    }

    private CrearClasificadoFragment abrirCrear() {
        ((CustomTabLayout) avisos.findViewById(R.id.avisosClasificados_TabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return (CrearClasificadoFragment) avisos.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof CrearClasificadoFragment).findFirst().get();
    }

    /** La pestaña de los clasificados (false) o de mis clasificados (true). */
    private ClasificadosFragment pestana(boolean misClasificados) {
        // Tab 2 holds my ads and is selected first so its fragment exists; the all-ads fragment is
        // found without a tab change. Both are ClasificadosFragment, told apart by the
        // misClasificados argument.
        if (misClasificados) {
            ((CustomTabLayout) avisos.findViewById(R.id.avisosClasificados_TabLayout)).getTabAt(2).select();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (ClasificadosFragment) avisos.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ClasificadosFragment
                        && fragment.getArguments().getBoolean("misClasificados") == misClasificados)
                .findFirst().get();
    }

    private void llenar(Fragment crear, String asunto, String descripcion, String telefono, String precio, String categoria) {
        ((TextView) crear.getView().findViewById(R.id.crearClasificados_etAsunto)).setText(asunto);
        ((TextView) crear.getView().findViewById(R.id.crearClasificados_etDescripcion)).setText(descripcion);
        ((TextView) crear.getView().findViewById(R.id.crearClasificados_etTelefono)).setText(telefono);
        ((TextView) crear.getView().findViewById(R.id.crearClasificados_etPrecio)).setText(precio);
        // A null category leaves the category unpicked, as the publish-button test needs.
        if (categoria != null) {
            elegir(crear.getView().findViewById(R.id.crearClasificados_tvFiltroCategoria), categoria);
        }
    }

    /** Toca el control que abre la lista de categorías y elige una. */
    private void elegir(View control, String opcion) {
        // Clicks every entry whose text equals opcion, passing a real row view from the adapter,
        // then idles so the selection's effects run.
        control.performClick();
        ListView opciones = ((AlertDialog) recorrido.esperarDialogo()).getListView();
        for (int i = 0; i < opciones.getCount(); i++) {
            if (opcion.equals(opciones.getItemAtPosition(i).toString())) {
                opciones.performItemClick(opciones.getAdapter().getView(i, null, opciones), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdjuntarArchivosFragment abrirHojaDeFotos(Fragment crear) {
        crear.getView().findViewById(R.id.crearClasificados_tvAdjuntarMas).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The photo sheet is looked up in avisos, so this helper works only for the publish form
        // inside the ads activity; the edit test uses hoja with its own activity.
        return hoja(avisos);
    }

    private static AdjuntarArchivosFragment hoja(BaseActivity<?> activity) {
        return (AdjuntarArchivosFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AdjuntarArchivosFragment).findFirst().get();
    }

    /** La respuesta de la galería con varias fotos elegidas. */
    private Intent galeria(int cantidad) throws IOException {
        Intent respuesta = new Intent();
        respuesta.setClipData(fotos(cantidad));
        return respuesta;
    }

    /** Fotos que el usuario elige en la galería: archivos PNG pequeños. */
    private ClipData fotos(int cantidad) throws IOException {
        // Each photo is a new temporary file in the cache directory holding the PNG bytes; the
        // first item creates the ClipData and the rest are added to it, so a count of 0 returns
        // null.
        ClipData fotos = null;
        for (int i = 0; i < cantidad; i++) {
            File foto = File.createTempFile("foto", ".png", recorrido.app.getCacheDir());
            try (FileOutputStream salida = new FileOutputStream(foto)) {
                salida.write(FOTO);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(foto));
            if (fotos == null) {
                fotos = new ClipData("fotos", new String[]{"image/png"}, item);
            } else {
                fotos.addItem(item);
            }
        }
        return fotos;
    }

    /** Cuenta las publicaciones hasta que se muestra la invitación a calificar y la responde. */
    private int publicacionesHastaLaInvitacion(int respuesta) {
        // Each pass calls the same check the app runs after a publication and returns how many
        // passes it took for the prompt to appear; -1 means no prompt within 20.
        for (int publicaciones = 1; publicaciones <= 20; publicaciones++) {
            avisos.validateShowAlertRateApp();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog invitacion = Recorrido.dialogoVisible();
            if (invitacion != null) {
                assertEquals(avisos.getString(R.string.text_rate_app), Recorrido.mensaje(invitacion));
                recorrido.pulsar(invitacion, respuesta);
                // The dialog is dismissed after answering so the next call's dialogoVisible does
                // not find it still showing.
                invitacion.dismiss();
                return publicaciones;
            }
        }
        return -1;
    }

    // ------------------------------------------------------------------ lectura de las vistas

    private Dialog esperarDialogo(int mensaje) {
        return recorrido.esperarMensaje(recorrido.app.getString(mensaje));
    }

    private static List<View> filas(RecyclerView lista) {
        // Forces a 480 by 8000 pixel layout so every row is created as a child view; without it a
        // RecyclerView in Robolectric has no rows to read.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 8000);
        List<View> filas = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            filas.add(lista.getChildAt(i));
        }
        return filas;
    }

    private static List<String> titulos(ClasificadosFragment fragment) {
        return filas(fragment.getView().findViewById(R.id.clasificados_recyclerView)).stream()
                .map(fila -> texto(fila, R.id.templateClasificado_tvTitulo)).collect(Collectors.toList());
    }

    private static View fila(ClasificadosFragment fragment, String titulo) {
        // Takes the first row whose title matches; a missing title fails with
        // NoSuchElementException from get.
        return filas(fragment.getView().findViewById(R.id.clasificados_recyclerView)).stream()
                .filter(fila -> titulo.equals(texto(fila, R.id.templateClasificado_tvTitulo))).findFirst().get();
    }

    /** El buscador de la barra de arriba. */
    private static SearchView buscador(View vista) {
        if (vista instanceof SearchView) {
            return (SearchView) vista;
        }
        // Depth-first search through the view tree, returning the first SearchView found or null
        // when there is none.
        for (int i = 0; vista instanceof ViewGroup && i < ((ViewGroup) vista).getChildCount(); i++) {
            SearchView buscador = buscador(((ViewGroup) vista).getChildAt(i));
            if (buscador != null) {
                return buscador;
            }
        }
        return null;
    }

    private static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    private static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String texto(Fragment fragment, int id) {
        return texto(fragment.getView(), id);
    }

    private IClasificadosRepository repositorio() {
        // A new DomainModule per call, so the repository uses the current stored token and acts on
        // the same server as the screens.
        return DomainModule_ProvideIClasificadosRepositoryFactory.provideIClasificadosRepository(new DomainModule(recorrido.app));
    }

    private static ParametrosCrearClasificado parametros(String asunto, long precio, int categoria) {
        ParametrosCrearClasificado parametros = new ParametrosCrearClasificado();
        parametros.setAsunto(asunto);
        // Fixed description and phone; only subject, price and category id vary between callers.
        parametros.setDescripcion("Publicado desde otra sesión");
        parametros.setTelefono("3000000000");
        parametros.setPrecio(precio);
        parametros.setIdentificadorDeLaCategoria(categoria);
        return parametros;
    }
}
