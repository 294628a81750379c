/*
 * Shows a full-screen promotional image kept in preferences and lets the user open the module it
 * points to or skip it. On start it stores today's date and computes the timestamp to save when
 * the screen closes. That timestamp is moved a week ahead when the preference openPromotionalSpace
 * is 2. Tapping the image starts the screen that matches the stored module name. Skipping,
 * pressing back or opening a module all save the timestamp and finish this screen.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>
 * Clase que se utiliza para mostrar la pantalla del espacio promocional.
 * Clase que pertenece al paquete view.activities.
 * </p>
 */

public class EspacioPromocionalActivity extends BaseActivity {
    private ImageView espacioPromocional_imageView;
    private TextView espacioPromocional_textViewOmitir;

    /**
     * Timestamp written under dateActivityPromotionalSpace on exit; set once in loadDate.
     */
    private String date;

    private CustomSharedPreferences customSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_espacio_promocional);
        customSharedPreferences = new CustomSharedPreferences(this);
        loadViews();
    }

    private void loadViews() {
        espacioPromocional_imageView = findViewById(R.id.espacioPromocional_imageView);
        espacioPromocional_textViewOmitir = findViewById(R.id.espacioPromocional_textViewOmitir);
        loadListenersToTheControls();
        loadDate();
    }

    private void loadDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss");
        date = simpleDateFormat.format(new Date());

        SimpleDateFormat simpleDateFormatDia = new SimpleDateFormat("yyyy-MM-dd");
        String dateWithoutHours = simpleDateFormatDia.format(new Date());
        // Day-only date stored under dateWithoutHours every time this screen opens.
        customSharedPreferences.addString("dateWithoutHours", dateWithoutHours);

        int promotionalSpace = customSharedPreferences.getInt("openPromotionalSpace");

        // 2: el usuario eligió verlo en otro momento, se pospone una semana
        if (promotionalSpace == 2) {
            // Replaces the current timestamp with one seven days ahead in the same pattern; opened
            // on the 3rd, the saved value falls on the 10th at the same time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss");
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 7);
            date = sdf.format(cal.getTime());
        }
    }

    /**
     * Besides the two click listeners, this also puts the image on screen.
     */
    private void loadListenersToTheControls() {
        loadImageToEspacioPromocional();
        loadOnClickListenerToTheControlEspacioPromocionalImageView();
        loadOnClickListenerToTheControlEspacioPromocionalTextViewOmitir();
    }

    private void loadImageToEspacioPromocional() {
        // The image is kept in preferences as Base64 text and is decoded into a bitmap each time
        // the screen opens.
        byte[] decodedString = Base64.decode(customSharedPreferences.getString("imagenEspacioPromocional"), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        Drawable drawable = new BitmapDrawable(decodedByte);
        // Set as the background, so the bitmap is stretched to the view's bounds.
        espacioPromocional_imageView.setBackground(drawable);
    }

    private void loadOnClickListenerToTheControlEspacioPromocionalImageView() {
        espacioPromocional_imageView.setOnClickListener(view -> openActivityFromEspacioPromocional());
    }

    private void openActivityFromEspacioPromocional() {
        // The stored module name picks the target screen; a null or unknown name makes the tap do
        // nothing and the screen stays open.
        String name = customSharedPreferences.getString("nameModulePromotionalSpace");
        if (name != null)
            switch (name) {

                case "Enterate": {
                    Intent intent = new Intent(this, EnterateActivity.class);
                    startActivityFromEspacioPromocional(intent);
                    break;
                }

                case "ReporteTiempo": {
                    Intent intent = new Intent(this, DashBoardActivity.class);
                    // Time report has no screen of its own here; the dashboard opens with the
                    // OpenReporteTiempo flag instead.
                    intent.putExtra("OpenReporteTiempo", true);
                    startActivityFromEspacioPromocional(intent);
                    break;
                }

                case "TuIdea": {
                    Intent intent = new Intent(this, TuIdeaExpresActivity.class);
                    startActivityFromEspacioPromocional(intent);
                    break;
                }

                case "Clasificados": {
                    Intent intent = new Intent(this, AvisosClasificadosActivity.class);
                    startActivityFromEspacioPromocional(intent);
                    break;
                }

                case "BusquedaPersonas": {
                    Intent intent = new Intent(this, BusquedaPersonasActivity.class);
                    startActivityFromEspacioPromocional(intent);
                    break;
                }

                case "ConsultaPersonal": {
                    Intent intent = new Intent(this, ConsultaPersonalActivity.class);
                    startActivityFromEspacioPromocional(intent);
                    break;
                }

                case "Cursos": {
                    Intent intent = new Intent(this, BeneficiosActivity.class);
                    startActivityFromEspacioPromocional(intent);
                    break;
                }

            }
    }

    private void startActivityFromEspacioPromocional(Intent intent) {
        // Request code 1, but this screen finishes right after the launch, so no result is handled
        // here.
        startActivityForResult(intent, 1);
        loadVerEnOtroMomento();
    }

    private void loadOnClickListenerToTheControlEspacioPromocionalTextViewOmitir() {
        espacioPromocional_textViewOmitir.setOnClickListener(view -> {
            loadVerEnOtroMomento();
        });
    }

    private void loadVerEnOtroMomento() {
        // Every exit path ends here, so the timestamp is written however the screen is closed.
        customSharedPreferences.addString("dateActivityPromotionalSpace", date);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is overridden so it also records the timestamp; super is not called, and finish()
        // inside loadVerEnOtroMomento closes the screen.
        loadVerEnOtroMomento();
    }
}
