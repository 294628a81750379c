/*
 * Declares paged people search results: the view loads a first page of Consulta entries or appends
 * more, reports paging and empty-list state, shows errors inside the list or in a reload view, and
 * opens one selected person's information. Its load methods take ArrayList rather than List, so
 * callers must pass that concrete type.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.Consulta;

import java.util.ArrayList;

public interface ResponseBusquedaPersonasView extends BaseView {


    void loadInformacionBusquedaPersonas(ArrayList<Consulta> informacionBusquedaPersonas);

    void getInformationPersona(Consulta selectedBusquedaPersonasItem);

    void showItemWithOutDataInRecycler();

    void showViewToLoadAgainResponseBusquedaPersonas(String errorMessageToGetData);

    void showViewToLoadAgainResponseBusquedaPersonas(int errorId);

    void loadMoreBusquedaPersonasItemList(ArrayList<Consulta> informacionBusquedaPersonas);

    boolean isLoadMoreItems();

    boolean isTheFirstPage();

    void hideProgressBarResponseBusquedaPersonas();

    boolean isEmptyTheBusquedaPersonasItemsList();

    void hideProgressBarInTheRecycler();

    void showErrorMessageInTheRecyclerToTrayAgain(String error);

    void showErrorMessageInTheRecyclerToTrayAgain(int errorId);

    void tryAgainLoadBusquedaPersonasItems();

    String getErrorMessage();

    void setEmptyTheBusquedaPersonasItemsList(boolean emptyTheBusquedaPersonasItemsList);

    void hideSwipeProgress();
}
