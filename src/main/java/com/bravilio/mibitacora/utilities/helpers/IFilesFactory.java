/*
 * File-handling contract: checking existence, opening and saving by name, resolving names with
 * extension from a name or Uri, reading content, and creating an image file, where saving and
 * creation may throw IOException.
 */
package com.bravilio.mibitacora.utilities.helpers;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface IFilesFactory {

    boolean exist(String fileName);

    void openFile(String fileName);

    boolean saveFile(InputStream inputStream, String fileName) throws IOException;

    String getFileNameWithExtension(String fileName);

    String getFileNameWithExtension(Uri uri);

    String getFileContent(String path);

    String getFileContent(Uri uri);

    File createImageFile() throws IOException;
}
