package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;

import java.util.ArrayList;

/**
 * Class to implement the methods needed in "Mis ideas" screen.
 */

public interface TuIdeaExpresResponseView extends BaseView {

    /**
     * There are two overloads: one takes the message as text and the other takes it as an int.
     */
    void showViewToLoadAgainTuIdeaExpresResponse(String message);

    void showViewToLoadAgainTuIdeaExpresResponse(int message);

    void hideProgressBarTuIdeaExpresResponse();

    void loadIdeasOMejoras(ArrayList<ParametrosIdeaOMejora> listIdeas);
}
