/*
 * Loads one page of person-search results for a paged list screen. The connectivity check runs on
 * the caller's thread, then a new worker thread calls the business logic and sends the list to
 * validateBusquedaPersonasItemListSize, so view methods are invoked from that worker thread. Each
 * branch asks the view whether the first page is loading: the first page uses full-screen retry or
 * empty screens, and later pages show messages inside the recycler. A failure with id 401 shows
 * the unauthorized dialog on any page.
 */
package com.bravilio.mibitacora.pesenters;

import android.util.Log;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Consulta;
import com.bravilio.mibitacora.domain.businessModule.ConsultaSigas;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.busquedaPersonas.BusquedaPersonasBusinessLogic;
import com.bravilio.mibitacora.view.activities_views.ResponseBusquedaPersonasView;

import java.util.ArrayList;

import javax.inject.Inject;

public class ResponseBusquedaPersonasPresenter extends AbstractBasePresenter<ResponseBusquedaPersonasView>{

    private BusquedaPersonasBusinessLogic busquedaPersonasBusinessLogic;

    //region Constructors

    @Inject
    public ResponseBusquedaPersonasPresenter(BusquedaPersonasBusinessLogic busquedaPersonasBusinessLogic){
        this.busquedaPersonasBusinessLogic = busquedaPersonasBusinessLogic;
    }

    //endregion

    //region Methods

    /**Verify if the internet is available to get the information about the request searching*/
    public void validateInternetToGetInformacionBusquedaPersonas(ConsultaSigas consultaSigas){
        // When offline, no thread starts and no request is sent, so the finally block below never
        // runs for this call.
        if(getValidateInternet().isConnected())
            createThreadToGetInformacionBusquedaPersonas(consultaSigas);
        else if(getView().isTheFirstPage())
            getView().showViewToLoadAgainResponseBusquedaPersonas(R.string.text_internet_off);
        else
            getView().showErrorMessageInTheRecyclerToTrayAgain(R.string.text_internet_off);
    }

    /**Is created the thread to get the information about the requested search*/
    public void createThreadToGetInformacionBusquedaPersonas(ConsultaSigas consultaSigas){
        new Thread(() -> getInformacionBusquedaPersonas(consultaSigas)).start();
    }

    /**Get the information about the requested search and is returned to the view*/
    public void getInformacionBusquedaPersonas(ConsultaSigas consultaSigas ){
        try{
            ArrayList<Consulta> solicitudSapList = busquedaPersonasBusinessLogic.
                    getInformacionBusquedaPersonas(consultaSigas);
            validateBusquedaPersonasItemListSize(solicitudSapList);

        }catch (RepositoryError e){
            if(e.getId() == 401) this.getView().showAlertDialogUnauthorized();
            else if(getView().isTheFirstPage())
                getView().showViewToLoadAgainResponseBusquedaPersonas(e.getMessage());
            else
                getView().showErrorMessageInTheRecyclerToTrayAgain(e.getMessage());
        }catch (IllegalArgumentException e){
                // An IllegalArgumentException from the lookup or the view calls is only logged,
                // with its message used as the log tag; only later pages hide the recycler's
                // inline spinner here.
                Log.e(e.getMessage(),"getBusquedaPersonasItemsList called");
            if(!getView().isTheFirstPage()) getView().hideProgressBarInTheRecycler();
        }finally {
            // Runs after success and after every caught failure: it clears the first-page progress
            // bar and the swipe indicator; the inline spinner of a later page is not touched here.
            if(getView().isTheFirstPage())
                getView().hideProgressBarResponseBusquedaPersonas();
            getView().hideSwipeProgress();
        }
    }

    /**Verifies if the resource list is empty to continue the page load or not*/
    public void validateBusquedaPersonasItemListSize(ArrayList<Consulta> solicitudList){
        // Example: a first page with 3 items goes to loadInformacionBusquedaPersonas, and page 2
        // with 3 items is appended through loadMoreBusquedaPersonasItemList; an empty first page
        // shows the retry screen with the empty-list text.
        if(solicitudList.size() > 0)
            if(getView().isTheFirstPage())
                getView().loadInformacionBusquedaPersonas(solicitudList);
            else
                getView().loadMoreBusquedaPersonasItemList(solicitudList);
        else if(getView().isTheFirstPage())
            getView().showViewToLoadAgainResponseBusquedaPersonas(R.string.text_empty_list);
        else {
            // An empty later page sets the view's empty flag before the no-data row is added to
            // the recycler.
            getView().setEmptyTheBusquedaPersonasItemsList(true);
            getView().showItemWithOutDataInRecycler();
        }
    }

    //endregion
}
