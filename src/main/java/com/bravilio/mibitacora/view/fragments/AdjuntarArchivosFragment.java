/*
 * Offers a bottom sheet from which the user attaches images, either picked from the gallery (one
 * or several) or taken with the camera. Each chosen image is wrapped in an Adjunto and handed to
 * an AttachFilesView, and then the sheet closes. That view comes from injectView or, if none was
 * injected, from the host context in onAttach. For the camera, the target file is kept in
 * currentPhotoFile and saved across recreation. The capture result carries no image, so
 * onActivityResult must read the file it asked the camera to write.
 */
package com.bravilio.mibitacora.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.utilities.helpers.FilesFactory;
import com.bravilio.mibitacora.view.activities_views.AttachFilesView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdjuntarArchivosFragment extends BottomSheetDialogFragment {

    private FilesFactory filesFactory;

    private Button bottomSheetAlertDialog_btnGallery,
            bottomSheetAlertDialog_btnCamera,
            bottomSheetAlertDialog_btnCancel;

    private File currentPhotoFile;
    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    private static int OPEN_GALLERY = 1;
    private static int OPEN_CAMERA = 3;

    private List<Adjunto> adjuntos;

    private AttachFilesView attachFilesView;

    /**
     * Dismisses the fragment when the sheet is dragged fully hidden, so the dialog fragment does
     * not stay alive behind an invisible sheet.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

            if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void setupDialog(Dialog dialog, int style) {

        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.fragment_adjuntar_archivos, null);
        dialog.setContentView(contentView);

        // The inflated content sits inside the bottom sheet container, whose CoordinatorLayout
        // params carry the behavior that the callback is attached to.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        loadViews(contentView);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A view already set through injectView takes precedence over the host context.
        if (attachFilesView == null && context instanceof AttachFilesView) {
            attachFilesView = (AttachFilesView) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        adjuntos = new ArrayList<>();
        filesFactory = new FilesFactory(getActivity());
        // Restores the pending camera file after recreation, so a camera result that arrives in a
        // new instance can still find the photo.
        if (bundle != null && bundle.getString("currentPhotoFile") != null) {
            currentPhotoFile = new File(bundle.getString("currentPhotoFile"));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentPhotoFile != null) {
            outState.putString("currentPhotoFile", currentPhotoFile.getAbsolutePath());
        }
    }

    private void loadViews(View contentView) {
        bottomSheetAlertDialog_btnGallery = contentView.findViewById(R.id.bottomSheetAlertDialog_btnGallery);
        bottomSheetAlertDialog_btnCamera = contentView.findViewById(R.id.bottomSheetAlertDialog_btnCamera);
        bottomSheetAlertDialog_btnCancel = contentView.findViewById(R.id.bottomSheetAlertDialog_btnCancel);

        loadListeners();
    }

    private void loadListeners() {
        loadOnclickListenerToTheControlBottomSheetAlertDialogBtnGallery();
        loadOnclickListenerToTheControlBottomSheetAlertDialogBtnCamera();
        loadOnclickListenerToTheControlBottomSheetAlertDialogBtnCancel();
    }

    private void loadOnclickListenerToTheControlBottomSheetAlertDialogBtnGallery() {
        bottomSheetAlertDialog_btnGallery.setOnClickListener(view -> showGallery());
    }

    private void loadOnclickListenerToTheControlBottomSheetAlertDialogBtnCamera() {
        bottomSheetAlertDialog_btnCamera.setOnClickListener(view -> showCamera());
    }

    private void loadOnclickListenerToTheControlBottomSheetAlertDialogBtnCancel() {
        bottomSheetAlertDialog_btnCancel.setOnClickListener(view -> dismiss());
    }

    private void showGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        // GET_CONTENT with EXTRA_ALLOW_MULTIPLE lets the picker return either a single URI in
        // getData or several in ClipData. onActivityResult handles both cases.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, ""), OPEN_GALLERY);
    }

    private void showCamera() {
        Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;

        try {
            photoFile = filesFactory.createImageFile();
        } catch (IOException ex) {
            // When file creation fails, photoFile stays null, so the camera is not launched and
            // the sheet stays open.
            Log.e("EditarClasificadoActivity - showCamera", ex.getMessage());
        }
        if (photoFile != null) {
            currentPhotoFile = photoFile;
            // The file is exposed as a content URI under this authority, which must match a
            // FileProvider declared by the app.
            Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.bravilio.mibitacora", photoFile);
            // Write and read access is granted to every activity that can handle the capture
            // intent, because the camera app writes into a file it does not own.
            List<ResolveInfo> resolvedIntentActivities = getActivity().getPackageManager().queryIntentActivities(takePhoto, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
                String packageName = resolvedIntentInfo.activityInfo.packageName;
                getActivity().grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePhoto, OPEN_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == OPEN_GALLERY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // A multi-selection arrives with no single URI, only ClipData, so it goes through
                // the count check instead.
                if (uri == null) {
                    validateSizeFiles(data);
                } else {
                    loadImage(uri);
                }
            }
        }

        if (requestCode == OPEN_CAMERA && resultCode == Activity.RESULT_OK) {
            // Uses the remembered file rather than the result intent, because the camera wrote to
            // the EXTRA_OUTPUT location.
            loadImage(Uri.fromFile(currentPhotoFile));

        }
    }

    /**
     * Adds the selected items one by one. Before each item it checks whether the view already
     * holds 10 or more attachments; if so, it shows an information dialog and skips the remaining
     * items. For example, with 10 already attached, choosing 3 adds none and shows the dialog.
     */
    private void validateSizeFiles(Intent data) {
        ClipData clipData = data.getClipData();
        for (int i = 0; i < clipData.getItemCount(); i++) {
            if (attachFilesView.getAdjuntos().size() >= 10) {
                attachFilesView.showAlertDialogGeneralInformation(R.string.title_information, R.string.text_size_files);
                break;
            }else {
                loadImage(clipData.getItemAt(i).getUri());
            }

        }
    }

    /**
     * Each image becomes an Adjunto that holds only its URI. The sheet is dismissed after the
     * Adjunto is handed over.
     */
    private void loadImage(Uri uri) {
        Adjunto adjunto = new Adjunto();
        adjunto.setUri(uri);
        attachFilesView.addItemToRecyclerView(adjunto);
        dismiss();
    }

    /**
     * Lets a caller supply the view directly, for cases where the host context is not an
     * AttachFilesView.
     */
    public void injectView(AttachFilesView view){
        this.attachFilesView = view;
    }
}
