/*
 * Manages attachment files for one activity. It checks for, saves and opens files in the public
 * Downloads directory, and builds timestamped attachment names. It reads file or image content as
 * Base64 text and creates temporary image files in the app's pictures folder. Opening a file
 * passes a FileProvider content URI, with read permission, to a viewer, and shows an alert when
 * nothing can handle it. Image content from a URI is decoded, downsampled when large, recompressed
 * as JPEG and encoded, with a retry at coarser sampling when memory runs out.
 */
package com.bravilio.mibitacora.utilities.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bravilio.mibitacora.utilities.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FilesFactory extends FileProvider implements IFilesFactory{
    /**
     * This activity is the context for content resolution, for starting viewers, for dialogs and
     * for app-specific storage.
     */
    private Activity activity;

    public FilesFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean exist(String fileName) {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(directory, fileName);
        return file.exists();
    }

    @Override
    public void openFile(String fileName) {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(directory, fileName);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The extension is the text after the last dot, so "report.pdf" gives "pdf". With no dot,
        // lastIndexOf returns -1 and the whole name is used.
        String ext = fileName.substring(fileName.lastIndexOf(".")+1);
        String type = mime.getMimeTypeFromExtension(ext);
        // An unknown extension falls back to a wildcard type, so any viewer can still be offered.
        type = type==null?"*/*":type;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile throws unless this authority matches a provider configured to cover the
        // Downloads location.
        Uri data = FileProvider.getUriForFile(activity, "com.bravilio.mibitacora", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(data, type);
        try {
            activity.startActivity(intent);
        } catch (Exception e){
            // startActivity throws when no app handles the intent. The alert is posted to the UI
            // thread, so the dialog is built there even when this method runs elsewhere.
            activity.runOnUiThread(() -> { showAlertNotCanOpenFile();});
        }
    }

    private void showAlertNotCanOpenFile() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.title_log_out);
        builder.setMessage(R.string.text_view_not_found);
        builder.setCancelable(true);

        builder.setPositiveButton(
                R.string.text_accept,
                (dialog, id) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public boolean saveFile(InputStream inputStream, String fileName) throws IOException {
        OutputStream outputStream;
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!directory.exists()){
            directory.mkdir();
        }
        File file = new File(directory, fileName);
        outputStream = new FileOutputStream(file);
        try {
            // The buffer is at least 8192 bytes, or larger if the stream reports more bytes
            // available up front.
            byte[] buffer = new byte[Math.max(inputStream.available(), 8192)];
            int offset;
            while ((offset = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, offset);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            // The failure is rewrapped, so callers get an IOException whose cause is the original
            // one.
            throw new IOException(e);
        } finally {
            // Both streams are closed whether or not the copy succeeded, so the caller's input
            // stream is consumed and closed here.
            outputStream.close();
            if (inputStream != null){
                inputStream.close();
            }
        }
    }

    @Override
    public String getFileNameWithExtension(String fileName) {
        return getNameWithExtension(fileName.substring(fileName.length()-3, fileName.length()));
    }

    @Override
    public String getFileNameWithExtension(Uri uri) {
        String fileName;
        String type = activity.getContentResolver().getType(uri);
        if (type == null){
            fileName = getFileNameWithExtension(uri.toString());
        } else {
            // The MIME subtype serves as the extension, so "image/png" gives "png".
            fileName = getNameWithExtension(type.split("/")[1]);
        }
        return fileName;
    }

    private String getNameWithExtension(String extension) {
        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSSS");
        return "Adjunto-"
                .concat(dateFormat.format(calendar.getTime()))
                .concat(".")
                .concat(extension);
    }

    @Override
    public String getFileContent(String fileName) {
        try {
            FileInputStream inputStream = new FileInputStream(fileName);
            // The whole file is read into memory before it is encoded.
            return Base64.encodeToString(getByteArrayFromInputStream(inputStream), Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            Log.e("Exception", e.toString());
        } catch (IOException e) {
            Log.e("Exception", e.toString());
        }
        // An empty string means the file was missing or unreadable.
        return "";
    }

    public byte[] getByteArrayFromInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[Math.max(inputStream.available(), 8192)];
        int nRead;
        while ((nRead = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, nRead);
        }
        return byteBuffer.toByteArray();
    }

    @Override
    public String getFileContent(Uri uri) {
        String fileContent = "";
        // This is the starting sample size. Large images decode at a quarter of their width and
        // height, which raises to 8, 12 and so on after each memory failure.
        int sampleSize = 4;
        try {
            fileContent = getFileContent(uri, sampleSize);
        } catch (FileNotFoundException e) {
            //filtrando la excepcion.
        }
        return fileContent;
    }

    private String getFileContent(Uri uri, int sampleSize) throws FileNotFoundException {
        InputStream inputStream = null;
        String fileContent;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            inputStream = activity.getContentResolver().openInputStream(uri);
            // available() serves as a size estimate. Only streams reporting more than about 1 MB
            // are downsampled.
            if (inputStream.available() > 1000000) {
                options.inSampleSize = sampleSize;
            }
            Bitmap bmp = BitmapFactory.decodeStream(inputStream, null, options);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 keeps JPEG loss minimal, and the output is always JPEG whatever the
            // source format was.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            fileContent = Base64.encodeToString(byteArray, Base64.DEFAULT);
        } catch (OutOfMemoryError e) {
            // Retry with a coarser sample size to use less memory
            fileContent = getFileContent(uri, sampleSize + 4);
        } catch (IOException e) {
            // I/O failures yield empty content instead of propagating.
            fileContent = "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("Exception", e.toString());
                }
            }
        }
        return fileContent;
    }

    @Override
    public File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts a random part between the prefix and ".jpg" to keep names unique,
        // and it creates the file empty.
        return File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
    }

}
