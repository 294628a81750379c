/*
 * Declares the idea edit view: it saves edit results, shows a not-found alert, and is told whether
 * a comment is being added.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.ResponseIdeaOMejora;

public interface TuIdeaExpresEditView extends BaseView {


    void saveDataToEditIdeaOMejora(ResponseIdeaOMejora responseIdeaOMejora);

    void showAlertNotFound(String error);

    void setService(boolean isAddingNewComment);
}
