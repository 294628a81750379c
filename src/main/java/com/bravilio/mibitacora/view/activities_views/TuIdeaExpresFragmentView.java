/*
 * Declares, on top of BaseView, the callbacks a screen implements to show a list of ideas or
 * improvements and to act on single entries. The callbacks cover refreshing and appending data,
 * deleting, editing, opening details, listing likes and toggling a like. Several calls carry a
 * list position alongside the entry, so the implementer can update that row in place.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.ResponseIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.ResultsIdeasOMejoras;

import java.util.ArrayList;

/**
 * Class to implement the operations of "Mis Ideas" in the "Tu Idea Exprés" Fragment.
 */

public interface TuIdeaExpresFragmentView extends BaseView {
    void showProgress();

    void validateError();

    void refreshData(ArrayList<ParametrosIdeaOMejora> listaMisIdeas);

    void loadItemInAdapter(ResponseIdeaOMejora listaIdeaOMejora);

    void loadResponseOfCommentsOnUiThread(ResponseIdeaOMejora responseIdeaOMejora);

    void startProcessToDeleteIdeaOMejora(int id_register, int position);

    void deleteList(String responseCode);

    void loadResponseToDeleteOnUiThread(ResponseIdeaOMejora responseIdeaOMejora);

    void startEditToIdeaOMejora(ParametrosIdeaOMejora ideaOMejora, int position);

    void startDetailToIdeaOrMejora(ParametrosIdeaOMejora ideaOMejora, boolean isAMejora, int position);

    void showAlertNotFoundIdea(String msgIdeaNotFound);

    void startListToLikes(ArrayList<ResultsIdeasOMejoras> listReplyIdeasOMejoras);

    void startChangeStateLike(ParametrosIdeaOMejora ideaOMejora, int position);
}
