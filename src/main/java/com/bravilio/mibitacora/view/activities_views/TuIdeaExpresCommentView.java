/*
 * Declares an idea comment view that saves the response to a created comment and is told whether a
 * comment is being added.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.ResponseIdeaOMejora;

public interface TuIdeaExpresCommentView extends BaseView {


    void saveResponseToCreateComment(ResponseIdeaOMejora responseIdeaOMejora);

    void setService(boolean isAddingNewComment);

    void showAlertNotPermissions(int title, String error);
}
