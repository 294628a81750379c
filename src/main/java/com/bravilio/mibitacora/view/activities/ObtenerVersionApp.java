/*
 * Background task that downloads the store page and extracts a version string with a regex. It
 * returns null when the page has no match or reading fails.
 */
package com.bravilio.mibitacora.view.activities;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Consulta la versión de la aplicación publicada en Play Store (null si no se encuentra).
 */
public class ObtenerVersionApp extends AsyncTask<Void, Void, String> {

    private static final String URL_PLAY_STORE = "https://play.google.com/store/apps/details?id=com.bravilio.mibitacora&hl=es";
    /**
     * Captures the first run of characters after the softwareVersion tag, ending at whitespace or
     * '<'. For "> x.y <" the group is "x.y".
     */
    private static final Pattern VERSION = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<\\s]+)");

    @Override
    protected String doInBackground(Void... voids) {
        // The \A delimiter makes the whole stream a single token. try-with-resources closes the
        // scanner and its stream.
        try (Scanner scanner = new Scanner(new URL(URL_PLAY_STORE).openStream(), "UTF-8").useDelimiter("\\A")) {
            // An empty response gives no token, so an empty string is matched instead, leading to
            // null.
            Matcher matcher = VERSION.matcher(scanner.hasNext() ? scanner.next() : "");
            return matcher.find() ? matcher.group(1) : null;
        } catch (IOException ex) {
            Log.e("Exception", ex.toString());
            return null;
        }
    }
}
