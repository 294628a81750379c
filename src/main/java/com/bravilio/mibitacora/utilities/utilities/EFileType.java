package com.bravilio.mibitacora.utilities.utilities;

import com.bravilio.mibitacora.R;

import java.util.Arrays;
import java.util.List;

/**
 * Enumerador que asocia el tipo de archivo de un adjunto (su extensión, p. ej. "pdf" o ".docx") con su icono.
 */
public enum EFileType {
    PDF(R.drawable.ic_file_pdf, "pdf"),
    WORD(R.drawable.ic_file_word, "doc", "docx"),
    EXCEL(R.drawable.ic_file_excel, "xls", "xlsx", "csv"),
    IMAGE(R.drawable.ic_file_image, "jpg", "jpeg", "png", "gif", "bmp"),
    OTHER(R.drawable.ic_file_other);

    private int idImage;
    private List<String> extensions;

    EFileType(int idImage, String... extensions) {
        this.idImage = idImage;
        this.extensions = Arrays.asList(extensions);
    }

    /**
     * Busca el tipo de archivo por su extensión; si no se conoce devuelve OTHER.
     */
    private static EFileType getFileType(String tipoArchivo) {
        if (tipoArchivo != null) {
            String extension = tipoArchivo.trim().toLowerCase();
            if (extension.startsWith(".")) {
                extension = extension.substring(1);
            }
            for (EFileType fileType : EFileType.values()) {
                if (fileType.extensions.contains(extension)) {
                    return fileType;
                }
            }
        }
        return OTHER;
    }

    /**
     * @return el icono del tipo de archivo para un ImageView
     */
    public static int getIdImage(String tipoArchivo) {
        return getFileType(tipoArchivo).idImage;
    }

    /**
     * @return el icono (vector) del tipo de archivo para un compound drawable
     */
    public static int getIdImageVector(String tipoArchivo) {
        return getFileType(tipoArchivo).idImage;
    }
}
